/*
 * Pairs a sticker item with the expression metadata built from it, including the resource file
 * paths found in the item's extracted md5 directory.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerPaths;
import com.obmevel.camera.main.expression.ExpressionExtInfo;
import com.obmevel.camera.main.expression.ExpressionInfo;

public class StickerExpression {
    public StickerItem item;
    // 表情元信息
    public ExpressionExtInfo expression;

    /**
     * The item must carry an EffectItem. The md5 directory is created if absent, so a sticker not
     * yet extracted ends up with an empty directory and no file paths.
     */
    public StickerExpression(StickerItem item) {
        this.item =  item;
        ExpressionInfo info = StickerPaths.toExpressionInfo(item);
        expression = new ExpressionExtInfo();
        expression.info = info;
        String unzipDir = StickerPaths.getUnzipDir(info.md5);
        StickerPaths.fillResourcePaths(info, unzipDir, expression);
    }
}

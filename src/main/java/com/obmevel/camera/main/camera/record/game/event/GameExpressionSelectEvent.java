/*
 * Bus event for a chosen GameItem that also carries an ExpressionExtInfo built from it in the
 * constructor, so the file scan runs on whichever thread creates the event.
 */
package com.obmevel.camera.main.camera.record.game.event;

import com.obmevel.camera.main.camera.record.game.data.GameDataUtils;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.expression.ExpressionExtInfo;
import com.obmevel.camera.main.expression.ExpressionInfo;

/**
 * 选择表情事件
 */

public class GameExpressionSelectEvent {
    public GameItem item;
    public ExpressionExtInfo extInfo;

    public GameExpressionSelectEvent(GameItem item) {
        this.item = item;
        ExpressionInfo expressionInfo = GameDataUtils.toExpressionInfo(item);
        extInfo = new ExpressionExtInfo();
        extInfo.info = expressionInfo;
        // Scans the game's directory, found by md5, filling extInfo.
        GameDataUtils.scanGameFiles(expressionInfo, GameDataUtils.getGameDir(expressionInfo.md5), extInfo);
    }
}

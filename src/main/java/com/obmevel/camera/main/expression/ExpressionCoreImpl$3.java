package com.obmevel.camera.main.expression;

import com.obmevel.basesdk.PluginBus;
import com.obmevel.camera.main.data.ExpressionSelection;

import java.io.File;
import java.io.IOException;

/**
 * Selects a sticker that is already cached without unpacking.
 */
class ExpressionCoreImpl$3 implements Runnable {
    ExpressionInfo info;
    ExpressionCoreImpl core;

    @Override
    public void run() {
        boolean isDecompressSuc = true;
        ExpressionExtInfo stk = new ExpressionExtInfo();
        if (info != null) {
            String imgIdMd5Dir = core.cacheRoot + File.separator + info.mImgId + File.separator + info.md5;
            if (isInsideCacheRoot(imgIdMd5Dir)) {
                core.collectExtInfo(info, imgIdMd5Dir, stk);
            } else {
                isDecompressSuc = false;
            }
        } else {
            isDecompressSuc = false;
        }
        PluginBus.INSTANCE.get().post(new ExpressionSelection(isDecompressSuc, stk));
    }

    private static boolean isInsideCacheRoot(String path) {
        try {
            String base = new File(ExpressionCoreImpl.cacheRoot).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

package com.obmevel.camera.main.expression;

import com.obmevel.basesdk.PluginBus;
import com.obmevel.camera.main.data.ExpressionList;
import com.obmevel.camera.utils.ShortVideoFileUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;

/**
 * Marks cached stickers as downloaded, stores the list under the title and posts it.
 */
class ExpressionCoreImpl$1 implements Runnable {
    ArrayList expressions;
    String title;
    ExpressionCoreImpl core;

    @Override
    public void run() {
        try {
            ShortVideoFileUtils.createDirIfAbsent(core.cacheRoot);

            for (int i = 0; i < expressions.size(); ++i) {
                ExpressionInfo exp = (ExpressionInfo) expressions.get(i);
                if (core.tidyStickerCacheDir(exp.mImgId, exp.md5, false)) {
                    exp.downloadState = ExpressionInfo.STICKER_STATE_DOWNLOADED;
                }
                // Sets the same object back, which leaves the list as it was.
                expressions.set(i, exp);
            }
            core.stickerMap.put(String.valueOf(title), expressions);
            PluginBus.INSTANCE.get().post(new ExpressionList(expressions, title));

        } catch (Exception e) {
            MLog.error("ExpressionCoreImpl", e);
        }
    }
}

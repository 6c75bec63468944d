package com.obmevel.camera.main.expression;

import com.obmevel.basesdk.PluginBus;
import com.obmevel.camera.main.data.ExpressionSelection;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks the downloaded archive and posts the selection result.
 */
class ExpressionCoreImpl$2 implements Runnable {
    ExpressionInfo info;
    ExpressionCoreImpl core;

    @Override
    public void run() {
        boolean isDecompressSuc = true;
        String imgIdMd5Dir = core.cacheRoot + File.separator + info.mImgId + File.separator + info.md5;
        File file = new File(ExpressionCoreImpl.tempZipPrefix + info.mImgId);
        ExpressionExtInfo stk = new ExpressionExtInfo();
        try {
            // Both the target folder and the archive must be inside the cache root before
            // unzipping.
            if (!isInsideCacheRoot(imgIdMd5Dir) || !isInsideCacheRoot(file.getPath())) {
                throw new IOException("sticker path outside cache dir, info=" + String.valueOf(info));
            }
            // A missing archive is not an error; the sticker is still marked downloaded.
            if (file.exists()) {
                FileUtil.unzip(file, imgIdMd5Dir, "");
                file.delete();
            }
            info.downloadState = ExpressionInfo.STICKER_STATE_DOWNLOADED;

            // Stickers the user moved away from while downloading are posted as not successful.
            if (core.currentInfo != info) {
                MLog.info("ExpressionCoreImpl", "[decompressAndUseFaceStickerFile] sticker decompress success, not used, info=" + String.valueOf(info));
                stk.info = info;
                PluginBus.INSTANCE.get().post(new ExpressionSelection(false, stk));
                return;
            }
            core.collectExtInfo(info, imgIdMd5Dir, stk);
        } catch (Exception e) {
            MLog.error("ExpressionCoreImpl", e);
            // Any failure returns the sticker to undownloaded so it can be fetched again.
            info.downloadState = ExpressionInfo.STICKER_STATE_UNDOWNLOAD;
            isDecompressSuc = false;
        }
        MLog.info("ExpressionCoreImpl", "[decompressAndUseFaceStickerFile] sticker decompress success, is using, info=" + String.valueOf(info));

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

/*
 * Manages the on-disk sticker cache, laid out as cacheRoot/imgId/md5, and reports results as
 * PluginBus events. MarkCachedStickersTask marks list entries whose md5 folder holds files as
 * downloaded, stores the list in stickerMap and posts ExpressionList. DecompressStickerTask unzips
 * cacheRoot/tempzip_<imgId> into the md5 folder, and UseCachedStickerTask reads a folder already
 * there. Both decompress and use-cached fill an ExpressionExtInfo through collectExtInfo and post
 * ExpressionSelection. Each task resolves every path it builds canonically and refuses any path
 * not strictly inside cacheRoot. Task fields must be set before run, and the core field gives
 * access to shared state such as currentInfo.
 */
package com.obmevel.camera.main.expression;

import android.os.Handler;
import android.os.Looper;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.PluginBus;
import com.obmevel.camera.core2.CameraCacheDirs;
import com.obmevel.camera.main.data.ExpressionList;
import com.obmevel.camera.main.data.ExpressionSelection;
import com.obmevel.camera.utils.ShortVideoFileUtils;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@DartsRegister(dependent = ExpressionCore.class)
public class ExpressionCoreImpl extends AbstractBaseCore implements ExpressionCore {
    /**
     * Read once when the class loads. tempZipPrefix is built from it in the static block, so this
     * declaration must stay above that block.
     */
    static final String cacheRoot = CameraCacheDirs.getExpressionCacheDir();

    protected final Handler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Returns true only if imgId/md5 is a direct child of the imgId folder, stays inside cacheRoot
     * and is not empty. A missing imgId folder is created when emptyQualify is set, but the result
     * is still false. An imgId that resolves outside cacheRoot returns false before any disk
     * change.
     */
    boolean tidyStickerCacheDir(String imgId, String md5, boolean emptyQualify) {
        MLog.debug("ExpressionCoreImpl", "[tidyStickerCacheDir] imgId=" + imgId + ", md5=" + md5);
        String imgIdDirStr = cacheRoot + File.separator + imgId;
        if (!isInsideCacheRoot(imgIdDirStr)) {
            return false;
        }
        File imgIdDir = new File(imgIdDirStr);
        boolean isCached = false;
        if (ShortVideoFileUtils.isDirExist(imgIdDir)) {
            if (ShortVideoFileUtils.hasDirectChildFile(imgIdDir, md5)) {
                String md5Dir = imgIdDirStr + File.separator + md5;
                isCached = isInsideCacheRoot(md5Dir) && !ShortVideoFileUtils.isDirEmpty(md5Dir);
            }
        } else {
            if (emptyQualify) {
                ShortVideoFileUtils.createDirIfAbsent(imgIdDirStr);
            }
        }
        return isCached;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Appending
     * the separator stops a sibling such as cacheRoot2 from matching and makes cacheRoot itself
     * count as outside. Any IOException also counts as outside.
     */
    private static boolean isInsideCacheRoot(String path) {
        try {
            String base = new File(cacheRoot).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static final String tempZipPrefix;

    static {
        tempZipPrefix = cacheRoot + File.separator + "tempzip_";
    }

    /**
     * Scans only the direct children of the md5 folder, in listFiles order. A .conf sets filePath
     * to its folder and ends the scan when operationType is empty or OTHER; otherwise the scan
     * goes on to pick up voice files. An .ofgame sets filePath to the file itself and always ends
     * the scan. Later matches overwrite earlier ones.
     */
    void collectExtInfo(ExpressionInfo exp, String imgIdMd5Dir, ExpressionExtInfo stk) {
        stk.info = exp;

        File imgIdMd5DirFile = new File(imgIdMd5Dir);
        if (com.zalsaza.common.e.a(imgIdMd5DirFile)) {
            File[] list = imgIdMd5DirFile.listFiles();
            for (File child : list) {
                if (!com.zalsaza.common.e.a(child))
                    continue;
                String childAbsPath = child.getAbsolutePath().toLowerCase();
                if (childAbsPath.endsWith(".conf")) {
                    stk.filePath = child.getParent();
                    if (StringUtils.isEmpty(exp.operationType) || exp.operationType.equals(ExpressionInfo.OPERATION_TYPE_OTHER)) {
                        break;
                    }
                }
                if (childAbsPath.endsWith(".ofgame")) {
                    stk.filePath = child.getAbsolutePath();
                    break;
                }

                if (childAbsPath.endsWith("bgmusic.mp3")) {
                    stk.voicePath = child.getAbsolutePath();
                }
                if (childAbsPath.endsWith("effectconfig.txt")) {
                    stk.changeVoicePath = child.getAbsolutePath();
                }
                if (childAbsPath.endsWith("example.mp3")) {
                    stk.changeVoiceExPath = child.getAbsolutePath();
                }
            }
        }
    }

    /**
     * Keyed by String.valueOf(title), so a null title is stored under "null", and a later list
     * with the same title replaces the earlier one.
     */
    Map<String, ArrayList<ExpressionInfo>> stickerMap = new HashMap<>();

    //表情当前播放数据
    ExpressionInfo currentInfo;
    private boolean loading = false;
    private boolean downloading = false;
    private boolean using = false;
    private boolean pending = false;
    private boolean ready = false;
    private String currentId = null;
    private boolean selected = false;
    private ArrayList<ExpressionTypeInfo> typeInfoList = new ArrayList<ExpressionTypeInfo>();

    @Override
    public ExpressionInfo getCurrentInfo() {
        return currentInfo;
    }

    @Override
    public boolean isUsing() {
        return using;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Entries are updated in place. The task never creates imgId folders, because emptyQualify is
     * false. Any exception is logged and skips the remaining steps, including the map update and
     * the event.
     */
    static class MarkCachedStickersTask implements Runnable {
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
                    expressions.set(i, exp);
                }
                core.stickerMap.put(String.valueOf(title), expressions);
                PluginBus.INSTANCE.get().post(new ExpressionList(expressions, title));

            } catch (Exception e) {
                MLog.error("ExpressionCoreImpl", e);
            }
        }
    }

    /**
     * A missing temp zip is not an error: the sticker is still marked downloaded. When info is not
     * the same object as core.currentInfo, a false-flagged selection carrying only info is posted.
     * Otherwise the extracted paths are collected and a success event follows. Any exception marks
     * the sticker undownloaded and posts a failure with whatever stk holds.
     */
    static class DecompressStickerTask implements Runnable {
        ExpressionInfo info;
        ExpressionCoreImpl core;

        @Override
        public void run() {
            boolean isDecompressSuc = true;
            String imgIdMd5Dir = core.cacheRoot + File.separator + info.mImgId + File.separator + info.md5;
            File file = new File(ExpressionCoreImpl.tempZipPrefix + info.mImgId);
            ExpressionExtInfo stk = new ExpressionExtInfo();
            try {
                if (!isInsideCacheRoot(imgIdMd5Dir) || !isInsideCacheRoot(file.getPath())) {
                    throw new IOException("sticker path outside cache dir, info=" + String.valueOf(info));
                }
                if (file.exists()) {
                    FileUtil.unzip(file, imgIdMd5Dir, "");
                    // Once the zip is unzipped it is removed, so a later run for the same imgId
                    // skips unzipping.
                    file.delete();
                }
                info.downloadState = ExpressionInfo.STICKER_STATE_DOWNLOADED;

                if (core.currentInfo != info) {
                    MLog.info("ExpressionCoreImpl", "[decompressAndUseFaceStickerFile] sticker decompress success, not used, info=" + String.valueOf(info));
                    stk.info = info;
                    PluginBus.INSTANCE.get().post(new ExpressionSelection(false, stk));
                    return;
                }
                core.collectExtInfo(info, imgIdMd5Dir, stk);
            } catch (Exception e) {
                MLog.error("ExpressionCoreImpl", e);
                info.downloadState = ExpressionInfo.STICKER_STATE_UNDOWNLOAD;
                isDecompressSuc = false;
            }
            MLog.info("ExpressionCoreImpl", "[decompressAndUseFaceStickerFile] sticker decompress success, is using, info=" + String.valueOf(info));

            PluginBus.INSTANCE.get().post(new ExpressionSelection(isDecompressSuc, stk));
        }

        /**
         * Applies the same containment rule as the outer helper.
         */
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

    /**
     * Posts a failure with an empty stk when info is null or its md5 folder resolves outside
     * cacheRoot. Otherwise it fills stk from that folder without checking that it is cached.
     */
    static class UseCachedStickerTask implements Runnable {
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
}

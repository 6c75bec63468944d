/*
 * Keeps a local copy of the sticker list and warms the image cache for its icons. cacheEffectData
 * writes an EffectDataResult as UTF-8 JSON to the list file on an I/O thread, and
 * loadCachedEffectData reads it back as an Observable, also on an I/O thread. markPreloadedState
 * marks an item finished when its zip and extracted directory exist and the file count saved in
 * check.json matches the count found on disk.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.preload;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerPaths;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 贴纸列表数据的本地缓存、读取及图标预加载
 */
public class EffectListPreloader {

    /**
     * Only the first category's icons are prefetched; a null result, an empty category list or an
     * empty icon list returns quietly.
     */
    static void prefetchIcons(EffectDataResult result) {
        if (result == null) {
            return;
        }
        if (FP.empty(result.data)) {
            return;
        }

        List<EffectItem> gameList = result.data.get(0).icons;
        if (FP.empty(gameList)) {
            return;
        }

        for (int i = 0; i < gameList.size(); i++) {
            EffectItem item = gameList.get(i);
            if (item == null) {
                continue;
            }
            // Prefers the recommend picture and falls back to the thumbnail, so at most one image
            // is preloaded per item.
            if (!FP.empty(item.recommendPic)) {
                ImageLoaderHelper.preloadImage(item.recommendPic);
            }else if (!FP.empty(item.thumb)){
                ImageLoaderHelper.preloadImage(item.thumb);
            }
        }
    }

    public static void cacheEffectData(final EffectDataResult result) {
        // Runs on the io scheduler and the caller never waits; failures reach only the error
        // consumer below, which logs them.
        Single.just(result).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<EffectDataResult, String>() {
            @Override
            public String apply(EffectDataResult result) throws Exception {
                String filePath = StickerPaths.getStickerListFile();
                File dstFile = new File(filePath);
                // An existing cache is deleted and the FileOutputStream below creates it again;
                // otherwise the file is created only if its parent directory already exists.
                if (dstFile.exists()) {
                    dstFile.delete();
                } else {
                    File checkFileDir = dstFile.getParentFile();
                    if (!checkFileDir.exists()) {
                        MLog.info("ExpressListDataPreLoadHelper", "cache file parent dir not exists, no premission!");
                        // Returns an empty path and writes nothing when the root directory is
                        // absent.
                        return "";
                    }
                    dstFile.createNewFile();
                }
                try {
                    DataOutputStream dataOutputStream = new DataOutputStream(
                            new FileOutputStream(dstFile));
                    String jsonStr = JsonUtils.toJson(result);
                    MLog.info("ExpressListDataPreLoadHelper", "cacheData jsonStr:" + jsonStr);
                    // Encodes as UTF-8 to match the UTF-8 reader in readCachedEffectData.
                    dataOutputStream.write(jsonStr.getBytes("utf-8"));
                    dataOutputStream.flush();
                    dataOutputStream.close();
                } catch (FileNotFoundException e) {
                    // Only FileNotFoundException is caught here; other I/O errors from the write
                    // leave apply and reach the error consumer.
                    e.printStackTrace();
                }
                return filePath;
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info("ExpressListDataPreLoadHelper", "cacheData failed:" + throwable);
            }
        });
    }

    public static Observable<EffectDataResult> loadCachedEffectData() {
        // Observable.just evaluates its argument at once, so the path, and the creation of the
        // root directory, happen on the calling thread; only the read runs on the io scheduler
        // after subscription.
        return Observable.just(StickerPaths.getStickerListFile())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, EffectDataResult>() {
                    @Override
                    public EffectDataResult apply(String path) throws Exception {
                        return readCachedEffectData(path);
                    }
                });
    }
    /**
     * Joins lines without newlines and trims the result before parsing, which keeps the
     * single-line JSON written by cacheEffectData intact.
     */
    private static EffectDataResult readCachedEffectData(String path) {
        File file = new File(path);
        String aBigStringBuffer = "";
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                aBigStringBuffer += line;
            }
            br.close();
            String jsonOriginal = aBigStringBuffer.trim();
            MLog.info("ExpressListDataPreLoadHelper", "getCheckFileCount jsonStr:" + jsonOriginal);
            return JsonUtils.fromJson(jsonOriginal, EffectDataResult.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned on a missing file or read error; under RxJava 2 a null from map reaches the
        // subscriber as a NullPointerException error, not as a value.
        return null;
    }




    /**
     * 本地资源完整时标记为已下载完成
     */
    public static void markPreloadedState(StickerItem item, EffectItem itemData) {
        // Getting the zip path also creates the md5 directory, through StickerPaths.getUnzipDir.
        String zipPath = StickerPaths.getZipPath(itemData.md5);
        // With no zip on disk the item is left unchanged.
        if (!FileUtil.isFileExist(zipPath)) {
        } else if (!StickerPaths.isUnzipDirExists(itemData.md5)) {
            // 未解压
            MLog.info("ExpressListDataPreLoadHelper", "isUnzipDir not Exists:" + itemData.md5);
        } else {

            // Compares the count saved after unzipping with a fresh count of the directory; for
            // example, saved 6 and counted 6 marks the item finished, while counted 5 only logs.
            int fileCount = StickerPaths.readFileCount(item.getEffectItem().md5);
            if (fileCount <= 0) {
                MLog.info("ExpressListDataPreLoadHelper", "getCheckFileCount md5:" + itemData.md5 + " fileCount:" + fileCount);
                return;
            }
            int realCount = StickerPaths.countFiles(StickerPaths.getUnzipDir(item.getEffectItem().md5));
            if (realCount <= 0) {
                MLog.info("ExpressListDataPreLoadHelper", "getFileCount md5:" + itemData.md5 + " realCount:" + realCount);
                return;
            }
            if (fileCount != realCount) {
                MLog.info("ExpressListDataPreLoadHelper", "fileCount != realCount fileCount:" + fileCount + " realCount:" + realCount);
                return;
            }
            // This is the only place that changes the item, and unzipPath is left as it was.
            item.zipPath = zipPath;
            item.downloadState = StickerItem.DOWNLOAD_STATE_FINISH;
        }
    }
}

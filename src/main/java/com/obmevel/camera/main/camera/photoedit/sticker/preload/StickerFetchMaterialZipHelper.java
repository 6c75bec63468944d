/*
 * Fetches one sticker's material: it checks for complete local files, checks the network,
 * downloads md5.zip through RequestManager, then extracts it on an I/O thread and records the
 * expected file count. Each step is reported to a StateListener as a StateEvent with a numeric
 * state and error code. The download callbacks and the unzip subscriber read the shared listener
 * field when they fire.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.preload;

import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerPaths;
import com.yy.mobile.http.DownloadRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 获取贴纸素材压缩包：下载->解压
 */
public class StickerFetchMaterialZipHelper {
    /**
     * Replaced on each startDownload call, and the callbacks of a download already running read
     * this field when they fire, so they report to the newest listener.
     */
    private StateListener listener;

    /**
     * Sends completion, error and progress into the static notify helpers; startDownload ignores
     * the returned request.
     */
    private DownloadRequest submitDownload(String url, String savePath, final DownloadCallback callback) {
        // 启动下载

        return RequestManager.instance().submitDownloadRequest(url, savePath,
                response -> notifyComplete(callback, response),
                error -> notifyError(callback, error),
                progressInfo -> notifyProgress(callback, progressInfo), false);
    }

    /**
     * Each notify helper does nothing for a null callback, so a download can run with no callback.
     */
    private static void notifyComplete(DownloadCallback callback, String url) {
        if (callback != null) {
            callback.onComplete(url);
        }
    }

    private static void notifyError(DownloadCallback callback, RequestError error) {
        MLog.error("FetchMaterialZipHelper", "downloadGameData extendMsg:" + error.extendMsg);
        error.printStackTrace();
        if (callback != null) {
            callback.onError(error.getMessage());
        }
    }

    private static void notifyProgress(DownloadCallback callback, ProgressInfo progressInfo) {
        if (callback != null) {
            // Gives an integer percent computed in long arithmetic before it is widened to float;
            // for example, 512 of 2048 bytes gives 25.
            callback.onProgress(progressInfo.getProgress() * 100L / progressInfo.getTotal());
        }
    }


    /**
     * 最基本得功能：效验->下载压缩包->解压
     */
    public void startDownload(final StickerItem item, StateListener listener) {

        // Emits state 4 and returns when the files are complete, emits state 8 with code 100 and
        // returns when the network is down, and otherwise emits state 2 and starts the download.
        this.listener = listener;

        // 解压包是否存在
        if (isDownloaded(item)) {
            MLog.info("FetchMaterialZipHelper", "startDownload fileExist:" + item);
            if (this.listener != null) {
                this.listener.onStateChanged(new StateEvent(4, 0, item));
            }
            return;
        }
        if (!NetStateHolder.isNetworkAvailable()) {
            if (this.listener != null) {
                this.listener.onStateChanged(new StateEvent(8, 100, item));
            }

            return;
        }

        if (this.listener != null) {
            this.listener.onStateChanged(new StateEvent(2, 0, item));
        }

        // 文件不存在
        MLog.info("FetchMaterialZipHelper", "startDownload downloadGameData");
        // Downloads to md5.zip beside the md5 directory, the path that isDownloaded and
        // markPreloadedState check later.
        submitDownload(item.getEffectItem().url, StickerPaths.getZipPath(item.getEffectItem().md5), new DownloadCallback() {
            @Override
            public void onComplete(String url) {
                MLog.info("FetchMaterialZipHelper", "startDownload onComplete:" + url);
                // Stores the value the request reports on success as the zip path, which
                // unzipSticker then opens; state 5 is sent before extraction starts.
                item.zipPath = url;
                if (StickerFetchMaterialZipHelper.this.listener != null) {
                    StickerFetchMaterialZipHelper.this.listener.onStateChanged(new StateEvent(5, 0, item));
                }
                // 下载完成，解压
                startUnzip(item);
            }

            @Override
            public void onError(String msg) {
                MLog.error("FetchMaterialZipHelper", "startDownload onError:" + msg);
                if (StickerFetchMaterialZipHelper.this.listener != null) {
                    // Download failures emit state 8 with code 101 and do not try again.
                    StickerFetchMaterialZipHelper.this.listener.onStateChanged(new StateEvent(8, 101, item));
                }
            }

            @Override
            public void onProgress(float progress) {
                // Reports only steps of more than 2 points: with a stored 10, a progress of 12.9
                // truncates to 12 and is skipped, while 13 is stored and sent as state 3.
                if ((int)progress - item.progeress > 2) {
                    item.progeress = (int)progress;
                    if (StickerFetchMaterialZipHelper.this.listener != null) {
                        StickerFetchMaterialZipHelper.this.listener.onStateChanged(new StateEvent(3, 0, item));
                    }
                }
            }
        });
    }


    private void startUnzip(final StickerItem item) {
        // Extracts on the io scheduler and delivers the result on the Android main thread, so the
        // listener sees state 7 or the error on the main thread.
        Single.just(item)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<StickerItem, String>() {
                    @Override
                    public String apply(StickerItem item) throws Exception {
                        return unzipSticker(item);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        MLog.info("FetchMaterialZipHelper", "startUnzip path:" + path);
                        // unzipPath is set only after a successful extraction.
                        item.unzipPath = path;
                        if (listener != null) {
                            listener.onStateChanged(new StateEvent(7, 0, item));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onUnzipError(item, throwable);
                    }
                });
    }

    /**
     * Hands the md5 directory to FileUtils.delete before reporting state 8 with code 102, so a
     * later isDownloaded call does not count leftover files.
     */
    private void onUnzipError(StickerItem item, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        MLog.error("FetchMaterialZipHelper", "startUnzip onError:" + throwable.getMessage());
        // 删除错误文件
        FileUtils.delete(StickerPaths.getUnzipDir(item.getEffectItem().md5), true);
        if (listener != null) {
            listener.onStateChanged(new StateEvent(8, 102, item));
        }
    }

    private String unzipSticker(StickerItem item) {
        String unzipPath = StickerPaths.getUnzipDir(item.getEffectItem().md5);
        // item.zipPath must already hold the downloaded archive path, which onComplete sets.
        int unzipFileCount = FileUtils.unzip(item.zipPath, unzipPath);
        MLog.info("FetchMaterialZipHelper", "upzipFile path:" + unzipPath + " unzipFileCount:" + unzipFileCount);
        // This count is only logged; the saved value comes from the unzip result.
        int fileCount = StickerPaths.countFiles(unzipPath);
        MLog.info("FetchMaterialZipHelper", "upzipFile path:" + unzipPath + " fileCount:" + fileCount);
        // The extra one is check.json itself, which is written into the same directory; if unzip
        // reports 5, the file stores 6, and a later countFiles finding the 5 files plus check.json
        // gives the matching 6.
        StickerPaths.saveFileCount(item.getEffectItem().md5, unzipFileCount + 1);
        return unzipPath;
    }

    /**
     * Has no members and no declared retention; it only tags StateEvent's state parameter.
     */
    public @interface State {
    }

    /**
     * Not static, so each instance needs an enclosing helper, and the item field is shared with
     * the caller, not copied.
     */
    public class StateEvent {
        public int state;
        public int errorCode;// 错误码

        public StickerItem item;

        public StateEvent(@State int state, int errorCode, StickerItem item) {
            this.state = state;
            this.errorCode = errorCode;
            this.item = item;
        }

        @Override
        public String toString() {
            // Needs a non-null item, since it reads item.position.
            return "position:" + item.position + " state:" + state + " errorCode:" + errorCode + " GameItem:" + item;
        }
    }

    private boolean isDownloaded(StickerItem item) {
        // All three checks must pass: the recorded zip file exists, the md5 directory exists, and
        // the saved count equals the count on disk; a missing check file gives -1, which never
        // matches.
        return FileUtil.isFileExist(item.zipPath) &&
                StickerPaths.isUnzipDirExists(item.getEffectItem().md5) &&
                StickerPaths.readFileCount(item.getEffectItem().md5) == StickerPaths.countFiles(StickerPaths.getUnzipDir(item.getEffectItem().md5));
    }

    public interface StateListener {
        /**
         * Called with every state change, on the download library's callback thread or, after
         * unzipping, on the main thread.
         */
        void onStateChanged(StateEvent event);
    }

    /**
     * Carries download results from submitDownload's lambdas to startDownload's anonymous handler;
     * progress arrives as a percent.
     */
    public interface DownloadCallback {
        void onProgress(float progress);

        void onComplete(String url);

        void onError(String msg);
    }


}

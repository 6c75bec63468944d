/*
 * Fetches a GameItem's material zip, unpacks it, and reports each step to one StateListener as a
 * StateMessage. startDownload first checks for a complete unpack (STATE_DOWNLOADED), then for
 * network (FAILED with STATE_ERROR_NETWORK), then sends START and submits the request through
 * RequestManager. On completion it stores zipPath, sends DOWNLOAD_SUC and unzips on the io
 * scheduler. The result returns on the main thread as UNZIPPED or as FAILED with
 * STATE_ERROR_UNZIP. The item itself carries progress, zipPath and unzipPath from step to step.
 */
package com.obmevel.camera.main.camera.record.game.preload;

import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.camera.main.camera.record.game.data.GameDataUtils;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.yy.mobile.http.DownloadRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class FetchMaterialZipHelper {
    /**
     * A single listener field that each callback reads at the moment it fires, so a new
     * startDownload on the same helper redirects messages from downloads still running.
     */
    private StateListener stateListener;

    /**
     * Error codes carried in errorCode alongside STATE_DOWNLOAD_FAILED; every other state uses 0.
     */
    public static final int STATE_ERROR_NETWORK = 100;
    public static final int STATE_ERROR_DOWNLOAD = 101;
    public static final int STATE_ERROR_UNZIP = 102;

    public @interface State {}

    public static final int STATE_DOWNLOAD_START = 2;//开始下载
    public static final int STATE_DOWNLOADING = 3;//正在下载
    public static final int STATE_DOWNLOADED = 4;//已下载
    public static final int STATE_DOWNLOAD_SUC = 5;//下载成功
    public static final int STATE_UNZIPPED = 7;//解压完毕
    public static final int STATE_DOWNLOAD_FAILED = 8;//下载失败

    /**
     * Inner class pairing a state, an error code and an item. toString reads item.position, so it
     * needs a non-null item.
     */
    public class StateMessage {
        public int state;
        public int errorCode;
        public GameItem item;

        public StateMessage(@State int state, int errorCode, GameItem item) {
            this.state = state;
            this.errorCode = errorCode;
            this.item = item;
        }

        @Override
        public String toString() {
            return "position:" + item.position
                   + " state:" + state
                   + " errorCode:" + errorCode
                   + " GameItem:" + item;
        }
    }

    public void startDownload(final GameItem gameItem, StateListener listener) {
        stateListener = listener;
        // Material that is already unpacked skips both the network check and the download.
        if (isMaterialReady(gameItem)) {
            MLog.info("FetchMaterialZipHelper", "startDownload fileExist:" + gameItem);
            if (stateListener != null) {
                stateListener.onState(new StateMessage(STATE_DOWNLOADED, 0, gameItem));
            }
            return;
        }
        if (!NetStateHolder.isNetworkAvailable()) {
            if (stateListener != null) {
                stateListener.onState(new StateMessage(STATE_DOWNLOAD_FAILED, STATE_ERROR_NETWORK, gameItem));
            }
            return;
        }

        if (stateListener != null) {
            stateListener.onState(new StateMessage(STATE_DOWNLOAD_START, 0, gameItem));
        }

        MLog.info("FetchMaterialZipHelper", "startDownload downloadGameData");
        // The zip path is derived from the bean's md5, so the same material always maps to the
        // same file.
        submitDownload(gameItem.getGameBean().url, GameDataUtils.getZipPath(gameItem.getGameBean().md5), new DownloadCallback() {
            @Override
            public void onComplete(String zipPath) {
                MLog.info("FetchMaterialZipHelper", "startDownload onComplete:" + zipPath);
                gameItem.zipPath = zipPath;
                if (stateListener != null) {
                    stateListener.onState(new StateMessage(STATE_DOWNLOAD_SUC, 0, gameItem));
                }
                unzipInBackground(gameItem);
            }

            @Override
            public void onError(String msg) {
                MLog.error("FetchMaterialZipHelper", "startDownload onError:" + msg);
                if (stateListener != null) {
                    stateListener.onState(new StateMessage(STATE_DOWNLOAD_FAILED, STATE_ERROR_DOWNLOAD,
                                                           gameItem));
                }
            }

            @Override
            public void onProgress(float v) {
                // Reports only when the integer percent exceeds the stored value by more than 2.
                // Starting from 0, reports come at 3 and then at 6. A final 100 is not reported
                // when the stored value is already 98 or more.
                if (((int) v) - gameItem.progeress > 2) {
                    gameItem.progeress = (int) v;
                    if (stateListener != null) {
                        stateListener.onState(new StateMessage(STATE_DOWNLOADING, 0, gameItem));
                    }
                }
            }
        });
    }

    /**
     * unzipFile runs on the io scheduler and its result is delivered on the Android main thread.
     * On any error the md5 game directory is deleted before FAILED with STATE_ERROR_UNZIP is sent.
     */
    private void unzipInBackground(GameItem data) {
        Single.just(data).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<GameItem, String>() {
            @Override
            public String apply(GameItem value) throws Exception {
                return unzipFile(value);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                MLog.info("FetchMaterialZipHelper", "startUnzip path:" + s);
                data.unzipPath = s;
                if (stateListener != null) {
                    stateListener.onState(new StateMessage(STATE_UNZIPPED, 0, data));
                }
            }
        }, t -> {
            t.printStackTrace();
            MLog.error("FetchMaterialZipHelper", "startUnzip onError:" + t.getMessage());
            FileUtils.deleteDir(GameDataUtils.getGameDir(data.getGameBean().md5), true);
            if (stateListener != null) {
                stateListener.onState(new StateMessage(STATE_DOWNLOAD_FAILED, STATE_ERROR_UNZIP, data));
            }
        });
    }

    /**
     * Unpacks into the md5 game directory and saves the unzip count plus one as the check count,
     * which isMaterialReady later compares with countGameFiles for that directory.
     */
    private String unzipFile(GameItem data) {
        String pathTo = GameDataUtils.getGameDir(data.getGameBean().md5);
        int unzipFileCount = FileUtils.unzip(data.zipPath, pathTo);
        MLog.info("FetchMaterialZipHelper", "upzipFile path:" + pathTo + " unzipFileCount:" + unzipFileCount);
        MLog.info("FetchMaterialZipHelper", "upzipFile path:" + pathTo + " fileCount:" + GameDataUtils.countGameFiles(pathTo));
        GameDataUtils.saveCheckCount(data.getGameBean().md5, unzipFileCount + 1);
        return pathTo;
    }

    /**
     * Ready only if the zip file still exists, hasGameFile holds, and the saved check count equals
     * the current file count of the game directory. Any mismatch sends startDownload down the
     * network and download path.
     */
    private boolean isMaterialReady(GameItem gameItem) {
        return FileUtil.isFileExist(gameItem.zipPath)
                && GameDataUtils.hasGameFile(gameItem.getGameBean().md5) &&
                GameDataUtils.readCheckCount(gameItem.getGameBean().md5)
                        == GameDataUtils.countGameFiles(GameDataUtils.getGameDir(gameItem.getGameBean().md5));
    }

    /**
     * Turns RequestManager's success, error and progress callbacks into DownloadCallback calls.
     */
    private DownloadRequest submitDownload(String url, String zipFile, DownloadCallback callback) {
        return RequestManager.instance().submitDownloadRequest(url,
                                                               zipFile,
                                                               zipPath -> notifyComplete(callback, zipPath),
                                                               e -> notifyError(callback, e),
                                                               info -> notifyProgress(callback, info), false);
    }

    /**
     * Logs the request error's extendMsg and stack trace, then forwards only its message text.
     */
    private static void notifyError(DownloadCallback callback, RequestError e) {
        MLog.error("FetchMaterialZipHelper", "downloadGameData extendMsg:" + e.extendMsg);
        e.printStackTrace();
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Scales progress to a whole percent with long multiplication and integer division. For
     * example, 512 of 2048 gives 51200 / 2048 = 25.
     */
    private static void notifyProgress(DownloadCallback callback, ProgressInfo info) {
        if (callback != null) {
            callback.onProgress(info.getProgress() * 100L / info.getTotal());
        }
    }

    private static void notifyComplete(DownloadCallback callback, String zipPath) {
        if (callback != null) {
            callback.onComplete(zipPath);
        }
    }

    /**
     * Receives every StateMessage in the order the download produces them;
     * ExpressionRecordPresenter implements it.
     */
    public interface StateListener {
        void onState(StateMessage message);
    }

    /**
     * Bridge from the request callbacks to startDownload's handlers; progress arrives as a percent
     * from notifyProgress.
     */
    public interface DownloadCallback {
        void onProgress(float progress);

        void onComplete(String path);

        void onError(String msg);
    }
}

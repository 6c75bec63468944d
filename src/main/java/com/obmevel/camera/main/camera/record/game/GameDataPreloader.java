/*
 * Fetches the game group data ahead of use, writes it to a JSON file on disk, and warms the image
 * cache with the first group's icons. The same file is read back as an Observable for GameModel's
 * cache step. Writing and reading run on the io scheduler. refreshItemState checks the downloaded
 * zip and its unpacked files against a recorded file count to mark an item as already downloaded.
 */
package com.obmevel.camera.main.camera.record.game;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.camera.record.game.data.GameBean;
import com.obmevel.camera.main.camera.record.game.data.GameData;
import com.obmevel.camera.main.camera.record.game.data.GameDataUtils;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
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
 * 插件甬道数据的预加载
 */
public class GameDataPreloader {
    private static final String TAG = "GameListDataPreLoadHelp";

    /**
     * 插件数据的预加载
     */
    public static void preloadGameData() {
        // A new GameModel is used only for its fetch; its results are delivered on the main
        // thread.
        GameModel gameModel = new GameModel();
        //数据预加载到磁盘
        gameModel.fetchGameData(new GameModel.GameDataCallback() {
            @Override
            public void onSuccess(GameData data) {
                MLog.debug(TAG, "gameData:" + data);
                saveGameDataCache(data);
                preloadEmoticonImages(data);//预加载图片
            }

            @Override
            public void onError(String error) {
                MLog.error(TAG, "gameData:" + error);
            }
        });
    }

    /***
     * 预加载推荐表情图标
     */
    private static void preloadEmoticonImages(GameData gameData) {
        if (gameData == null) {
            return;
        }
        if (FP.empty(gameData.data)) {
            return;
        }
        List<GameData.DataBean> dataBeans = gameData.data;
        // Only the first group's emoticons are preloaded.
        List<GameBean> items = dataBeans.get(0).emoticons;
        if (FP.empty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            GameBean item = items.get(i);
            if (item == null) {
                continue;
            }
            // Prefers the recommend picture and falls back to the thumbnail; an item with neither
            // is skipped.
            if (!FP.empty(item.recommendPic)) {
                ImageLoaderHelper.preloadImage(item.recommendPic);
            } else if (!FP.empty(item.thumb)) {
                ImageLoaderHelper.preloadImage(item.thumb);
            }
        }
    }

    /**
     * 保存插件列表缓存数据
     */
    public static void saveGameDataCache(final GameData gameData) {
        // Runs on an io thread and discards the returned path; any error that escapes the mapper
        // is only logged.
        Single.just(gameData)
                .subscribeOn(Schedulers.io())
                .map(new Function<GameData, String>() {
                    @Override
                    public String apply(GameData gameData) throws Exception {
                        String gameListPath = GameDataUtils.getGameListPath();
                        File checkFile = new File(gameListPath);
                        // An existing cache file is deleted and then rewritten by the
                        // FileOutputStream below. A new file is created only when its parent
                        // directory exists; otherwise nothing is written and an empty path is
                        // returned.
                        if (checkFile.exists()) {
                            checkFile.delete();
                        } else {
                            //判断目录是否存在
                            if (!checkFile.getParentFile().exists()) {
                                MLog.info(TAG, "cache file parent dir not exists, no premission!");
                                return "";
                            }
                            checkFile.createNewFile();
                        }
                        try {
                            // Writes the whole data set as one UTF-8 JSON string, replacing the
                            // earlier contents.
                            DataOutputStream out = new DataOutputStream(new FileOutputStream(checkFile));
                            String jsonStr = JsonUtils.toJson(gameData);
                            MLog.info(TAG, "cacheData jsonStr:" + jsonStr);
                            out.write(jsonStr.getBytes("utf-8"));
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        return gameListPath;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, "saveGameDataCache error:" + throwable);
                    }
                });
    }

    /**
     * 读取插件数据
     */
    public static Observable<GameData> loadCachedGameData() {
        // Reads and parses on an io thread. In RxJava 2 a null result from the mapper becomes an
        // error rather than an emission, so a missing or unreadable file reaches the subscriber's
        // error path.
        return Observable.just(GameDataUtils.getGameListPath())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, GameData>() {
                    @Override
                    public GameData apply(String gameListPath) throws Exception {
                        Object checkFilePath = gameListPath;
                        return GameDataPreloader.parseCachedGameData((String) checkFilePath);
                    }
                });
    }

    /**
     * Returns null if the file is missing or cannot be read.
     */
    private static GameData parseCachedGameData(String gameListPath) {
        GameData result = null;
        String line = "";
        String data = "";
        File checkFile = new File(gameListPath);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(checkFile), "utf-8"));
            // Joins the lines without separators; this is enough because the file holds one JSON
            // string.
            while ((line = in.readLine()) != null) {
                data += line;
            }
            in.close();
            data = data.trim();
            MLog.info(TAG, "getCheckFileCount jsonStr:" + data);

            result = JsonUtils.fromJson(data, GameData.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据缓存的记录
     * 判断该记录对应的插件文件是否基本完整
     */
    public static void refreshItemState(GameItem gameItem, GameBean gameBean) {
        // Leaves the item unchanged unless every check passes: the zip exists, its unpacked folder
        // exists, the recorded file count is above zero, and the real count is above zero and
        // equal to it.
        String zipPath = GameDataUtils.getZipPath(gameBean.md5);
        boolean isZipExist = FileUtil.isFileExist(zipPath);
        if (!isZipExist) {
            return;
        }
        boolean isExit = GameDataUtils.hasGameFile(gameBean.md5);
        if (!isExit) {
            MLog.info(TAG, "isUnzipDir not Exists:" + gameBean.md5);
            return;
        }
        // The count and the folder are read through gameItem.getGameBean(), so the caller must set
        // the bean on the item before calling.
        int fileCount = GameDataUtils.readCheckCount(gameItem.getGameBean().md5);
        if (fileCount <= 0) {
            MLog.info(TAG, "getCheckFileCount md5:" + gameBean.md5 + " fileCount:" + fileCount);
            return;
        }
        String unzipDir = GameDataUtils.getGameDir(gameItem.getGameBean().md5);
        int realCount = GameDataUtils.countGameFiles(unzipDir);
        if (realCount <= 0) {
            MLog.info(TAG, "getFileCount md5:" + gameBean.md5 + " realCount:" + realCount);
            return;
        }
        // For example, a recorded count of 12 with 11 files on disk leaves the item marked as not
        // downloaded.
        if (fileCount != realCount) {
            MLog.info(TAG, "fileCount != realCount fileCount:" + fileCount + " realCount:" + realCount);
            return;
        }
        // Marks the item finished and points it at the existing zip, so no new download is needed.
        gameItem.zipPath = zipPath;
        gameItem.downloadState = GameItem.DOWNLOAD_STATE_FINISH;
    }

}

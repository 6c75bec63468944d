/*
 * Loads the game group list for the record screen and turns it into list items, without touching
 * any views. loadGameData tries the in-memory copy first, then the disk cache, then the network.
 * It passes source 1, 2 or 3 to the listener to say where the data came from. Cache and network
 * data are run through buildItems, which rebuilds the flat item list, the group list and the
 * per-type lists that the getters return. A network result is also written back to the disk cache.
 */
package com.obmevel.camera.main.camera.record.game;

import android.util.SparseArray;

import com.obmevel.camera.main.camera.edit.effect.EffectDataRepository;
import com.obmevel.camera.main.camera.record.game.data.GameBean;
import com.obmevel.camera.main.camera.record.game.data.GameData;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.data.GameSelection;
import com.obmevel.camera.main.camera.record.game.data.GroupExpandJson;
import com.obmevel.camera.main.camera.record.game.preload.FetchMaterialZipHelper;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/***
 * 插件甬道数据，负责加载缓存数据和服务器接口数据
 * 该控制器只管数据获取，和视图无关
 */
public class GameModel {

    private static final String TAG = "GameModel";

    /**
     * Receives every load result; a null listener leaves the results only in the fields.
     */
    private DataLoadListener listener;

    /**
     * Holds the disk-cache subscription; the network fetch keeps its own in cacheSubscription.
     */
    private Disposable loadSubscription;
    private Disposable cacheSubscription;

    /**
     * 内存缓存
     */
    private GameData cachedGameData;

    /**
     * 插件数据列表
     */
    private List<GameItem> gameItems = new ArrayList<>();
    /**
     * One entry per data group; its position is set to the group id.
     */
    private List<GameSelection> gameGroups = new ArrayList<>();
    /**
     * Per-type item lists keyed by group id; each list is the same object as the matching part of
     * gameItems.
     */
    private SparseArray<List<GameItem>> itemsByType = new SparseArray<>();

    /**
     * Holds the download helper that downloadItem hands each item and its state listener to.
     */
    private FetchMaterialZipHelper zipHelper = new FetchMaterialZipHelper();

    public void setListener(DataLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 接口加载数据
     */
    public void fetchGameData(final GameDataCallback callback) {
        // Runs the repository request on io and delivers to the callback on the main thread; each
        // call replaces the stored Disposable.
        cacheSubscription = EffectDataRepository.getInstance().getExpressionData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameData -> notifySuccess(callback, gameData),
                        error -> notifyError(callback, error));
    }

    /**
     * A null callback means the result is only logged.
     */
    private static void notifySuccess(GameDataCallback callback, GameData gameData) throws Exception {
        MLog.debug(TAG, "gameData:" + gameData);
        if (callback != null) {
            callback.onSuccess(gameData);
        }
    }

    /**
     * Passes only the error message on, which may be null.
     */
    private static void notifyError(GameDataCallback callback, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        MLog.error(TAG, "gameData:" + throwable.getMessage());
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * 下载插件文件
     *
     * @param gameItem 插件对应的列表项对象
     * @param listener 下载状态监听器
     */
    public void downloadItem(GameItem gameItem, FetchMaterialZipHelper.StateListener listener) {
        zipHelper.startDownload(gameItem, listener);
    }

    //-----------------------------------------------------------------------------------------------
    //数据加载
    //-----------------------------------------------------------------------------------------------

    /**
     * 贴纸数据异步加载，结果从listener回调
     * 优先从内存加载
     * 其次再从缓存加载
     * 最后从服务器加载
     */
    public void loadGameData() {
        // A memory hit returns straight away and reuses the items from the earlier build without
        // rebuilding them.
        boolean isFromMemory = loadFromMemory();
        if (isFromMemory) {
            return;
        }
        loadFromCache();
    }

    /**
     * @return 是否已从内存缓存加载
     */
    private boolean loadFromMemory() {
        // Any cached object counts as a hit, even one whose group list is empty.
        if (cachedGameData != null) {
            MLog.debug(TAG, "loadFromMemory:" + cachedGameData);
            if (listener != null) {
                listener.onLoaded(cachedGameData, 1);
            }
            return true;
        }
        return false;
    }

    /***
     * 从缓存加载贴纸数据
     */
    private void loadFromCache() {
        // Reads the disk file on io and handles the result on the main thread; both an unusable
        // result and an error fall through to the network.
        loadSubscription = GameDataPreloader.loadCachedGameData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GameData>() {
                    @Override
                    public void accept(GameData gameData) throws Exception {
                        handleCache(gameData);
                    }

                    private void handleCache(GameData gameData) throws Exception {
                        // Cache data counts only if it has at least one group; otherwise the
                        // network is tried.
                        if (gameData != null && !FP.empty(gameData.data)) {
                            cachedGameData = gameData;
                            buildItems(gameData);
                            MLog.debug(TAG, "loadFromCache:" + String.valueOf(cachedGameData));
                            if (listener != null) {
                                listener.onLoaded(cachedGameData, 2);
                            }
                        } else {
                            loadFromRemote();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) throws Exception {
                        loadFromRemote();
                    }
                });
    }

    /***
     * 从服务器加载贴纸数据
     */
    private void loadFromRemote() {
        MLog.info(TAG, "loadFromRemote");
        // On success this replaces the memory copy, rewrites the disk file and rebuilds the items
        // before reporting source 3; on failure it reports onLoadFailed(3).
        fetchGameData(new GameDataCallback() {
            @Override
            public void onSuccess(GameData data) {
                MLog.debug(TAG, "gameData:" + data);
                cachedGameData = data;//缓存新加载的数据
                GameDataPreloader.saveGameDataCache(cachedGameData);//插件数据加载成功之后，把数据存到磁盘
                buildItems(cachedGameData);//构建贴纸列表数据
                if (listener != null) {
                    listener.onLoaded(cachedGameData, 3);
                }
            }

            @Override
            public void onError(String error) {
                MLog.error(TAG, "gameData:" + error);
                if (listener != null) {
                    listener.onLoadFailed(3);
                }
            }
        });
    }

    /**
     * Clears the items and the per-type map on every call, so null data leaves both empty. The
     * group list is cleared and refilled only when the data has groups.
     */
    private void buildItems(GameData gameData) {
        //清空插件列表相关的数据对象
        if (!FP.empty(gameItems)) {
            gameItems.clear();
        }
        if (!FP.empty(itemsByType)) {
            itemsByType.clear();
        }
        if (gameData == null) {
            return;
        }
        if (!FP.empty(gameData.data)) {
            List<GameData.DataBean> dataBeans = gameData.data;
            if (!FP.empty(gameGroups)) {
                gameGroups.clear();
            }
            for (GameData.DataBean vm : dataBeans) {
                GameSelection selection = new GameSelection();
                selection.setPosition(vm.id);
                selection.setDataBean(vm);
                gameGroups.add(selection);
            }
            for (GameData.DataBean vm : dataBeans) {
                List<GameBean> items = vm.emoticons;
                if (FP.empty(items)) {
                    continue;
                }
                List<GameItem> subItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    GameItem gameItem = new GameItem();
                    gameItem.position = i;
                    GameBean gameBean = items.get(i);
                    // Items the device does not support are dropped, but position keeps the index
                    // from the source list. If only items 0 and 2 are kept, their positions are 0
                    // and 2.
                    if (GameBean.isDeviceSupport(gameBean.getExpandJsonObj())) {
                        gameItem.type = vm.id;
                        GroupExpandJson extendObj = vm.getExtendObj();
                        if (extendObj != null) {
                            // An item is marked recommended only when its group's extend data has
                            // recommend equal to 1.
                            gameItem.setIsRecommend(1 == extendObj.recommend);
                        } else {
                            gameItem.setIsRecommend(false);
                        }
                        gameItem.setGameBean(gameBean);
                        gameItem.id = gameBean.id;
                        gameItem.isSelected = false;
                        gameItem.itemType = GameItem.ITEM_TYPE_NORMAL;
                        gameItem.downloadState = GameItem.DOWNLOAD_STATE_NONE;
                        // Runs after the bean is set because refreshItemState reads it from the
                        // item; it may switch the state from none to finished.
                        GameDataPreloader.refreshItemState(gameItem, gameBean);
                        subItems.add(gameItem);
                    }
                }
                gameItems.addAll(subItems);
                // A group with no emoticons gets no entry, so getItemsByType returns null for it.
                itemsByType.put(vm.id, subItems);
            }
        }
    }

    /**
     * Returns the live list, which the next buildItems clears and refills.
     */
    public List<GameItem> getGameItems() {
        return gameItems;
    }

    public List<GameSelection> getGameGroups() {
        return gameGroups;
    }

    /**
     * Returns null when no items have been built or the type has no entry.
     */
    public List<GameItem> getItemsByType(int typeId) {
        if (!FP.empty(itemsByType)) {
            return itemsByType.get(typeId);
        }
        return null;
    }

    public SparseArray<List<GameItem>> getItemsSparseArray() {
        return itemsByType;
    }

    public interface GameDataCallback {
        void onSuccess(GameData gameData);

        void onError(String error);
    }

    public interface DataLoadListener {
        /**
         * The source is 1 for memory, 2 for the disk cache and 3 for the network.
         */
        void onLoaded(GameData gameData, int source);

        void onLoadFailed(int source);
    }

}

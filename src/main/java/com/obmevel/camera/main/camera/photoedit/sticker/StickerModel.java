/*
 * Supplies sticker data to the panel. load() tries three sources in turn: a static in-memory
 * result shared by all instances, the disk cache read through EffectListPreloader, then the
 * network via EffectDataRepository. updateData flattens each success into a category list, a flat
 * sticker list and a per-category map. The listener learns which source answered through mode 1, 2
 * or 3. A network success also refills the memory and disk caches, and release disposes the
 * pending cache and network subscriptions.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.util.SparseArray;

import com.obmevel.camera.main.camera.edit.effect.EffectDataRepository;
import com.obmevel.camera.main.camera.edit.model.EffectCategory;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerTypeItem;
import com.obmevel.camera.main.camera.photoedit.sticker.preload.EffectListPreloader;
import com.obmevel.camera.main.camera.photoedit.sticker.preload.StickerFetchMaterialZipHelper;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class StickerModel {

    private List<StickerItem> stickers  = new ArrayList<>();
    private List<StickerTypeItem> stickerTypes = new ArrayList<>();


    private SparseArray<List<StickerItem>> stickersByCategory = new SparseArray<>();


    private Disposable loadDisposable;
    private Disposable cacheDisposable;
    private StateListener listener;
    /**
     * This field is static, so after any instance loads, every later instance's load() answers
     * from memory and notifies the listener before load() returns.
     */
    private static EffectDataResult cachedData;
    private StickerFetchMaterialZipHelper zipHelper = new StickerFetchMaterialZipHelper();

    /**
     * Call this before load(). A memory hit notifies at once, and with no listener that
     * notification is simply skipped.
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }



    /**
     * Work runs on the io scheduler and both callbacks arrive on the main thread. Each call
     * replaces loadDisposable, so release disposes only the most recent request.
     */
    public void loadData(DataCallback callback) {
        loadDisposable = EffectDataRepository.getInstance().getEffectData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameData -> notifyLoaded(callback, gameData), e -> notifyError(callback, e));
    }

    private static void notifyLoaded(DataCallback callback, EffectDataResult gameData) throws Exception {
        MLog.debug("StickerModel", "gameData:" + gameData);
        if (callback != null) {
            callback.onResult(gameData);
        }
    }

    /**
     * The callback gets only the throwable's message, which is null for exceptions created without
     * one.
     */
    private static void notifyError(DataCallback callback, Throwable e) throws Exception {
        e.printStackTrace();
        MLog.error("StickerModel", "gameData:" + e.getMessage());
        if (callback != null) {
            callback.onFailure(e.getMessage());
        }
    }


    /**
     * Download reporting goes to the given stateListener, not to this model's listener.
     */
    public void fetchMaterial(StickerItem item, StickerFetchMaterialZipHelper.StateListener stateListener) {

        zipHelper.startDownload(item, stateListener);
    }

    public void release() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) {
            cacheDisposable.dispose();
        }
    }


    public void load() {
        // 首先检查内存缓存，不需要sdcard操作
        if (loadFromMemory()) {
            return;
        }
        // 其次从sdcard获取本地数据，可能需要runloop
        loadFromCache();
    }

    /**
     * 从内存获取数据
     *
     * @return true:成功获取，false:加载失败
     */
    private boolean loadFromMemory() {
        if (cachedData != null) {
            MLog.debug("StickerModel", "loadFromMemory:" + cachedData);
            updateData(cachedData);
            if (listener != null) {
                listener.onStateData(cachedData, 1);
            }
            return true;
        }
        return false;
    }

    /**
     * 从Cache(runloop recoupling)获取数据,从本地加载数据耗时操作要放到runloop中。
     */
    private void loadFromCache() {
        // Only delivery is switched to the main thread here. Where the disk read itself runs is
        // decided inside loadCachedEffectData.
        cacheDisposable = EffectListPreloader.loadCachedEffectData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EffectDataResult>() {
                    @Override
                    public void accept(EffectDataResult gameData) throws Exception{
                        handleCachedData(gameData);

                    }
                    public void handleCachedData(EffectDataResult gameData) throws Exception{
                        // A null result means nothing usable was cached, so it falls back to the
                        // network, as a read error does below.
                        if (gameData == null) {
                            loadFromRemote();
                            return;
                        }
                        cachedData = gameData;
                        updateData(cachedData);
                        MLog.debug("StickerModel", "loadFromCache:" + cachedData);
                        if (listener != null) {
                            listener.onStateData(cachedData, 2);
                        }
                    }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception{
                        handleCacheError(throwable);

                    }
                    public void handleCacheError(Throwable throwable) throws Exception{
                        loadFromRemote();

                    }
        });
    }

    /**
     * 从网络获取数据
     */
    private void loadFromRemote() {
        MLog.info("StickerModel", "loadFromRemote");
        // On success the result becomes the shared memory copy and is written to disk, so later
        // loads stop at an earlier step. On failure only onStatus(3) is sent.
        loadData(new DataCallback() {
            @Override
            public void onResult(EffectDataResult gameData) {
                MLog.debug("StickerModel", "stickerData:" + gameData);
                cachedData = gameData;
                EffectListPreloader.cacheEffectData(cachedData);
                updateData(cachedData);
                if (listener != null) {
                    listener.onStateData(cachedData, 3);
                }
            }
            @Override
            public void onFailure(String msg) {
                MLog.error("StickerModel", "gameData:" + msg);
                if (listener != null) {
                    listener.onStatus(3);
                }
            }
        });
    }

    /**
     * Rebuilds the collections from scratch. stickers and the map are emptied first, but
     * stickerTypes only after the data is known to be non-empty. So null or empty input empties
     * the sticker lists but keeps the old type list.
     */
    private void updateData(EffectDataResult stickerData) {
        if (!FP.empty(stickers)) {
            stickers.clear();
        }
        if (!FP.empty(stickersByCategory)) {
            stickersByCategory.clear();
        }

        if(stickerData== null) return;

        if(FP.empty(stickerData.data)){
            return;
        }

        List<EffectCategory> stickerCategories = stickerData.data;
        List<StickerItem> items;
        if (!FP.empty(stickerTypes)) {
            stickerTypes.clear();
        }

        // 解析出来的数据先遍历  分类,把分类添加到slot中
        for (EffectCategory category : stickerCategories) {
            StickerTypeItem typeItem = new StickerTypeItem();
            typeItem.setTypeId(category.id);
            typeItem.setData(category);
            stickerTypes.add(typeItem);
        }

        // A category with no icons still got a type entry above but gets no map entry, so
        // getStickersByCategory returns null for it. Example: category 5 with three icons and
        // category 7 with none give two type items, three stickers with positions 0, 1 and 2 and
        // type 5, and a map holding only key 5.
        for (EffectCategory category : stickerCategories) {
            List<EffectItem> list = category.icons;
            if (FP.empty(list)) {
                continue;
            }
            items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                StickerItem item = new StickerItem();
                // position is the index within its own category, not within the flat stickers
                // list.
                item.position = i;
                EffectItem data = list.get(i);
                item.type = category.id;
                item.setEffectItem(data);
                item.id = data.id;
                item.isSelected = false;
                item.itemType = StickerItem.ITEM_TYPE_NORMAL;
                item.downloadState = StickerItem.DOWNLOAD_STATE_NONE;

                // This runs after the defaults above are set, so any state it writes replaces
                // them.
                EffectListPreloader.markPreloadedState(item, data);

                items.add(item);

            }
            stickers.addAll(items);
            // A repeated category id replaces the earlier map entry, while the flat list keeps the
            // stickers of both.
            stickersByCategory.put(category.id, items);
        }
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }

    public List<StickerTypeItem> getStickerTypes() {
        return stickerTypes;
    }

    /**
     * Returns null both before any data has loaded and for an id with no entry.
     */
    public List<StickerItem> getStickersByCategory(int type) {
        if (!FP.empty(stickersByCategory)) {
            return stickersByCategory.get(type);
        }
        return null;
    }

    public SparseArray<List<StickerItem>> getStickerMap() {
        return stickersByCategory;
    }

    public interface DataCallback {
        void onResult(EffectDataResult stickerData);

        void onFailure(String message);
    }


    /**
     * mode names the source: 1 for memory, 2 for the disk cache, 3 for the network. onStatus(3)
     * reports a network failure.
     */
    public interface StateListener {
        void onStatus(int mode);

        void onStateData(EffectDataResult data, int mode);
    }
}

/*
 * Drives the expression picker. It loads tabs of items through GameModel, puts a favorites tab
 * built from stored favorites in front of them, tracks the selected item, and downloads or applies
 * an item when it is picked. A pick flows from selectItem to GameModel.downloadItem, which
 * receives this presenter as listener; the resulting states reach onState, then onUnzipped or
 * onAlreadyDownloaded, then handleItemSelect, which posts RxBus events and saves the item as a
 * favorite. The static selectedItemId and selectedItemType outlive instances: saveFavorite sets
 * them and clearSelection resets them. A new presenter copies selectedItemId into autoSelectId so
 * that selectAutoItem can reselect that item after data loads. Every view callback is skipped
 * while view is null.
 */
package com.obmevel.camera.main.camera.record.game.preload;

import android.util.SparseArray;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.camera.core.SmallVideoCore;
import com.obmevel.camera.data.EntityLoader;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.ExpressFavoritesEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.game.GameDataPreloader;
import com.obmevel.camera.main.camera.record.game.GameModel;
import com.obmevel.camera.main.camera.record.game.data.GameBean;
import com.obmevel.camera.main.camera.record.game.data.GameData;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.data.GameSelection;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;
import com.obmevel.camera.main.camera.record.game.event.GameItemChangeEvent;
import com.obmevel.camera.main.camera.record.game.event.GameItemSelectEvent;
import com.obmevel.camera.main.camera.record.game.event.GameLoadEvent;
import com.obmevel.camera.main.camera.record.game.event.GameRefreshEvent;
import com.obmevel.camera.main.camera.record.game.event.GuideShowEvent;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpressionRecordPresenter extends BasePresenter<GamePreloadListener> implements GameModel.DataLoadListener, FetchMaterialZipHelper.StateListener {
    private static final String TAG = "ExpressionRecordPresenter";
    /**
     * Shared by all instances. saveFavorite writes it after an item is applied, clearSelection
     * sets it back to -1, and the constructor reads it as the id to reselect.
     */
    public static int selectedItemId = -1;
    /**
     * Tab type of the remembered selection. The value -1 means none, and selectAutoItem then does
     * nothing.
     */
    public static int selectedItemType = -1;

    private GameModel tabManager;
    /**
     * Favorites tab with id -100, created lazily by loadFavorites through getTabs. getItemsByType
     * dereferences it, so getTabs must run first.
     */
    private GameSelection favoriteTab;
    /**
     * Id that selectAutoItem looks for after a load; -1 turns auto selection off.
     */
    private int autoSelectId = -1;
    private int selectedIndex = -1;
    private EntityLoader favoritesStore;
    /**
     * Holds only fully downloaded favorites, most recently used first. Each item's position equals
     * its index in this list.
     */
    private List<GameItem> favoriteItems = new ArrayList<>();
    /**
     * Caches favorite items by id, so that rebuilding the favorites reuses the same GameItem
     * objects along with their current flags and download state.
     */
    private SparseArray<GameItem> itemsById = new SparseArray<>();

    public ExpressionRecordPresenter() {
        tabManager = new GameModel();
        tabManager.setListener(this);
        init();
        favoritesStore = new EntityLoader();
        // setAutoSelectId runs last, so an item chosen under an earlier presenter becomes the
        // target once loadData delivers data.
        initData();
        setAutoSelectId(selectedItemId);
    }

    private void init() {
    }

    public void setAutoSelectId(int autoId) {
        autoSelectId = autoId;
    }

    private void initData() {
    }

    /**
     * Triggers a data load, and the load's result reaches onLoaded.
     */
    public void loadData() {
        tabManager.loadGameData();
    }

    /**
     * Reselects the remembered item after a load. It returns early when either the id or the type
     * is -1. If the tab lacks the item, it only calls onPreloadStart. Otherwise it reports the
     * item's index, marks it selected and refreshes its cell, but does not download or apply it.
     */
    private void selectAutoItem() {
        MLog.info(TAG, "autoSelId:" + autoSelectId);
        if (autoSelectId == -1 || selectedItemType == -1) {
            return;
        }
        GameItem selectedItem = findAutoSelectItem(selectedItemType);
        if (selectedItem == null) {
            if (view != null) {
                view.onPreloadStart();
            }
            return;
        }
        selectedIndex = findItemPosition(selectedItem.type, selectedItem.id);

        if (view != null) {
            view.onProgress(selectedIndex, selectedItem.type);
        }
        selectedItem.isSelected = true;
        if (view != null) {
            view.onRangeUpdate(selectedItem.type, selectedItem.position);
        }
    }

    /**
     * Linear scan of favoriteItems for type -100, or of GameModel's items for any other type. It
     * returns 0 when the id is missing, so a miss looks the same as the first slot.
     */
    public int findItemPosition(int type, int id) {
        // -100 is the favorites tab
        if (type == -100) {
            for (int i = 0; i < favoriteItems.size(); i++) {
                if (favoriteItems.get(i).id == id) {
                    return i;
                }
            }
        } else {
            List<GameItem> items = tabManager.getItemsByType(type);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == id) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same scan as findItemPosition, but it matches autoSelectId and returns the item itself, or
     * null when absent.
     */
    private GameItem findAutoSelectItem(int type) {
        if (type == -100) {
            for (int i = 0; i < favoriteItems.size(); i++) {
                GameItem item = favoriteItems.get(i);
                if (item.id == autoSelectId) {
                    return item;
                }
            }
        } else {
            List<GameItem> items = tabManager.getItemsByType(type);
            for (int i = 0; i < items.size(); i++) {
                GameItem item = items.get(i);
                if (item.id == autoSelectId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Resets the static remembered selection, then unselects every flagged item in favoriteItems
     * and in GameModel's item list. Only cells whose flag actually changed are refreshed.
     */
    public void clearSelection() {
        selectedItemType = -1;
        selectedItemId = -1;

        if (!FP.empty(favoriteItems)) {
            for (GameItem item : favoriteItems) {
                if (item.isSelected) {
                    item.isSelected = false;
                    if (view != null) {
                        view.onRangeUpdate(item.type, item.position);
                    }
                }
            }
        }

        // An empty GameModel list ends the method here, after favorites were already cleared
        // above.
        if (FP.empty(tabManager.getGameItems())) {
            return;
        }

        for (GameItem item : tabManager.getGameItems()) {
            if (item.isSelected) {
                item.isSelected = false;
                if (view != null) {
                    view.onRangeUpdate(item.type, item.position);
                }
            }
        }
    }

    /**
     * Picking the already selected item does nothing. Otherwise every other selection is cleared
     * first, so that only this item stays flagged. The download state then picks the path: none or
     * error starts a download whose progress arrives in onState, finished applies the item at
     * once, and downloading only shows a message.
     */
    public void selectItem(final int type, final GameItem item) {
        if (item.isSelected) {
            MLog.info(TAG, "selectItem:" + item.isSelected);
            return;
        }
        clearSelection();
        item.isSelected = true;

        if (view != null) {
            view.onRangeUpdate(item.type, item.position);
        }

        //无特效
        if (item.itemType == GameItem.ITEM_TYPE_NONE) {
            sendNoneSelectEvent();
            return;
        }

        if (item.downloadState == GameItem.DOWNLOAD_STATE_NONE) {
            tabManager.downloadItem(item, this);
        } else if (item.downloadState == GameItem.DOWNLOAD_STATE_FINISH) {
            handleItemSelect(item);
        } else if (item.downloadState == GameItem.DOWNLOAD_STATE_DOWNLOADING) { //正在下载中
            if (view != null) {
                view.onResourceReady(BasicConfig.getInstance().getAppContext().getString(R.string.downloading));
            }
        } else if (item.downloadState == GameItem.DOWNLOAD_STATE_ERROR) {
            tabManager.downloadItem(item, this);   //重新下载
        }
    }

    /**
     * Handles the no-effect item: posts a GuideShowEvent and then a GameRefreshEvent, with no item
     * attached to either.
     */
    public void sendNoneSelectEvent() {
        GuideShowEvent event = new GuideShowEvent();
        MLog.info(TAG, "sendNoneItemSelectEvent");
        RxBus.getDefault().post(event);
        GameRefreshEvent refreshEvent = new GameRefreshEvent();
        RxBus.getDefault().post(refreshEvent);
    }

    /**
     * Applies a ready item. The view and a GameItemSelectEvent always receive the item first. The
     * expression event and favorite save follow only when not recording, when a voice item (type 1
     * or 2) is allowed, and when the item is still selected. A different pick made while the
     * download ran clears this item's flag, so its late arrival stops at that check.
     */
    private void handleItemSelect(GameItem GameItem) {
        if (view != null) {
            view.onGameItemLoaded(GameItem);
        }
        RxBus.getDefault().post(new GameItemSelectEvent(GameItem, isRecording()));

        if (isRecording()) {
            GameItem.isSelected = false;
            MLog.warn(TAG, "sendItemSelectEvent is recording! ");
            return;
        }

        if (isVoiceType(GameItem.type)) {
            if (isExpressionDisabled(GameItem)) {
                GameItem.isSelected = false;
                MLog.warn(TAG, "sendItemSelectEvent voice expression unable! ");
                return;
            }
        }
        if (!GameItem.isSelected) {
            MLog.warn(TAG, "sendItemSelectEvent selectItem change");
            return;
        }
        GameExpressionSelectEvent event = new GameExpressionSelectEvent(GameItem);
        MLog.info(TAG, "sendItemSelectEvent");
        RxBus.getDefault().post(event);
        // saveFavorite runs last, so only items actually applied get stored and remembered for
        // reselection.
        saveFavorite(GameItem);
    }

    private boolean isVoiceType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * Returns true for a null item, while SmallVideoCore reports a state above 0, or while
     * ExpressionCore is in use. setItemEnable only records for the log which check matched, with 3
     * overriding 2.
     */
    private boolean isExpressionDisabled(GameItem data) {
        if (data == null) {
            MLog.info(TAG, "[isExpressionEnable] music expression disable, data is null! ");
            return true;
        }
        int setItemEnable = 0;
        int state = CoreManagerBase.getCore(SmallVideoCore.class).getState();
        if (state > 0) {
            setItemEnable = 2;
        }
        boolean using = CoreManagerBase.getCore(ExpressionCore.class).isUsing();
        if (using) {
            setItemEnable = 3;
        }

        if (setItemEnable > 0) {
            MLog.info(TAG, "[isExpressionEnable] music expression disable, setItemEnable=" + setItemEnable + ", id=" + data.id);
            return true;
        }
        return false;
    }

    /**
     * A failed load hands the view an empty GameData, so onGameDataLoaded is called on failure as
     * well as success.
     */
    @Override
    public void onLoadFailed(int from) {
        MLog.info(TAG, "onError from:" + from);
        if (view != null) {
            view.onGameDataLoaded(new GameData());
        }
    }

    @Override
    public void onLoaded(GameData data, int sourceType) {
        handleDataResult(data, sourceType);
    }

    /**
     * Source 1 only shows the data. Sources 2 and 3 also run auto selection, but only while a view
     * is attached. Any other source value is ignored.
     */
    private void handleDataResult(GameData data, int sourceType) {
        switch (sourceType) {
            case 1: {
                if (view != null) {
                    view.onGameDataLoaded(data);
                }
                break;
            }
            case 2:
            case 3: {
                if (view != null) {
                    view.onGameDataLoaded(data);
                    selectAutoItem();
                }
                break;
            }
        }
    }

    /**
     * Builds a new list of GameModel's groups with the favorites tab at index 0. loadFavorites
     * runs only on the first call, so favorites saved later are not added to favoriteItems by this
     * presenter.
     */
    public List<GameSelection> getTabs() {
        List<GameSelection> data = new ArrayList<>();
        data.addAll(tabManager.getGameGroups());
        if (favoriteTab == null) {
            loadFavorites();
        }
        data.add(0, favoriteTab);
        return data;
    }

    /**
     * Creates the favorites tab (id -100, selected) and fills favoriteItems from stored favorites,
     * newest use first. An entry missing from itemsById is rebuilt from its stored fields with
     * state NONE and passed to GameDataPreloader.refreshItemState. Only items whose state is then
     * FINISH are listed, numbered 0, 1, 2 in order.
     */
    private void loadFavorites() {
        if (favoriteTab == null) {
            favoriteTab = new GameSelection();
            GameData.DataBean bean = new GameData.DataBean();
            bean.id = -100;
            favoriteTab.setPosition(bean.id);
            favoriteTab.setDataBean(bean);
            favoriteTab.setSelected(true);
        }
        List<ExpressFavoritesEntity> favorites =
            EntityRepository.getInstance().getExpressFavorites(0);
        // With no stored favorites, favoriteItems keeps whatever it already held.
        if (!FP.empty(favorites)) {
            favoriteItems.clear();
            Collections.sort(favorites, (o1, o2) -> compareByTime(o1, o2));
            int time = 0;
            for (ExpressFavoritesEntity entity : favorites) {
                GameItem item = itemsById.get(entity.getExpressId());
                if (item == null) {
                    item = new GameItem();
                    GameBean bean = new GameBean();
                    bean.id = entity.getExpressId();
                    bean.operationType = entity.getOperationType();
                    bean.name = entity.getName();
                    bean.md5 = entity.getMd5();
                    bean.thumb = entity.getThumb();
                    bean.tip = entity.getTip();
                    bean.url = entity.getUrl();
                    bean.resourceType = entity.getResourceType();
                    bean.topicName = entity.getTopicName();
                    bean.recommendPic = entity.getRecommendPic();
                    bean.expandJson = entity.getExpandJson();
                    item.type = favoriteTab.getDataBean().id;
                    item.setGameBean(bean);
                    item.id = bean.id;
                    item.isSelected = false;
                    item.itemType = GameItem.ITEM_TYPE_NORMAL;
                    item.downloadState = GameItem.DOWNLOAD_STATE_NONE;
                    GameDataPreloader.refreshItemState(item, bean);
                }
                if (item.downloadState == GameItem.DOWNLOAD_STATE_FINISH) {
                    item.position = time;
                    favoriteItems.add(item);
                    itemsById.put(item.id, item);
                    time++;
                }
            }
        }
    }

    /**
     * Orders by use time, descending. For example, times 300 and 100 compare as -1, which puts 300
     * first.
     */
    private static int compareByTime(ExpressFavoritesEntity o1, ExpressFavoritesEntity o2) {
        if (o1.getUseTime() < o2.getUseTime()) {
            return 1;
        } else if (o1.getUseTime() > o2.getUseTime()) {
            return -1;
        }
        return 0;
    }

    /**
     * Looks up the stored favorite by id, using the same second argument 0 as loadFavorites. When
     * none exists it builds one from the item's GameBean. It stamps the current time so the item
     * sorts first on the next load, then records the item as the static remembered selection.
     */
    private void saveFavorite(GameItem item) {
        ExpressFavoritesEntity entity = EntityRepository.getInstance().getExpressFavorite(item.getGameBean().id,
                                                                                          0);
        if (entity == null) {
            entity = new ExpressFavoritesEntity();
            entity.setExpressId(item.getGameBean().id);
            entity.setName(item.getGameBean().name);
            entity.setOperationType(item.getGameBean().operationType);
            entity.setMd5(item.getGameBean().md5);
            entity.setThumb(item.getGameBean().thumb);
            entity.setTip(item.getGameBean().tip);
            entity.setUrl(item.getGameBean().url);
            entity.setResourceType(item.getGameBean().resourceType);
            entity.setRecommendPic(item.getGameBean().recommendPic);
            entity.setExpandJson(item.getGameBean().expandJson);
        }
        entity.setUseTime(System.currentTimeMillis());
        EntityRepository.getInstance().saveExpressFavorite(entity);
        selectedItemId = item.id;
        selectedItemType = item.type;
    }

    /**
     * Puts favoriteItems under key -100 into whatever array getItemsSparseArray returns. This
     * needs favoriteTab to exist already.
     */
    public SparseArray<List<GameItem>> getItemsByType() {
        SparseArray<List<GameItem>> data = tabManager.getItemsSparseArray();
        data.put(favoriteTab.getDataBean().id, favoriteItems);
        return data;
    }

    /**
     * Dispatches FetchMaterialZipHelper states. DOWNLOAD_SUC only logs, because the item is
     * applied after STATE_UNZIPPED.
     */
    @Override
    public void onState(FetchMaterialZipHelper.StateMessage msg) {
        MLog.debug(TAG, "processState:" + msg);
        switch (msg.state) {
            case FetchMaterialZipHelper.STATE_DOWNLOAD_SUC:
                MLog.info(TAG, "STATE_DOWNLOAD_SUC");
                break;
            case FetchMaterialZipHelper.STATE_DOWNLOAD_START:
                onDownloadStart(msg);
                break;
            case FetchMaterialZipHelper.STATE_DOWNLOADING:
                onDownloadProgress(msg);
                break;
            case FetchMaterialZipHelper.STATE_DOWNLOAD_FAILED:
                onDownloadError(msg);
                break;
            case FetchMaterialZipHelper.STATE_UNZIPPED:
                onUnzipped(msg);
                break;
            case FetchMaterialZipHelper.STATE_DOWNLOADED:
                onAlreadyDownloaded(msg);
                break;
            default:
                MLog.info(TAG, "unknow state:" + msg.state);
                break;
        }
    }

    /**
     * Marks the item finished at 100% and applies it; handleItemSelect then decides whether it is
     * still the selected one.
     */
    private void onUnzipped(FetchMaterialZipHelper.StateMessage msg) {
        GameItem item = msg.item;
        if (item == null) {
            return;
        }
        item.progeress = 100;
        item.downloadState = GameItem.DOWNLOAD_STATE_FINISH;
        if (view != null) {
            view.onRangeUpdate(item.type, item.position);
        }
        handleItemSelect(item);
    }

    /**
     * The percentage is already stored on the item by the helper, so this only refreshes the cell
     * and posts a GameItemChangeEvent.
     */
    private void onDownloadProgress(FetchMaterialZipHelper.StateMessage msg) {
        GameItem item = msg.item;
        if (item == null) {
            return;
        }
        if (view != null) {
            view.onRangeUpdate(item.type, item.position);
        }
        RxBus.getDefault().post(new GameItemChangeEvent(item.position, item, isRecording()));
    }

    /**
     * Setting progress to 0 also resets the baseline the helper compares against when it throttles
     * progress reports.
     */
    private void onDownloadStart(FetchMaterialZipHelper.StateMessage msg) {
        GameItem item = msg.item;
        if (item == null) {
            return;
        }
        MLog.info(TAG, "onDownloadStart");
        item.downloadState = GameItem.DOWNLOAD_STATE_DOWNLOADING;
        item.progeress = 0;
        if (view != null) {
            view.onPreloadFinish();
            view.onRangeUpdate(item.type, item.position);
        }
    }

    /**
     * A network error leaves downloadState untouched, because STATE_DOWNLOAD_START was never sent.
     * Download and unzip errors set ERROR, so the next selectItem retries. Each known code ends in
     * showToast, which clears all selection.
     */
    private void onDownloadError(FetchMaterialZipHelper.StateMessage msg) {
        GameItem item = msg.item;
        if (item == null) {
            return;
        }
        MLog.info(TAG, "onDownloadError code:" + msg.errorCode);
        switch (msg.errorCode) {
            case FetchMaterialZipHelper.STATE_ERROR_NETWORK:
                showToast(BasicConfig.getInstance().getAppContext().getString(R.string.str_network_not_capable));
                break;
            case FetchMaterialZipHelper.STATE_ERROR_DOWNLOAD:
                item.downloadState = GameItem.DOWNLOAD_STATE_ERROR;
                if (view != null) {
                    view.onRangeUpdate(item.type, item.position);
                }
                showToast(BasicConfig.getInstance().getAppContext().getString(R.string.download_failed));
                break;
            case FetchMaterialZipHelper.STATE_ERROR_UNZIP:
                item.downloadState = GameItem.DOWNLOAD_STATE_ERROR;
                if (view != null) {
                    view.onRangeUpdate(item.type, item.position);
                }
                showToast(BasicConfig.getInstance().getAppContext().getString(R.string.unzip_failed));
                break;
            default:
                MLog.info(TAG, "unknow errorCode:" + msg.errorCode);
                break;
        }
    }

    /**
     * A material already on disk is marked ready and selected, then goes through the same
     * selection path as an unzipped one.
     */
    private void onAlreadyDownloaded(FetchMaterialZipHelper.StateMessage msg) {
        GameItem item = msg.item;
        if (item == null) {
            return;
        }
        // Clearing first also resets the static selection, so this item is the only one flagged
        // when handleItemSelect checks isSelected.
        resetSelection();
        MLog.info(TAG, "onDownloaded");
        item.downloadState = GameItem.DOWNLOAD_STATE_FINISH;
        item.isSelected = true;
        item.progeress = 100;
        if (view != null) {
            view.onRangeUpdate(item.type, item.position);
        }
        handleItemSelect(item);
    }

    public void resetSelection() {
        clearSelection();
    }

    /**
     * Failure path: posts a GameLoadEvent, shows the message through the view or, when none is
     * attached, as a long toast, then clears all selection.
     */
    private void showToast(String msg) {
        RxBus.getDefault().post(new GameLoadEvent());
        if (view != null) {
            view.onPreloadFailed(msg);
        } else {
            ToastHelper.showLong(msg);
        }
        resetSelection();
    }

    private boolean isRecording() {
        return false;
    }
}

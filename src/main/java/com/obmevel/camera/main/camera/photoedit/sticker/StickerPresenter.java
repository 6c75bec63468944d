/*
 * Drives the sticker picker. StickerModel loads categories and stickers, and a favorites category
 * is built from stored ExpressFavoritesEntity records and put first. Selecting an item clears the
 * other selections. A downloaded item then posts a selection event on RxBus; otherwise the model
 * fetches its material, and download states return through onStateChanged before the selection is
 * posted. Model results arrive through onStateData or onStatus. Sources 2 and 3 also apply a
 * pending auto-selection. getStickerTypes must run before getStickerItemsMap or addToFavorites,
 * because both dereference favoritesType, which only loadFavorites creates.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.util.SparseArray;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.core.SmallVideoCore;
import com.obmevel.camera.data.EntityLoader;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.ExpressFavoritesEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.EffectCategory;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerTypeItem;
import com.obmevel.camera.main.camera.photoedit.sticker.model.Placeholder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerExpression;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerSlot;
import com.obmevel.camera.main.camera.photoedit.sticker.preload.EffectListPreloader;
import com.obmevel.camera.main.camera.photoedit.sticker.preload.StickerFetchMaterialZipHelper;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.obmevel.baseui.animation.ToastHelper;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerPresenter extends BasePresenter<StickerViewCallback> implements StickerModel.StateListener, StickerFetchMaterialZipHelper.StateListener {

    /**
     * Id of a sticker to select once data arrives. -1 means nothing is pending, and
     * applyAutoSelect resets it to -1 after one attempt.
     */
    private int autoSelectId = -1;//等待自动选择的

    private int selectedPosition = -1;//选中的

    private StickerModel dataManager;

    /**
     * Favorite stickers ordered by most recent use, with each item's position equal to its index
     * in this list.
     */
    private List<StickerItem> favoriteItems = new ArrayList<>();

    /**
     * Synthetic category with id -100 that heads the type list and keys the favorites list in the
     * item map.
     */
    private StickerTypeItem favoritesType;

    /**
     * Favorite items by sticker id, used to reuse an existing favorite object instead of building
     * a duplicate.
     */
    private SparseArray<StickerItem> itemsById = new SparseArray<>();


    private EntityLoader favoriteHelper;

    public StickerPresenter() {
        dataManager = new StickerModel();
        dataManager.setListener(this);
        favoriteHelper = new EntityLoader();
        init();
    }

    @Override
    public void detachView() {
        super.detachView();
        favoriteHelper.cancel();
        dataManager.release();
    }


    /**
     * Calls load() on the model; teardown of the model happens in onDestroy.
     */
    public void loadData() {
        dataManager.load();
    }


    /**
     * Looks the pending id up across all stickers, then clears it so it is tried only once. If no
     * sticker matches, the view is just refreshed. Otherwise the item's index inside its own
     * category becomes the selection, the view is told, a StickerSlot is posted and the item is
     * selected as if tapped.
     */
    private void applyAutoSelect() {
        MLog.info("ExpressionRecordPresenter", "autoSelId:" + autoSelectId);
        if (autoSelectId == -1) {
            return;
        }

        final StickerItem item = findAutoSelectItem();
        autoSelectId = -1;
        if (item == null) {
            if (view != null) {
                view.onRefresh();
            }
            return;
        }
        selectedPosition = indexOfItem(item.type, item.id);
        if (view != null) {
            view.onDownloadProgress(selectedPosition, item.type);
        }
        RxBus.getDefault().post(new StickerSlot(item.type, selectedPosition, item));
        selectItem(selectedPosition, item);

    }

    /**
     * Linear search in the category's list. If no id matches, 0 is returned rather than -1, so
     * callers cannot tell a miss from the first item.
     */
    public int indexOfItem(int type, int itemId) {
        List<StickerItem> stickers = dataManager.getStickersByCategory(type);
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).id == itemId) {
                return i;
            }
        }
        return 0;

    }

    private StickerItem findAutoSelectItem() {
        for (int i = 0; i < dataManager.getStickers().size(); i++) {
            StickerItem item = dataManager.getStickers().get(i);
            if (item.id == autoSelectId) {
                return item;
            }
        }
        return null;
    }


    /**
     * Clears the flag on favorites and on all model stickers, notifying the view per changed cell.
     * An empty favorites list skips only the first loop, while an empty model list ends the method
     * early.
     */
    public void clearSelection() {
        if (!FP.empty(favoriteItems)) {
            for (StickerItem item : favoriteItems) {
                if (item.isSelected) {
                    item.isSelected = false;
                    if (view != null) {
                        view.onStateChanged(item.type, item.position);
                    }
                }
            }
        }
        if (FP.empty(dataManager.getStickers())) {
            return;
        }

        for (StickerItem item : dataManager.getStickers()) {
            if (item.isSelected) {
                item.isSelected = false;
                if (view != null) {
                    view.onStateChanged(item.type, item.position);
                }
            }
        }
    }

    /**
     * An item that is already selected and still not downloaded is ignored, so repeated taps
     * during a download do not start a second fetch. Otherwise the item becomes the only selected
     * one. A NONE-type item posts a Placeholder. For other items the download state picks the
     * step: NONE and ERROR fetch, FINISH posts the selection, and DOWNLOADING shows a message.
     */
    public void selectItem(int position, StickerItem item) {
        if (item.isSelected && item.downloadState != StickerItem.DOWNLOAD_STATE_FINISH) {
            MLog.info("ExpressionRecordPresenter", "selectItem:" + item.isSelected);
            return;
        }

        clearSelection();
        item.isSelected = true;
        if (view != null) {
            view.onStateChanged(item.type, item.position);
        }

        if (item.itemType == StickerItem.ITEM_TYPE_NONE) {
            sendNoneItemSelectEvent();
            return;
        }

        if (item.downloadState == StickerItem.DOWNLOAD_STATE_NONE) {
            dataManager.fetchMaterial(item, this);
        } else if (item.downloadState == StickerItem.DOWNLOAD_STATE_FINISH) {
            sendItemSelectEvent(item);
        } else if (item.downloadState == StickerItem.DOWNLOAD_STATE_DOWNLOADING) {
            if (view != null) {
                view.onError(BasicConfig.getInstance().getAppContext().getString(R.string.downloading));
            }
        } else if (item.downloadState == StickerItem.DOWNLOAD_STATE_ERROR) {
            dataManager.fetchMaterial(item, this);
        }
    }

    public void sendNoneItemSelectEvent() {
        Placeholder placeholderSelect = new Placeholder();
        MLog.info("ExpressionRecordPresenter", "sendNoneItemSelectEvent");
        RxBus.getDefault().post(placeholderSelect);
    }

    /**
     * 发送道具选中事件，并记录到喜好道具
     */
    private void sendItemSelectEvent(StickerItem item) {
        if (view != null) {
            view.onStickerSelected(item);
        }
        // Music types 1 and 2 are checked against recording and expression use before selection.
        if (isMusicExpressionType(item.type)) {
            boolean bool = isExpressionDisabled(item);
            if (bool) {
                item.isSelected = false;
                MLog.warn("ExpressionRecordPresenter", "sendItemSelectEvent voice expression unable! ");
                return;
            }
        }
        if (item.isSelected) {
            StickerExpression expressionSelect = new StickerExpression(item);
            MLog.info("ExpressionRecordPresenter", "sendItemSelectEvent");
            RxBus.getDefault().post(expressionSelect);
        } else {
            MLog.warn("ExpressionRecordPresenter", "sendItemSelectEvent selectItem change");
            return;
        }
        // Only reached after a StickerExpression was posted, so only successful selections update
        // use time and the favorites order.
        addToFavorites(item);
    }

    /**
     * Compares the decimal text of type with "1" and "2"; this gives the same result as type == 1
     * || type == 2.
     */
    private boolean isMusicExpressionType(int type) {
        return "1".equals(String.valueOf(type)) || "2".equals(String.valueOf(type));
    }

    /**
     * 音频玩法是否不可选
     *
     * @return true不可选, false可选
     */
    private boolean isExpressionDisabled(StickerItem data) {
        if (data == null) {
            MLog.info("ExpressionRecordPresenter", "[isExpressionEnable] music expression disable, data is null! ");
            return true;
        }

        // Becomes 2 if SmallVideoCore reports a state above 0, and 3 if ExpressionCore is in use,
        // the later check winning. Any value above 0 disables the item, and the number only
        // appears in the log.
        int setItemEnable = 0;
        if (CoreManagerBase.getCore(SmallVideoCore.class).getState() > 0) {
            setItemEnable = 2;
        }
        if (CoreManagerBase.getCore(ExpressionCore.class).isUsing()) {
            setItemEnable = 3;
        }
        if (setItemEnable > 0) {
            MLog.info("ExpressionRecordPresenter",
                    "[isExpressionEnable] music expression disable, setItemEnable=" + setItemEnable + ", id=" + data.id);
            return true;
        }
        return false;
    }

    @Override
    public void onStateData(EffectDataResult result, int from) {
        dispatchResult(result, from);
    }

    @Override
    public void onStatus(int from) {
        MLog.info("ExpressionRecordPresenter", "onError from:" + from);
        if (view != null) {
            view.onDataLoaded(new EffectDataResult());
        }
    }

    /**
     * Source 1 only delivers data. Sources 2 and 3 also run the pending auto-selection, and only
     * when a view is attached. Other sources are ignored.
     */
    private void dispatchResult(EffectDataResult data, int from) {
        switch (from) {
            case 1:
                if (view != null) {
                    view.onDataLoaded(data);
                }
                break;
            case 2:
            case 3:
                if (view != null) {
                    view.onDataLoaded(data);
                    applyAutoSelect();
                }
                break;
            default:
                break;
        }
    }


    //ui data process
    public List<StickerTypeItem> getStickerTypes() {
        List<StickerTypeItem> result = new ArrayList<>();
        result.addAll(dataManager.getStickerTypes());
        if (favoritesType == null) {
            loadFavorites();
        }
        result.add(0, favoritesType);
        return result;
    }


    /**
     * The favorites category is created once, but the stored records are re-read on every call. An
     * empty result leaves the current favoriteItems untouched. Stored records are sorted newest
     * first. Each is matched to an existing object by id or rebuilt, with EffectListPreloader
     * deciding its download state. Only FINISH items are kept, and they are numbered without gaps.
     * For example, three records whose middle one is not downloaded give positions 0 and 1.
     */
    private void loadFavorites() {
        if (favoritesType == null) {
            favoritesType = new StickerTypeItem();
            EffectCategory categoryItem = new EffectCategory();
            categoryItem.id = -100;
            favoritesType.setTypeId(categoryItem.id);
            favoritesType.setData(categoryItem);
            favoritesType.setFavorites(true);

        }

        List<ExpressFavoritesEntity> items = EntityRepository.getInstance().getExpressFavorites(1);
        if (!FP.empty(items)) {
            this.favoriteItems.clear();
            Collections.sort(items, StickerPresenter::compareFavorites);
            int i = 0;
            for (ExpressFavoritesEntity data : items) {
                StickerItem item = itemsById.get(data.getExpressId());
                if (item == null) {
                    item = new StickerItem();
                    EffectItem effectItem = new EffectItem();
                    effectItem.id = data.getExpressId();
                    effectItem.operationType = data.getOperationType();
                    effectItem.name = data.getName();
                    effectItem.md5 = data.getMd5();
                    effectItem.thumb = data.getThumb();
                    effectItem.tip = data.getTip();
                    effectItem.url = data.getUrl();
                    effectItem.resourceType = data.getResourceType();
                    effectItem.topicName = data.getTopicName();
                    effectItem.recommendPic = data.getRecommendPic();
                    effectItem.expandJson = data.getExpandJson();

                    item.type = favoritesType.getData().id;
                    item.setEffectItem(effectItem);
                    item.id = effectItem.id;
                    item.isSelected = false;
                    item.itemType = StickerItem.ITEM_TYPE_NORMAL;
                    item.downloadState = StickerItem.DOWNLOAD_STATE_NONE;
                    EffectListPreloader.markPreloadedState(item, effectItem);
                }

                if (item.downloadState == StickerItem.DOWNLOAD_STATE_FINISH) {
                    item.position = i++;
                    favoriteItems.add(item);
                    itemsById.put(item.id, item);
                }
            }
        }
    }

    /**
     * Sorts by use time in descending order; for example, times 500 and 300 order the 500 record
     * first.
     */
    private static int compareFavorites(ExpressFavoritesEntity data1, ExpressFavoritesEntity data2) {
        if (data1.getUseTime() < data2.getUseTime()) {
            return 1;
        } else if (data1.getUseTime() > data2.getUseTime()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Looks up the stored record for this id with favorites kind 1, creating one from the item's
     * effect data if absent. It then stamps the current time and saves it. In memory the favorite
     * moves to the front, or a FINISH-state copy is built and inserted there. All positions are
     * renumbered so the view can address cells by position.
     */
    private void addToFavorites(StickerItem item) {
        ExpressFavoritesEntity entity = EntityRepository.getInstance().getExpressFavorite(item.getEffectItem().id, 1);
        if (entity == null) {
            entity = new ExpressFavoritesEntity();
            entity.setExpressId(item.getEffectItem().id);
            entity.setName(item.getEffectItem().name);
            entity.setOperationType(item.getEffectItem().operationType);
            entity.setMd5(item.getEffectItem().md5);
            entity.setThumb(item.getEffectItem().thumb);
            entity.setTip(item.getEffectItem().tip);
            entity.setUrl(item.getEffectItem().url);
            entity.setResourceType(item.getEffectItem().resourceType);
            entity.setRecommendPic(item.getEffectItem().recommendPic);
            entity.setExpandJson(item.getEffectItem().expandJson);
            entity.setFavoritesFrom(1);
        }
        entity.setUseTime(System.currentTimeMillis());
        EntityRepository.getInstance().saveExpressFavorite(entity);

        StickerItem favoriteItem = itemsById.get(item.id);
        int i = 0;
        if (favoriteItem != null) {
            favoriteItems.remove(favoriteItem);
            favoriteItems.add(0, favoriteItem);
        } else {
            favoriteItem = new StickerItem();
            EffectItem effectItem = new EffectItem();
            effectItem.id = entity.getExpressId();
            effectItem.operationType = entity.getOperationType();
            effectItem.name = entity.getName();
            effectItem.md5 = entity.getMd5();
            effectItem.thumb = entity.getThumb();
            effectItem.tip = entity.getTip();
            effectItem.url = entity.getUrl();
            effectItem.resourceType = entity.getResourceType();
            effectItem.topicName = entity.getTopicName();
            effectItem.recommendPic = entity.getRecommendPic();
            effectItem.expandJson = entity.getExpandJson();

            favoriteItem.type = favoritesType.getData().id;
            favoriteItem.setEffectItem(effectItem);
            favoriteItem.id = effectItem.id;
            favoriteItem.isSelected = false;
            favoriteItem.itemType = StickerItem.ITEM_TYPE_NORMAL;
            favoriteItem.downloadState = StickerItem.DOWNLOAD_STATE_FINISH;
            itemsById.put(favoriteItem.id, favoriteItem);
            favoriteItems.add(0, favoriteItem);
        }

        for (StickerItem stickerItem : favoriteItems
        ) {
            stickerItem.position = i++;
        }

        if (view != null) {
            view.onCategoryChanged(favoritesType.getTypeId());
        }
    }

    /**
     * Returns the model's map with the favorites list stored under the favorites category id;
     * whether that map is the model's own instance depends on StickerModel.
     */
    public SparseArray<List<StickerItem>> getStickerItemsMap() {
        SparseArray<List<StickerItem>> result = dataManager.getStickerMap();
        result.put(favoritesType.getData().id, favoriteItems);
        return result;
    }


    //local process

    @Override
    public void onStateChanged(StickerFetchMaterialZipHelper.StateEvent event) {
        MLog.debug("ExpressionRecordPresenter", "processState:" + event);
        switch (event.state) {
            case 2:
                onDownloadStart(event);
                break;
            case 3:
                onDownloadProgress(event);
                break;
            case 4:
                onDownloadFinished(event);
                break;
            case 5:
                MLog.info("ExpressionRecordPresenter", "STATE_DOWNLOAD_SUC");
                break;
            case 7:
                onDownloadSuccess(event);
                break;
            case 8:
                onDownloadError(event);
                break;
            default:
                MLog.info("ExpressionRecordPresenter", "unknow state:" + event.state);
                break;
        }
    }


    /**
     * Marks the item complete, then reuses sendItemSelectEvent. If the user picked something else
     * during the download, isSelected is false and nothing is posted.
     */
    private void onDownloadSuccess(StickerFetchMaterialZipHelper.StateEvent event) {
        StickerItem item = event.item;
        if (item == null) {
            return;
        }
        item.progeress = 100;
        item.downloadState = StickerItem.DOWNLOAD_STATE_FINISH;
        if (view != null) {
            view.onStateChanged(item.type, item.position);
        }

        sendItemSelectEvent(item);
    }

    private void onDownloadProgress(StickerFetchMaterialZipHelper.StateEvent event) {
        StickerItem item = event.item;
        if (item == null) {
            return;
        }
        if (view != null) {
            view.onStateChanged(item.type, item.position);
        }
    }

    private void onDownloadStart(StickerFetchMaterialZipHelper.StateEvent event) {
        StickerItem item = event.item;
        if (item == null) {
            return;
        }
        MLog.info("ExpressionRecordPresenter", "onDownloadStart");
        // Sets DOWNLOADING before the view is told, so a repeated tap in selectItem reports
        // "downloading" instead of fetching again.
        item.downloadState = StickerItem.DOWNLOAD_STATE_DOWNLOADING;
        item.progeress = 0;
        if (view != null) {
            view.onSelectionChanged();
            view.onStateChanged(item.type, item.position);
        }
    }

    private void onDownloadError(StickerFetchMaterialZipHelper.StateEvent event) {
        StickerItem item = event.item;
        if (item == null) {
            return;
        }

        MLog.info("ExpressionRecordPresenter", "onDownloadError code:" + event.errorCode);
        // Code 100 only shows a toast and leaves the state unchanged. Codes 101 and 102 set ERROR
        // so that the next selectItem fetches again. Every toast also clears the selection.
        switch (event.errorCode) {
            case 100:
                showToast(BasicConfig.getInstance().getAppContext().getString(R.string.str_network_not_capable));
                break;
            case 101:
                item.downloadState = StickerItem.DOWNLOAD_STATE_ERROR;
                if (view != null) {
                    view.onStateChanged(item.type, item.position);
                }
                showToast(BasicConfig.getInstance().getAppContext().getString(R.string.download_failed));
                break;
            case 102:
                item.downloadState = StickerItem.DOWNLOAD_STATE_ERROR;
                if (view != null) {
                    view.onStateChanged(item.type, item.position);
                }
                showToast(BasicConfig.getInstance().getAppContext().getString(R.string.unzip_failed));
                break;

            default:
                MLog.info("ExpressionRecordPresenter", "unknow errorCode:" + event.errorCode);
                break;
        }
    }

    private void onDownloadFinished(StickerFetchMaterialZipHelper.StateEvent event) {
        StickerItem item = event.item;
        if (item == null) {
            return;
        }
        // Clears all selections first so this item ends up as the only selected one.
        resetSelection();
        MLog.info("ExpressionRecordPresenter", "onDownloaded");
        item.downloadState = StickerItem.DOWNLOAD_STATE_FINISH;
        item.isSelected = true;
        item.progeress = 100;
        if (view != null) {
            view.onStateChanged(item.type, item.position);
        }
    }

    public void resetSelection() {
        clearSelection();
    }

    /**
     * Uses the view when attached and a global toast otherwise. In both cases the selection is
     * cleared afterwards.
     */
    private void showToast(String message) {
        if (view != null) {
            view.onMessage(message);
        } else {
            ToastHelper.showLong(message);
        }
        resetSelection();
    }

    private void init() {

    }
}

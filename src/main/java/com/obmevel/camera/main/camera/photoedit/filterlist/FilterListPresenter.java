/*
 * Builds the brick list for the photo filter strip. A filter category arrives from FilterModel's
 * category listener or from a FilterCategoryList bus event, and its items are copied into
 * filterItems. Each item becomes an EffectSelectInfo brick, followed by a trailing "ALL" brick.
 * For every brick a preview of the selected photo is rendered through the shared ImageProcessor
 * into a temp directory on external storage, and when the most recently started render finishes,
 * the view is shown brickInfos again. The view must be attached before data arrives, because
 * building bricks reads view.getSelectedPhoto(); detaching releases the processor and empties the
 * thumbnail directory.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zalsaza.api.common.ImageProcessor;
import com.zalsaza.api.process.ImageProcessListener;
import com.zalsaza.gpuimagefilter.filter.FilterController;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.camera.main.camera.edit.model.EffectCategory;
import com.obmevel.camera.main.camera.edit.model.EffectSelectInfo;
import com.obmevel.camera.main.camera.edit.model.LocalEffectCategory;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.obmevel.camera.main.camera.filter.FilterCategoryList;
import com.obmevel.camera.main.camera.filter.FilterModel;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yang.brickfw.BrickInfo;

/**
 * 滤镜列表Presenter
 */
public class FilterListPresenter extends BasePresenter<FilterListView> {

    private static final String TAG = "FilterListTabPresenter";

    /**
     * Handle of the filter currently installed on the processor's filter controller; zero means
     * none has been added yet, and each new render removes the previous handle before adding its
     * own.
     */
    private int hashId;

    private EventBinder eventBinder;
    private List<LocalEffectItem> filterItems = new ArrayList<>();
    private List<LocalEffectItem> selectedItems = new ArrayList<>();
    private List<EffectCategory> categories = new ArrayList<>();
    private List<LocalEffectCategory> categoryList = new ArrayList<>();
    /**
     * Copy of the list last built for the view; the render callback shows it again so newly
     * written thumbnails get picked up.
     */
    private List<BrickInfo> brickInfos = new ArrayList<>();

    private ImageProcessor processor = new ImageProcessor(BasicConfig.getInstance().getAppContext());
    /**
     * Effect id of the most recently started render; only a finish callback carrying this id
     * refreshes the view.
     */
    private int lastEffectId;

    @Override
    public void attachView(FilterListView filterListView) {
        super.attachView(filterListView);
        // The category listener is registered on attach, so its results always have a view to
        // render into.
        registerCategoryListener();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The processor is released and the cached thumbnails removed, so the next attach renders
        // them afresh.
        processor.release();
        clearThumbCache();
    }

    private void clearThumbCache() {
        FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/yoyi/.tempThumb", false);
    }

    private void registerCategoryListener() {
        FilterModel.getInstance().setCategoryListener(new FilterModel.CategoryListListener() {
            @Override
            public void onReceiveCategoryList(List<LocalEffectCategory> localEffectCategories) {
                synchronized (categoryList) {
                    categoryList = localEffectCategories;
                    // Only the first category is shown, so the list is expected to hold at least
                    // one entry.
                    applyCategory(localEffectCategories.get(0));
                }
            }
        });
    }

    @BusEvent
    public void onFilterCategoryBack(FilterCategoryList list) {
        MLog.info(TAG, "onDataBack :" + list);
        // Once items are loaded, later bus deliveries are ignored, so whichever source filled the
        // list first wins.
        if (filterItems.size() > 0) return;
        applyCategory(list.categories.get(0));
    }

    /**
     * 将滤镜item放入列表加载
     */
    private void applyCategory(LocalEffectCategory localEffectCategory) {
        // Without an attached view nothing is stored or shown.
        if (view != null) {
            List<LocalEffectItem> temp = localEffectCategory.icons;
            // The list is refilled in place; an empty category leaves filterItems empty, and
            // getFilterBricks then hands the view an empty list with no ALL brick.
            if (!FP.empty(filterItems)) {
                filterItems.clear();
            }
            if (!FP.empty(temp)) {
                filterItems.addAll(temp);
            }
            view.showBricks(getFilterBricks());
        }
    }

    /**
     * 将所有的滤镜设置到列表中
     */
    public List<BrickInfo> getFilterBricks() {
        List<BrickInfo> allBricks = new ArrayList<>();
        if (filterItems.size() <= 0) return allBricks;

        for (int i = 0; i < filterItems.size(); i++) {
            LocalEffectItem item = filterItems.get(i);
            EffectSelectInfo info = new EffectSelectInfo();
            info.item = item;
            info.path = view.getSelectedPhoto().getThumb();
            if (i == 0) info.enabled = true;
            generateThumbnail(info);
            allBricks.add(new BrickInfo("PHOTO_FILTER_LIST_ITEM_TYPE", info, 1));
        }
        allBricks.add(new BrickInfo("PHOTO_FILTER_LIST_ITEM_TYPE", createAllItem(), 1));
        brickInfos.clear();
        brickInfos.addAll(allBricks);
        MLog.debug(TAG, "getBrickData");
        return allBricks;
    }

    /**
     * Id -1000 is the value FilterViewItem checks to draw the ALL background and icon; no
     * thumbnail is generated for it.
     */
    private EffectSelectInfo createAllItem() {
        LocalEffectItem allItem = new LocalEffectItem();
        EffectSelectInfo allItemInfo = new EffectSelectInfo();
        allItem.info = new com.obmevel.camera.main.camera.edit.model.EffectItem();
        allItem.info.id = -1000;
        allItem.info.name = "ALL";
        allItemInfo.item = allItem;
        allItemInfo.path = view.getSelectedPhoto().getThumb();
        return allItemInfo;
    }

    /**
     * 选择一个滤镜item
     */
    public void selectItem(LocalEffectItem item) {
        selectedItems.clear();
        selectedItems.add(item);
        selectedItems.addAll(filterItems);
        refreshSelected();
    }

    private void refreshSelected() {
        if (view != null) view.showBricks(getSelectedBricks());
    }

    /**
     * Same construction as getFilterBricks, but over selectedItems; it also replaces brickInfos.
     */
    public List<BrickInfo> getSelectedBricks() {
        List<BrickInfo> allBricks = new ArrayList<>();
        if (selectedItems.size() <= 0) return allBricks;

        for (int i = 0; i < selectedItems.size(); i++) {
            LocalEffectItem item = selectedItems.get(i);
            EffectSelectInfo info = new EffectSelectInfo();
            if (i == 0) info.enabled = true;
            info.item = item;
            info.path = view.getSelectedPhoto().getThumb();
            generateThumbnail(info);

            allBricks.add(new BrickInfo("PHOTO_FILTER_LIST_ITEM_TYPE", info, 1));
        }
        allBricks.add(new BrickInfo("PHOTO_FILTER_LIST_ITEM_TYPE", createAllItem(), 1));
        brickInfos.clear();
        brickInfos.addAll(allBricks);

        return allBricks;
    }

    /**
     * The cache file is named <effect id>_<photo file name>, so effect 12 on /x/p.jpg becomes
     * .tempThumb/12_p.jpg. If that file exists, no render runs. Otherwise the single shared filter
     * is swapped for one loaded from the item's effect file, and the shared processor is pointed
     * at the photo and started. Each call therefore reconfigures the same processor and replaces
     * its listener.
     */
    private void generateThumbnail(final EffectSelectInfo info) {
        final String thumbDir = Environment.getExternalStorageDirectory() + "/yoyi/.tempThumb";
        FileUtils.createDir(thumbDir);
        final File file = new File(info.path);
        info.iconPath = thumbDir + "/" + info.item.info.id + "_" + file.getName();
        if (new File(info.iconPath).exists()) return;
        FilterController mRhw = processor.getFilterController();
        if (hashId > 0) {
            mRhw.removeFilter(hashId);
        }
        // The returned handle is kept so the next call can remove this filter first.
        hashId = mRhw.addFilter(8, "-1");
        Map<Integer, Object> effectFilePaths = new HashMap<>();
        effectFilePaths.put(1, info.item.effectPath);
        mRhw.updateFilterConfig(hashId, effectFilePaths);
        lastEffectId = info.item.info.id;
        // The effect id passed here comes back as i in onProcessFinish, and the save path is
        // rebuilt from it, matching iconPath for this item.
        processor.setImagePath(info.path, info.item.info.id);
        processor.setProcessListener(new ImageProcessListener() {
            @Override
            public void onProcessFinish(final Bitmap bitmap, String s, final int i) {
                MLog.debug(TAG, "onProcessFinish hashId =" + i + "; file =" + info.iconPath);
                ImageLoaderHelper.saveBitmap(bitmap, thumbDir + "/" + i + "_" + file.getName());
                // Earlier renders only save their files. The refresh for the last one rebinds
                // every cell, and each cell then finds its own iconPath on disk.
                if (i == lastEffectId) {
                    if (view != null) {
                        view.showBricks(brickInfos);
                    }
                }
            }
        });
        processor.startProcess();
        MLog.debug(TAG, "startProcess hashId =" + info.item.info.id);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; binding routes FilterCategoryList bus events to
        // onFilterCategoryBack.
        if (eventBinder == null) {
            eventBinder = new FilterListPresenterBinder<FilterListPresenter>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

/*
 * Builds the camera's filter lists, first from a filter pack bundled in the app and then from
 * effects fetched from the server. Registering either listener starts a background load if nothing
 * is loaded yet. That load copies the bundled pack, parses its JSON config into categories and
 * item lists, notifies the listeners, and then asks the server for more effects. Server categories
 * are matched by name to local ones. Each server effect zip is reused from cache or downloaded,
 * then unzipped and scanned for its effect file. Found effects are added to the shared lists on
 * the main thread, and the listeners are notified again.
 */
package com.obmevel.camera.main.camera.filter;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.basesdk.util.StorageUtils;
import com.obmevel.camera.core2.CameraCacheDirs;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.effect.EffectDataRepository;
import com.obmevel.camera.main.camera.edit.model.EffectCategory;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.obmevel.camera.main.camera.edit.model.LocalEffectCategory;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves the whole process through getInstance; its lists are shared by the loader
 * thread, the download callbacks and main-thread readers.
 */
public class FilterModel {
    private String filterJsonPath;
    private FilterListListener filterListener;
    private CategoryListListener categoryListener;
    /**
     * Items of the category named 推荐, both bundled and downloaded; this is the list handed to
     * filterListener.
     */
    private List<LocalEffectItem> recommendItems = new ArrayList<>();
    /**
     * Every bundled item from the parsed config; downloaded items are not added here.
     */
    private List<LocalEffectItem> allItems = new ArrayList<>();
    /**
     * Downloaded items whose effect file was found; cleared each time a server answer arrives.
     */
    private List<LocalEffectItem> serverItems = new ArrayList<>();
    /**
     * Set when a load starts and reset only when the server answer or its error arrives; while
     * set, requestFilterData returns at once.
     */
    private boolean requesting;
    private static LazySingleton<FilterModel> sInstance = new LazySingleton<FilterModel>() {

        @Override
        protected FilterModel newInstance() {
            return new FilterModel();
        }
    };

    private FilterModel() {
    }

    public static FilterModel getInstance() {
        return sInstance.get();
    }

    /**
     * Only stored; the load in requestFilterData builds its own config path and never reads this
     * value.
     */
    public void setFilterJsonPath(String filterJsonPath) {
        this.filterJsonPath = filterJsonPath;
    }

    public String getFilterJsonPath() {
        return filterJsonPath;
    }

    /**
     * Returns the field itself, so callers see later additions and the clear made by a new load.
     */
    public List<LocalEffectItem> getAllItems() {
        return allItems;
    }

    public List<LocalEffectItem> getServerItems() {
        return serverItems;
    }

    /**
     * Effect paths are built from the config's parent folder: a config in /c/unzip with an item
     * url of warm gives /c/unzip/warm/myeffect.ofeffect.
     */
    private void parseConfig(String filterJsonPath) {
        if(TextUtils.isEmpty(filterJsonPath)) {
            MLog.error("FilterModel","parse jsonPath is empty");
            return;
        }
        File file = new File(filterJsonPath);
        String category = file.getParent();
        FileReader fileReader = null;
        // A missing config returns without a log, unlike an empty path.
        if (!file.exists()) {
            return;
        }
        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException e) {
            MLog.error("FilterModel", "parse file error : ",e);
        }
        if (fileReader == null) {
            return;
        }
        // The whole file is read as one JSON object and written back to a string so JsonUtils can
        // map it onto EffectDataResult.
        String json = new JsonParser().parse(fileReader).getAsJsonObject().toString();
        EffectDataResult effectCategory = JsonUtils.fromJson(json, EffectDataResult.class);
        LocalEffectCategory localEffectCategory;
        LocalEffectItem localEffectItem;
        // Only categories is cleared here; allItems and recommendItems were already cleared in
        // requestFilterData before the task ran.
        categories.clear();
        for (EffectCategory categoryTemp : effectCategory.data) {
            localEffectCategory = new LocalEffectCategory();
            localEffectCategory.category = categoryTemp;
            for (EffectItem info : categoryTemp.icons) {
                localEffectItem = new LocalEffectItem();
                localEffectItem.effectPath = category + "/" + info.url + "/myeffect.ofeffect";
                localEffectItem.info = info;
                // The item with id 1001 also gets front and back effect paths, built the same way
                // from frontUrl and backUrl.
                if (info.id == 1001) {
                    localEffectItem.frontEffectPath = category + "/" + info.frontUrl + "/myeffect.ofeffect";
                    localEffectItem.backEffectPath = category + "/" + info.backUrl + "/myeffect.ofeffect";
                }
                localEffectCategory.icons.add(localEffectItem);
                if (categoryTemp.name.equals("推荐"))
                    recommendItems.add(localEffectItem);
                allItems.add(localEffectItem);
            }
            // Only these four category names get local drawable thumbs; any other category keeps
            // the thumb values it was created with.
            if (categoryTemp.name.equals("人")) {
                localEffectCategory.thumbResId = R.drawable.filter_icon_face;
                localEffectCategory.thumbResSelId = R.drawable.filter_icon_face_selected;
            } else if (categoryTemp.name.equals("景")) {
                localEffectCategory.thumbResId = R.drawable.filter_icon_landscape;
                localEffectCategory.thumbResSelId = R.drawable.filter_icon_landscape_selected;
            } else if (categoryTemp.name.equals("食物")) {
                localEffectCategory.thumbResId = R.drawable.filter_icon_food;
                localEffectCategory.thumbResSelId = R.drawable.filter_icon_food_selected;
            } else if (categoryTemp.name.equals("艺术")) {
                localEffectCategory.thumbResId = R.drawable.filter_icon_art;
                localEffectCategory.thumbResSelId = R.drawable.filter_icon_art_selected;
            }
            categories.add(localEffectCategory);
        }
    }

    /**
     * With recommended items already loaded, the listener is called at once on the caller's
     * thread; otherwise a load starts, and it calls the listener from its worker thread.
     */
    public void setFilterListener(FilterListListener listener) {
        this.filterListener = listener;
        if (recommendItems.size() > 0) {
            filterListener.onReceiveFilterList(recommendItems);
        }else {
            requestFilterData();
        }
    }

    /** The Flutter editor's name for {@link #setFilterListener}: the list goes to the listener, now or once loaded. */
    public void getFilterList(FilterListListener listener) {
        setFilterListener(listener);
    }

    /**
     * With categories loaded, they are posted on RxBus as a FilterCategoryList instead of being
     * passed to this listener; otherwise the load calls the listener directly.
     */
    public void setCategoryListener(CategoryListListener listener) {
        this.categoryListener = listener;
        if(categories.isEmpty()){
            requestFilterData();
        }else {
            RxBus.getDefault().post(new FilterCategoryList(categories));
        }
    }

    /**
     * A second call during a load returns early; the running task reads the listener fields when
     * it finishes, so a listener set meanwhile is still called.
     */
    private void requestFilterData(){

        if(requesting)
            return;

        requesting = true;
        allItems.clear();
        recommendItems.clear();
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Deleting the unzip folder first means the parse sees only what this copy wrote.
                StorageUtils.removeFileOrDir(CameraCacheDirs.getUnzipDir());
                FileUtils.copyAssetFile(BasicConfig.getInstance().getAppContext(), "filter.zip", CameraCacheDirs.getUnzipDir());
                parseConfig(CameraCacheDirs.getUnzipDir() + "/" + BasicConfig.getInstance().getAppContext().getResources().getString(R.string.filter_config_file));
                // Both callbacks here run on the executor thread, not the main thread.
                if (filterListener != null) {
                    filterListener.onReceiveFilterList(recommendItems);
                }
                if (categoryListener != null && !categories.isEmpty()) {
                    categoryListener.onReceiveCategoryList(categories);
                }
                // The server request starts only after the local parse, so its categories exist
                // for the name matching in mergeServerFilters.
                subscribeServerFilters();
            }
        });
    }

    private List<LocalEffectCategory> categories = new ArrayList<>();

    private Disposable requestDisposable;

    /**
     * Both subscription and observation use the io scheduler; success goes to mergeServerFilters
     * and failure to onServerFilterError, and both reset requesting.
     */
    private void subscribeServerFilters(){
        requestDisposable = EffectDataRepository.getInstance().getEffectData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(it -> {
                    mergeServerFilters(it);
                },e -> onServerFilterError(e));
    }

    /**
     * Server categories with no icons are skipped, and those whose name matches no local category
     * are ignored. For a match, the server thumb, selected thumb and id replace the local values,
     * and the icons are appended to the category model. Each icon is then wrapped in a new
     * LocalEffectItem and sent through the cache check.
     */
    private void mergeServerFilters(EffectDataResult dataResult) throws Exception {
        MLog.debug("FilterModel", "requestServerFilter EffectDataResult =" + dataResult);
        requesting = false;
        serverItems.clear();
        if (!dataResult.data.isEmpty()) {
            for (EffectCategory categoryTemp : dataResult.data) {
                if (categoryTemp.icons == null || categoryTemp.icons.isEmpty())
                    continue;
                for (LocalEffectCategory category : categories) {
                    if (category.category.name.equals(categoryTemp.name)) {
                        category.category.thumb = categoryTemp.thumb;
                        category.category.selectedThumb = categoryTemp.selectedThumb;
                        category.category.icons.addAll(categoryTemp.icons);
                        category.category.id = categoryTemp.id;
                        for (EffectItem effectItem : categoryTemp.icons) {
                            MLog.debug("FilterModel", "requestServerFilterItems EffectDataResult =" + effectItem);
                            LocalEffectItem serverEffect = new LocalEffectItem();
                            serverEffect.info = effectItem;
                            checkCacheAndDownload(serverEffect, category);
                        }
                    }
                }
            }
        }
    }

    private void onServerFilterError(Throwable e) throws Exception {
        MLog.error("FilterModel", "requestServerFilterItems throwable =" + e);
        requesting = false;
    }

    private void checkCacheAndDownload(LocalEffectItem effectItem, LocalEffectCategory category) {
        // With md5 abc, the cached zip is <download dir>/abcsv and it is extracted into <download
        // dir>/abc.
        final File file = new File(CameraCacheDirs.getDownloadDir(), effectItem.info.md5 + "sv");
        final File effectDir = new File(CameraCacheDirs.getDownloadDir() + File.separator + effectItem.info.md5);
        // An md5 whose resolved path leaves the download folder, such as one containing .., gets
        // no download or unzip.
        if (!isInsideDownloadDir(file) || !isInsideDownloadDir(effectDir)) {
            MLog.error("FilterModel", "checkCacheFile invalid md5 =" + effectItem.info.md5);
            return;
        }
        // An existing zip is reused without a new download.
        if (file.exists()) {
            MLog.debug("FilterModel", "checkCacheFile file exist");
            unzipAndRegister(category, effectItem, file);
        } else {
            downloadFilterZip(category, effectItem);
        }
    }

    private void downloadFilterZip(LocalEffectCategory category, LocalEffectItem effectItem) {
        // give up after three attempts
        effectItem.tryDownloadTime++;
        // The counter lives on the item, so the re-downloads that unzipAndRegister starts when no
        // effect file is found count toward the same limit.
        if (effectItem.tryDownloadTime > 3) {
            return;
        }
        final File file = new File(CameraCacheDirs.getDownloadDir(), effectItem.info.md5 + "sv");
        final String targetPath = file.getAbsolutePath();

        // Each call replaces this field, so release disposes only the most recent download.
        downloadDisposable = EffectDataRepository.getInstance().downloadEffectZip(effectItem.info.url, targetPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(downloadedFile -> onDownloadFinished(category, effectItem, downloadedFile),
                        e -> onDownloadError(e));
    }

    private void onDownloadFinished(LocalEffectCategory category, LocalEffectItem effectItem, File file) throws Exception {
        MLog.debug("FilterModel", "downLoadFilterFiles file =" + file);
        unzipAndRegister(category, effectItem, file);
    }

    /**
     * Errors are only logged; no retry starts from here.
     */
    private static void onDownloadError(Throwable e) throws Exception {
        MLog.error("FilterModel", "downLoadFilterFiles throwable =" + e);
    }

    /**
     * Canonical paths resolve .. and links before the prefix test. Adding the separator stops a
     * sibling from matching: with base /c/dl, the path /c/dlx/a does not start with /c/dl/. An
     * IOException counts as outside.
     */
    private static boolean isInsideDownloadDir(File file) {
        try {
            String base = new File(String.valueOf(CameraCacheDirs.getDownloadDir())).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            MLog.error("FilterModel", "resolve path error : ", e);
            return false;
        }
    }

    /**
     * Records the zip path, extracts it into the md5 folder and scans for the effect file. If a
     * path is found, the item is registered on the main thread; otherwise another download is
     * tried, subject to the attempt limit.
     */
    private void unzipAndRegister(LocalEffectCategory category, LocalEffectItem effectItem, File file) {
        effectItem.zipPath = file.getPath();
        String effectDir = CameraCacheDirs.getDownloadDir() + File.separator + effectItem.info.md5;
        FileUtils.unzipFile(file.getPath(), effectDir);
        scanEffectFiles(effectDir, effectItem);
        if (effectItem.effectPath != null) {
            // The lists are read on the main thread, so the finished download is added there.
            YYTaskExecutor.postToMainThread(() -> {
                category.icons.add(effectItem);
                serverItems.add(effectItem);
                // Only items of the category named 推荐 re-notify the filter listener, with the
                // whole recommended list; the category listener gets all categories after each
                // registered item.
                if (category.category.name.equals("推荐")) {
                    recommendItems.add(effectItem);
                    if (filterListener != null) {
                        filterListener.onReceiveFilterList(recommendItems);
                    }
                }
                if (categoryListener != null) {
                    categoryListener.onReceiveCategoryList(categories);
                }
            });
        } else {
            downloadFilterZip(category, effectItem);
        }
    }

    /**
     * Only filterListener is cleared; categoryListener and the loaded lists stay, so a later
     * setFilterListener gets the cached recommended items at once.
     */
    public void release() {
        if(requestDisposable != null){
            requestDisposable.dispose();
        }
        if(downloadDisposable != null){
            downloadDisposable.dispose();
        }
        filterListener = null;
    }

    private Disposable downloadDisposable;

    /**
     * Walks subfolders depth first; if several .ofeffect files exist, the last one visited sets
     * effectPath. A folder that cannot be listed leaves effectPath unchanged.
     */
    private void scanEffectFiles(String effectDir, LocalEffectItem itemData) {
        File dir = new File(effectDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanEffectFiles(file.getAbsolutePath(), itemData);
            } else if (file.getName().endsWith(".ofeffect")) {
                itemData.effectPath = file.getAbsolutePath();
            }
        }

    }

    /**
     * Called from the loader thread after the bundled load, and from the main thread after each
     * recommended download.
     */
    public interface FilterListListener {
        void onReceiveFilterList(List<LocalEffectItem> effectItems);
    }

    public interface CategoryListListener {
        void onReceiveCategoryList(List<LocalEffectCategory> categories);
    }
}

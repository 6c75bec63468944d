/*
 * Runs a photo grid over the shared PhotoModel. Attaching the view registers a model callback that
 * rebuilds the bricks whenever photos are applied; detaching disposes pending work and stops that
 * observation. In select mode a click toggles selection; otherwise it posts a PhotoItemHolder.
 * Select mode follows two bus events, PairHolder with rank 1 and CountHolder, and each switch
 * redraws the check marks through refreshSelectionUi. onReset and saveSelected pass the selected
 * items to a model asynchronously, collect their disposables, and on completion refresh the view
 * and clear the selection.
 */
package com.obmevel.camera.main.camera.album.presenter;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.CountHolder;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.holder.PhotoItemHolder;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoModel;
import com.obmevel.camera.main.camera.album.view.IPhotoListView;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import yang.brickfw.BrickInfo;

public class PhotoListPresenter extends BasePresenter<IPhotoListView> {

    /**
     * Incremented and decremented by clicks in select mode and reset to 0 elsewhere; it counts
     * toggles and is never recomputed from the items.
     */
    private int selectedCount;

    private PhotoModel photoManager;

    /**
     * Subscriptions from onReset and saveSelected, disposed together in detachView.
     */
    private List<Disposable> disposables;

    /**
     * True while multi-select is on; only the two bus handlers set it.
     */
    private boolean selectMode;

    private EventBinder eventBinder;

    public PhotoListPresenter() {
        photoManager = PhotoModel.getInstance();
        disposables = new ArrayList<>();

    }

    @Override
    public void attachView(IPhotoListView iPhotoListView) {
        super.attachView(iPhotoListView);
        // Each time the model applies photos, the whole brick list is rebuilt from the model;
        // nothing is drawn while no view is attached.
        photoManager.observePhotos(new PhotoModel.Callback() {
            @Override
            public void onPhotosApplied() {
                if (view != null) {
                    view.showBricks(buildBricks());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Pending deletes and saves are disposed before observation stops, so their callbacks do
        // not run afterwards.
        disposeAll();
        photoManager.stopObserving();
        super.detachView();
    }

    @NonNull
    public List<BrickInfo> buildBricks() {
        return photoManager.buildBrickList();
    }


    public long getAlbumId() {
        return photoManager.getAlbumId();
    }

    public String getAlbumName() {
        return photoManager.getAlbumName();
    }

    /**
     * The add item never toggles. Outside select mode, every item, the add item included, is
     * posted together with the model's album id.
     */
    public void onItemClicked(PhotoItem item) {
        if (selectMode && item.type != PhotoItem.TYPE_ADD_ITEM) {
            //multi select selectMode
            item.isSelected = !item.isSelected;
            // The selection flag changes even without a view, but the counter only moves while one
            // is attached.
            if (isViewAttached()) {
                view.showItemAt(item.position);
                // Editable follows whether any item is still selected after the toggle.
                view.setEditable(hasSelection());
                if (item.isSelected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
            }
        } else {
            if (item.type != PhotoItem.TYPE_ADD_ITEM) {
                // The normal item and the add item each send their own report.
                CaptureReporter.reportLutOpen();
            } else {
                CaptureReporter.reportBeautyOpen();
            }
            selectedCount = 0;
            RxBus.getDefault().post(new PhotoItemHolder(photoManager.getAlbumId(), item));
        }
    }

    @BusEvent
    public void onCaptureStateChanged(PairHolder event) {
        int code = event.size;
        int action = event.rank;
        // Only rank 1 is handled here; AlbumListPresenter takes rank 0.
        if (1 != action) {
            return;
        }

        // Only code 100 turns select mode on here, whereas AlbumListPresenter also accepts 102.
        if (100 == code) {
            selectMode = true;
        } else {
            selectMode = false;
        }
        refreshSelectionUi();
    }

    @BusEvent
    public void onSelectModeChanged(CountHolder holder) {
        // AlbumPresenter.expand posts 100, which turns select mode on; collapse posts 101, which
        // turns it off.
        if (100 == holder.count) {
            selectMode = true;
        } else {
            selectMode = false;
        }
        refreshSelectionUi();
    }

    public void setSortMode(int mode) {
        photoManager.setListMode(mode);
    }

    public void setAlbumId(long albumId) {
        photoManager.setAlbumId(albumId);
    }

    public void refresh() {
        photoManager.loadPhotos();
    }

    public boolean isMultiSelect() {
        return photoManager.isEditableAlbum();
    }

    /**
     * Selected photos are deleted through the album model, rows and files; failure and completion
     * both refresh the view, and completion reloads the grid and clears the selection.
     */
    public void onReset() {
        if (view != null) {
            view.onDataLoaded();
        }
        // Entities are gathered from getSelectedItems, so they follow the model's item order.
        final List<PhotoEntity> photos = new ArrayList<>();
        for (PhotoItem item : getSelectedItems()) {
            photos.add(item.getPhotoEntity());
        }
        // The model's album id and the selected entities go to AlbumModel; results are observed on
        // the main thread and the disposable is kept for detachView.
        final Disposable disposable = AlbumModel.getInstance().deletePhotos(photoManager.getAlbumId(), photos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> MLog.info("PhotoListPresenter", "state:" + state), throwable -> {
                    MLog.info("PhotoListPresenter", "throwable:" + throwable.getMessage());
                    if (view != null) {
                        view.refresh();
                    }
                }, () -> {
                    MLog.info("PhotoListPresenter", "complete");
                    if (view != null) {
                        view.refresh();
                        // The grid is reloaded here: the observation in the shared PhotoModel may
                        // have been stopped by another photo list's detachView.
                        refresh();
                        view.showBricks(buildBricks());
                        clearSelection();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Follows the same flow as onReset, but passes PhotoItems to PhotoModel.deletePhotoItems and
     * does not reload the grid on completion.
     */
    public void saveSelected() {
        if (view != null) {
            view.onDataLoaded();
        }
        final List<PhotoItem> items = getSelectedItems();
        final Disposable disposable = photoManager.deletePhotoItems(items).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                MLog.info("PhotoListPresenter", "isSuc:" + b);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info("PhotoListPresenter", "throwable:" + throwable.getMessage());
                if (view != null) {
                    //重新刷新
                    view.refresh();
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                MLog.info("PhotoListPresenter", "complete");
                if (view != null) {
                    //重新刷新
                    view.refresh();
                    clearSelection();
                }
                // Sits outside the view check, so the message appears even after detach.
                ToastHelper.showResourceFor(R.string.save_system_photo, Toast.LENGTH_SHORT);
            }
        });
        disposables.add(disposable);
    }

    private void refreshSelectionUi() {
        // Entering select mode disables editing until something is picked and shows the check
        // marks, and for editable albums it hides the selected-position marker. Leaving select
        // mode clears the selection first and reverses both.
        if (selectMode) {
            if (isViewAttached()) {
                view.setEditable(false);
                view.setItemChecked(View.VISIBLE, photoManager.isEditableAlbum());
                if (photoManager.isEditableAlbum()) {
                    view.setSelectedPosition(View.GONE);
                }
            }
        } else {
            clearSelection();
            if (isViewAttached()) {
                view.setItemChecked(View.GONE, photoManager.isEditableAlbum());
                if (photoManager.isEditableAlbum()) {
                    view.setSelectedPosition(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Resets every selected item and redraws only those that changed.
     */
    private void clearSelection() {
        selectedCount = 0;
        for (int i = 0; i < photoManager.getPhotoItems().size(); i++) {
            PhotoItem item = photoManager.getPhotoItems().get(i);
            if (item != null) {
                if (item.isSelected) {
                    item.isSelected = false;
                    if (isViewAttached()) {
                        view.showItemAt(item.position);
                    }
                }
            }
        }
        // Editing is disabled even when nothing was selected.
        if (isViewAttached()) {
            view.setEditable(false);
        }
    }

    private boolean isViewAttached() {
        return view != null;
    }

    /**
     * Stops at the first selected item; a null item list counts as no selection.
     */
    private boolean hasSelection() {
        if (photoManager.getPhotoItems() == null)
            return false;
        for (int i = 0; i < photoManager.getPhotoItems().size(); i++) {
            PhotoItem item = photoManager.getPhotoItems().get(i);
            if (item.isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list in model order, empty when the model has no items. The entries are the
     * model's own objects, so changing their flags changes the model's state.
     */
    public List<PhotoItem> getSelectedItems() {
        List<PhotoItem> selectedItems = new ArrayList<>();
        if (!FP.empty(photoManager.getPhotoItems())) {
            for (int i = 0; i < photoManager.getPhotoItems().size(); i++) {
                PhotoItem item = photoManager.getPhotoItems().get(i);
                if (item.isSelected) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    public List<PhotoItem> getPhotoItems() {
        return photoManager.getPhotoItems();
    }


    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Skips entries that are already disposed, then empties the list.
     */
    private void disposeAll() {
        for (int i = 0; i < disposables.size(); i++) {
            Disposable disposable = disposables.get(i);
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        disposables.clear();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused for every rebind.
        if (eventBinder == null) {
            eventBinder = new PhotoListPresenterBinder();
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

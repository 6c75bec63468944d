/*
 * Drives a photo grid whose items come from VideoComposePhotoManager. A tap either broadcasts a
 * PhotoClickEvent or toggles the item's selection, and the selected items feed save and delete
 * jobs that run on the view model. setViewModel must be called first, because most methods read
 * the view model. Selection lives in each PhotoItem's isSelected flag, and selectedCount tracks it
 * alongside. Save and delete subscriptions are collected and disposed in detachView.
 */
package com.obmevel.camera.main.camera.video.ui;

import androidx.annotation.NonNull;
import android.widget.Toast;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.video.viewmodel.VideoComposePhotoManager;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import yang.brickfw.BrickInfo;

public class PhotoListPresenter extends BasePresenter<IVideoComposePhotoListView> {

    /**
     * Save and delete subscriptions, disposed and cleared together when the view detaches.
     */
    private List<Disposable> disposables = new ArrayList<>();
    private boolean selectMode;
    private VideoComposePhotoManager viewModel;
    /**
     * Kept next to the isSelected flags rather than recomputed; getVisiblePhotos uses it to choose
     * between all items and only the selected ones.
     */
    private int selectedCount;

    public PhotoListPresenter() {
    }

    public void setViewModel(VideoComposePhotoManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void attachView(IVideoComposePhotoListView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        disposeSubscriptions();
        super.detachView();
    }

    @NonNull
    public List<BrickInfo> getBrickInfos() {
        return viewModel.getBrickInfos();
    }

    /**
     * Outside select mode, or for the add tile in any mode, the tap is broadcast on RxBus with the
     * album id and the count resets. Otherwise the item's selection flips. Example: in select mode
     * with two items selected and the view attached, tapping an unselected item raises the count
     * to 3 and enables the action buttons.
     */
    public void onPhotoClicked(PhotoItem photoItem) {
        if (!selectMode || photoItem.type == PhotoItem.TYPE_ADD_ITEM) {
            selectedCount = 0;
            RxBus.getDefault().post(new PhotoClickEvent(viewModel.getAlbumId(), photoItem));
        } else {
            photoItem.isSelected = !photoItem.isSelected;
            if (isViewAttached()) {
                view.refreshItem(photoItem.position);
                // hasSelection rescans every item rather than relying on selectedCount.
                view.setActionsEnabled(hasSelection());
                if (photoItem.isSelected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
            }
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        updateSelectMode();
    }

    public void selectAll(boolean select) {
        // The count is set to the full list size up front; for example, 12 items give 12 when
        // selecting and 0 when clearing.
        selectedCount = select ? viewModel.getPhotoItems().size() : 0;
        for (int i = 0; i < viewModel.getPhotoItems().size(); i++) {
            PhotoItem item = viewModel.getPhotoItems().get(i);
            if (item != null) {
                item.isSelected = select;
                if (isViewAttached()) {
                    view.refreshItem(item.position);
                }
            }
        }
        // The action buttons follow the requested state directly, without rescanning the items.
        view.setActionsEnabled(select);
    }

    /**
     * The selection is collected before the save starts. The progress indicator is hidden on error
     * and on completion, and only completion clears the selection and shows the saved toast.
     */
    public void saveSelectedPhotos() {
        if (view != null) {
            view.showProgress();
        }

        List<PhotoItem> selectedPhotos = getSelectedPhotos();
        // Results are observed on the main thread because the callbacks touch the view.
        Disposable disposable = viewModel.savePhotosToSystem(selectedPhotos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuc) throws Exception {
                        MLog.info("PhotoListPresenter", "isSuc:" + isSuc);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.info("PhotoListPresenter", "throwable:" + throwable.getMessage());
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info("PhotoListPresenter", "complete");
                        if (view != null) {
                            view.hideProgress();
                            clearSelection();
                        }
                        ToastHelper.showResourceFor(R.string.save_system_photo, Toast.LENGTH_SHORT);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The removed list is captured up front and the count is reset at once, before the deletion
     * finishes. On completion the bricks are redrawn and the actions are disabled.
     */
    public void removeSelectedPhotos() {
        final List<PhotoItem> removedPhotos = getSelectedPhotos();
        Disposable disposable = viewModel.deletePhotos(removedPhotos)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(state -> PhotoListPresenter.logState(state), throwable -> PhotoListPresenter.logError(throwable), () -> PhotoListPresenter.this.onRemoveComplete(removedPhotos));
        disposables.add(disposable);
        selectedCount = 0;
    }

    private static void logState(Object state) throws Exception {
        MLog.info("PhotoListPresenter", "state:" + state);
    }

    private static void logError(Throwable throwable) throws Exception {
        MLog.info("PhotoListPresenter", "throwable:" + throwable.getMessage());
    }

    private void onRemoveComplete(List<PhotoItem> removedPhotos) throws Exception {
        MLog.info("PhotoListPresenter", "complete");
        refreshView(removedPhotos);
        view.setActionsEnabled(false);
    }

    /**
     * Pulls fresh bricks from the view model for the redraw; with an empty removed list the loop
     * body never runs and nothing is redrawn.
     */
    private void refreshView(List<PhotoItem> removedPhotos) {
        for (PhotoItem removedPhoto : removedPhotos) {
            view.showBricks(getBrickInfos());
        }
    }

    /**
     * Leaving select mode drops every selection. Entering it disables the action buttons until an
     * item is selected.
     */
    private void updateSelectMode() {
        if (!selectMode) {
            clearSelection();
            if (isViewAttached()) {
            }
        } else {
            if (isViewAttached()) {
                view.setActionsEnabled(false);
            }
        }
    }

    /**
     * Only items that are currently selected get refreshed, so unchanged cells are not redrawn.
     */
    private void clearSelection() {
        selectedCount = 0;
        for (int i = 0; i < viewModel.getPhotoItems().size(); i++) {
            PhotoItem item = viewModel.getPhotoItems().get(i);
            if (item != null && item.isSelected) {
                item.isSelected = false;
                if (isViewAttached()) {
                    view.refreshItem(item.position);
                }
            }
        }
        view.setActionsEnabled(false);
    }

    private boolean isViewAttached() {
        return view != null;
    }

    private boolean hasSelection() {
        // A null list counts as no selection; the loop stops at the first selected item.
        if (viewModel.getPhotoItems() == null) {
            return false;
        }
        for (int i = 0; i < viewModel.getPhotoItems().size(); i++) {
            PhotoItem item = viewModel.getPhotoItems().get(i);
            if (item.isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list in view-model order, which is empty when there are no items.
     */
    public List<PhotoItem> getSelectedPhotos() {
        List<PhotoItem> selectedPhotos = new ArrayList<>();
        if (!FP.empty(viewModel.getPhotoItems())) {
            for (int i = 0; i < viewModel.getPhotoItems().size(); i++) {
                PhotoItem item = viewModel.getPhotoItems().get(i);
                if (item.isSelected) {
                    selectedPhotos.add(item);
                }
            }
        }
        return selectedPhotos;
    }

    /**
     * With no recorded selection every item is returned, otherwise only the selected ones. For
     * example, 5 items with 2 selected yield those 2, and with 0 selected they yield all 5.
     */
    public List<PhotoItem> getVisiblePhotos() {
        List<PhotoItem> selectedPhotos = new ArrayList<>();
        if (!FP.empty(viewModel.getPhotoItems())) {
            if (getSelectedCount() == 0) {
                selectedPhotos.addAll(viewModel.getPhotoItems());
            } else {
                for (int i = 0; i < viewModel.getPhotoItems().size(); i++) {
                    PhotoItem item = viewModel.getPhotoItems().get(i);
                    if (item.isSelected) {
                        selectedPhotos.add(item);
                    }
                }
            }
        }
        return selectedPhotos;
    }

    /**
     * Null and already disposed entries are skipped, then the list is emptied.
     */
    private void disposeSubscriptions() {
        for (int i = 0; i < disposables.size(); ++i) {
            Disposable disposable = disposables.get(i);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}

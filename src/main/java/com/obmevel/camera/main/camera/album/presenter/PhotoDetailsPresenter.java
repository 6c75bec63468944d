/*
 * Backs a single-photo pager over the items held by the shared PhotoModel. showPhoto sets the
 * button and editable state and positions the pager at the requested photo. toggleSelect and
 * updateSelected keep the editable state in step with the model's album size, and toggleSelect
 * also posts LongPairHolder events. deletePhoto removes a photo through AlbumModel and redraws the
 * rest. saveToAlbum runs asynchronously with results on the main thread, and its subscriptions are
 * collected and disposed when the view detaches.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.LongPairHolder;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoModel;
import com.obmevel.camera.main.camera.album.view.AlbumPhotoView;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PhotoDetailsPresenter extends BasePresenter<AlbumPhotoView> {

    /**
     * Set by showPhoto and sent in each LongPairHolder from toggleSelect; it is -1 until then.
     */
    private long albumId;
    private long pendingId;
    /**
     * Subscriptions from saveToAlbum, disposed together in detachView.
     */
    private List<Disposable> disposables;

    private PhotoModel photoManager;

    public PhotoDetailsPresenter() {
        pendingId = -1;
        albumId = -1;
        disposables = new ArrayList<>();
        photoManager = PhotoModel.getInstance();
    }

    /**
     * Shows the photo list positioned at the photo with the given id.
     */
    public void showPhoto(long albumId, long photoId) {
        this.albumId = albumId;
        if (view != null) {
            view.setButtonsVisible(photoManager.isEditableAlbum());
            // Editable only when the photo id equals the model's album size, the same test that
            // toggleSelect and updateSelected use.
            view.setEditable(photoManager.getAlbumSize() == photoId);
            List<PhotoItem> items = photoManager.getPhotoItems();
            int position = -1;
            // Linear search for the first item with the id; position stays -1 when none matches.
            for (int i = 0, len = items.size(); i < len; i++) {
                PhotoItem item = items.get(i);
                if (item.getPhotoEntity().getId() == photoId) {
                    position = i;
                    break;
                }
            }
            view.setPhotos(items, position);
        }
    }

    @Override
    public void detachView() {
        // Disposing first keeps save callbacks from reaching a view that is going away.
        disposeSaves();
        super.detachView();
    }

    public void toggleSelect(PhotoItem item) {
        if (view == null) return;

        // When the item's id equals the album size, the model's album photo is cleared with -1 and
        // -1 is posted; otherwise the item's id is removed and posted. For example, with album
        // size 5, item 5 posts (albumId, -1) and item 3 posts (albumId, 3).
        if (item.getPhotoId() == photoManager.getAlbumSize()) {
            view.setEditable(false);
            photoManager.removeAlbumPhoto(-1);
            RxBus.getDefault().post(new LongPairHolder(albumId, -1));
        } else {
            view.setEditable(true);
            photoManager.removeAlbumPhoto(item.getPhotoId());
            RxBus.getDefault().post(new LongPairHolder(albumId, item.getPhotoId()));
        }
    }

    public void updateSelected(PhotoItem item) {
        if (view == null) {
            return;
        }
        // Applies the same id-equals-album-size test as showPhoto, without touching the model.
        view.setEditable(item.getPhotoId() == photoManager.getAlbumSize());
    }

    /**
     * Shows loading when a view is attached, then hands a one-item list to the model's
     * deletePhotoItems. The call runs even without a view.
     */
    public void saveToAlbum(PhotoItem item) {
        if (view != null) {
            view.showLoading();
        }
        List<PhotoItem> items = new ArrayList<>();
        items.add(item);
        // Results come back on the Android main thread so the callbacks can touch the view; the
        // disposable is kept for detachView.
        final Disposable disposable = photoManager.deletePhotoItems(items).
                observeOn(AndroidSchedulers.mainThread()).subscribe(PhotoDetailsPresenter::onSaveSucceeded, this::onSaveFailed, this::onSaveComplete);
        disposables.add(disposable);
    }

    private static void onSaveSucceeded(Boolean isSuc) throws Exception {
        MLog.info("PhotoDetailsPresenter", "isSuc:" + isSuc);
    }

    /**
     * The error path only logs and hides the loading indicator; no message is shown.
     */
    private void onSaveFailed(Throwable throwable) throws Exception {
        MLog.info("PhotoDetailsPresenter", "throwable:" + throwable.getMessage());
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Completion hides loading and shows the save message resource.
     */
    private void onSaveComplete() throws Exception {
        MLog.info("PhotoDetailsPresenter", "complete");
        if (view != null) {
            view.hideLoading();
            view.showPhotoAt(R.string.save_system_photo);
        }
    }

    private void disposeSaves() {
        for (int i = 0; i < disposables.size(); i++) {
            Disposable disposable = disposables.get(i);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    /**
     * Deletes the photo's row and files through AlbumModel, then shows the remaining photos; the
     * view closes itself when none are left.
     */
    public void deletePhoto(PhotoItem item) {
        AlbumModel.getInstance().removePhoto(item.getPhotoEntity());
        if (view != null) {
            // The model holds no items until an album's photos were loaded.
            List<PhotoItem> items = photoManager.getPhotoItems();
            // Copies the list so the removal below leaves the model's own list unchanged; remove
            // matches by PhotoItem equality.
            List<PhotoItem> remaining = items == null ? new ArrayList<>() : new ArrayList<>(items);
            remaining.remove(item);
            // Passes position -1, the same value showPhoto uses when no photo matched.
            view.setPhotos(remaining, -1);
        }
    }

    public void onItemBound(PhotoItem item) {
    }
}

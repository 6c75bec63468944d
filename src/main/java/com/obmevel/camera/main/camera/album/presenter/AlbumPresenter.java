/*
 * Drives the album screen between its album page and a photo list, and toggles an expanded state.
 * loadAlbum reads the album the view shows from the shared AlbumModel and turns its photos into
 * PhotoItems. onAlbumChanged reacts to AlbumRef bus events by showing that album's photos, or the
 * video list, in edit mode. expand and collapse flip the expanded flag and post a CountHolder with
 * 100 or 101, which PhotoListPresenter.onSelectModeChanged reads as select mode on or off.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.holder.AlbumRef;
import com.obmevel.camera.main.camera.album.holder.CountHolder;
import com.obmevel.camera.main.camera.album.data.AlbumSelection;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.view.AlbumListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;

import java.util.ArrayList;
import java.util.List;

public class AlbumPresenter extends BasePresenter<AlbumListView> {

    private AlbumModel albumManager;

    /**
     * Flipped only by expand and collapse, and only while a view is attached.
     */
    private boolean expanded;

    private EventBinder eventBinder;

    public AlbumPresenter() {
        expanded = false;
        albumManager = AlbumModel.getInstance();
    }

    public List<AlbumSelection> getPhotoList() {
        return albumManager.getTabs();
    }

    /**
     * Does nothing while detached, when the album id is 0 or less, or when the model has no album
     * with that id.
     */
    public void loadAlbum() {
        if (view != null) {
            if (view.isPhotoListShown()) {
                //请求当前相册内的所有列表Item
                long albumId = view.getAlbumId();
                if (albumId > 0) {
                    AlbumEntity entity = albumManager.getAlbum(albumId);
                    if (entity != null) {
                        List<PhotoEntity> list = entity.getPhotoList();
                        List<PhotoItem> items = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PhotoEntity en = list.get(i);
                            // Each item records its index in the album's photo list as its
                            // position.
                            items.add(new PhotoItem(en, i, true));
                        }
                        // Leaves edit mode after showing the list, whereas onAlbumChanged enters
                        // it.
                        view.showPhotoList(items, 200, albumId);
                        view.exitEditMode();
                    }
                }
            } else {
                view.showAlbumPage();
            }
        }
    }

    @BusEvent
    public void onAlbumChanged(AlbumRef ref) {
        // Events without an album are ignored.
        if (ref.album == null) return;
        int mode = 200;
        if (ref.album.isVideoDefault) {
            mode = 201;
        }
        // Video-default albums show the video list; other albums show the photo items carried in
        // the event.
        if (ref.album.isVideoDefault) {
            if (view != null) {
                view.showVideoList();
                view.enterEditMode();
            }
        } else {
            List<PhotoItem> items = ref.album.photoList;
            if (view != null) {
                view.showPhotoList(items, mode, ref.album.albumId);
                view.enterEditMode();
            }
        }
    }

    /**
     * Posts only on the change from false to true, so a second call posts nothing. Without a view,
     * neither the flag nor the bus changes.
     */
    public void expand() {
        if (!expanded) {
            if (view != null) {
                view.hideButtons();
                expanded = !expanded;
                postModeEvent(100);
            }
        }
    }

    private void postModeEvent(int mode) {
        RxBus.getDefault().post(new CountHolder(mode));
    }

    /**
     * Mirrors expand: it acts only when expanded and a view is attached, then posts 101.
     */
    public void collapse() {
        if (expanded) {
            if (view != null) {
                view.enterEditMode();
                expanded = !expanded;
                postModeEvent(101);
            }
        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new AlbumPresenterBinder();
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

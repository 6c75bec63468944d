/*
 * Keeps an album list on screen. When the view attaches it starts album and photo loads, and each
 * completion rebuilds the bricks from the shared AlbumModel. Capture-state bus events with rank 0
 * switch every album item's isEditState on or off, and a true flag is reapplied after each reload.
 * The album list comes in through setAlbums and is refilled in place, so setAlbums must run before
 * the view attaches or an event arrives. Loads are cancelled on detach, and bus delivery follows
 * onEventBind and onEventUnBind through AlbumListPresenterBinder.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.data.EntityLoader;
import com.obmevel.camera.data.EntityLoaderFactory;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.view.BrickListView;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import yang.brickfw.BrickInfo;

public class AlbumListPresenter extends BasePresenter<BrickListView> {
    /**
     * Supplied by setAlbums and refilled in place by refreshView. refreshView, setAllChecked,
     * syncAlbumNames and buildItems all read it with no null check.
     */
    private List<AlbumItem> albums;

    private EntityLoader dataSource;

    private EventBinder eventBinder;

    /**
     * Set by onCaptureStateChanged and kept so that a later reload can reapply the edit state to
     * fresh items.
     */
    private boolean isCapturing;
    private AlbumModel albumManager;


    public AlbumListPresenter() {
        albumManager = AlbumModel.getInstance();
        dataSource = EntityLoaderFactory.createLoader();
    }


    @Override
    public void attachView(BrickListView view) {
        super.attachView(view);
        // Both callbacks ignore what they receive and rebuild from the model, so whichever load
        // finishes last decides the list that is shown.
        dataSource.loadAlbums(albums -> {
            refreshView();
            return Unit.INSTANCE;
        });
        dataSource.loadPhotos(photos -> {
            refreshView();
            return Unit.INSTANCE;
        }, true);
    }

    /**
     * Does nothing while detached. Otherwise it copies the model's current album items into the
     * held list, reapplies the edit state and pushes a fresh brick list to the view.
     */
    private void refreshView() {
        if (view != null) {
            List<AlbumItem> albums = albumManager.getAlbumItems();
            if (!FP.empty(this.albums)) {
                this.albums.clear();
            }
            if (!FP.empty(albums)) {
                this.albums.addAll(albums);
            }
            // Only true is reapplied; when not capturing, items keep whatever isEditState they
            // already had.
            if (isCapturing) {
                setAllChecked(isCapturing);
            }
            view.showBricks(buildItems());
        }
    }

    @Override
    public void detachView() {
        // Cancelled before the base detach so that load callbacks stop arriving.
        dataSource.cancel();
        super.detachView();
    }

    /**
     * Only ends the capture timer report.
     */
    public void onPhotoCaptured(long albumId, List<PhotoItem> items) {
        CaptureReporter.reportTimerEnd();
    }

    @BusEvent
    public void onCaptureStateChanged(PairHolder holder) {
        int code = holder.size;
        int action = holder.rank;
        // Events with any other rank are left to other listeners; PhotoListPresenter handles rank
        // 1.
        if (0 != action) {
            return;
        }

        // Codes 100 and 102 turn the flag on, and every other code turns it off; for example, 101
        // gives false.
        if (100 == code ||
                102 == code) {
            isCapturing = true;
        } else {
            isCapturing = false;
        }
        setAllChecked(isCapturing);
        view.hideLoading();
    }

    /**
     * Null entries are skipped.
     */
    private void setAllChecked(boolean checked) {
        for (int i = 0; i < albums.size(); i++) {
            AlbumItem albumItem = albums.get(i);
            if (albumItem != null) {
                albumItem.isEditState = checked;
            }
        }
    }


    public void setAlbumName(long id, String name) {
        albumManager.renameAlbum(id, name);
    }

    /**
     * 同步缓存的名字,跟最新获取的名字
     */
    public void syncAlbumNames() {
        // An empty cached name takes the entity's name, and a differing one is pushed to the
        // model. For example, cached "Trip" against entity name "Album 1" calls
        // renameAlbum(albumId, "Trip").
        for (AlbumItem item : albums) {
            if (FP.empty(item.name)) {
                item.name = item.entity.getName();
            } else {
                if (!item.name.equals(item.entity.getName())) {
                    setAlbumName(item.albumId, item.name);
                }
            }
        }
    }

    public void setAlbums(List<AlbumItem> albums) {
        this.albums = albums;
    }

    /**
     * Builds one brick per album in list order, null entries included, each with the same type tag
     * and third argument 2.
     */
    public List<BrickInfo> buildItems() {
        List<BrickInfo> bricks = new ArrayList<>();
        for (int i = 0; i < albums.size(); i++) {
            AlbumItem item = albums.get(i);
            bricks.add(new BrickInfo("ALBUM_LIST_ITEM_TYPE", item, 2));
        }
        return bricks;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so binding again after an unbind resubscribes
        // through the same object.
        if (eventBinder == null) {
            eventBinder = new AlbumListPresenterBinder();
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

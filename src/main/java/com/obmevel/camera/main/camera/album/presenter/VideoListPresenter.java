/*
 * Drives the video grid: videos load through the VideoModel singleton, and each time the model
 * reports applied videos the view gets a fresh brick list. Edit mode follows CountHolder events
 * delivered through PresenterEventBinder. In edit mode, taps toggle isSelected on the model's
 * VideoItems; otherwise a tap posts a VideoItemHolder on RxBus. Saving and exporting the selected
 * items run as Rx streams observed on the main thread, and their Disposables are released in
 * detachView.
 */
package com.obmevel.camera.main.camera.album.presenter;

import android.view.View;
import android.widget.Toast;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.CountHolder;
import com.obmevel.camera.main.camera.album.holder.VideoItemHolder;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.obmevel.camera.main.camera.album.model.VideoModel;
import com.obmevel.camera.main.camera.album.view.IVideoListView;
import com.obmevel.baseui.animation.ToastHelper;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;

public class VideoListPresenter extends BasePresenter<IVideoListView> {
    private static final String TAG = "VideoListPresenter";
    private VideoModel albumManager;
    /** all the disposable */
    private List<Disposable> disposables = new ArrayList<>();
    private boolean editMode;
    /**
     * Changes only while a view is attached; hasSelectedItem and getSelectedItems scan the items
     * instead of reading this count.
     */
    private int selectedCount;//选中的视频个数
    private EventBinder eventBinder;

    public VideoListPresenter() {
        albumManager = VideoModel.getInstance();
    }

    @Override
    public void attachView(IVideoListView iVideoListView) {
        super.attachView(iVideoListView);
        albumManager.observeVideos(new VideoModel.Callback() {
            @Override
            public void onVideosApplied() {
                if (view != null) {
                    view.showBricks(getBrickInfos());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Disposing pending streams and stopping model observation before the base detach keeps
        // their callbacks from running for this presenter afterwards.
        disposeAll();
        albumManager.stopObserving();
        super.detachView();
    }

    public void reloadAlbums() {
        albumManager.loadVideos();
    }

    public List<BrickInfo> getBrickInfos() {
        return albumManager.buildBrickList();
    }

    /** 条目点击：编辑模式下切换选中状态，否则发送视频条目事件*/
    public void onEditModeChanged(VideoItem videoItem) {
        // In edit mode the flag flips even without a view, but the counter moves only when a view
        // is attached; selecting two items and deselecting one leaves selectedCount at 1. Outside
        // edit mode the count is zeroed and the item is passed on over RxBus.
        if (editMode) {
            videoItem.isSelected = !videoItem.isSelected;
            if (hasView()) {
                view.showItemAt(videoItem.position);
                view.setEditable(hasSelectedItem());
                if (videoItem.isSelected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
            }
        } else {
            selectedCount = 0;
            VideoItemHolder videoItemHolder = new VideoItemHolder(videoItem);
            RxBus.getDefault().post(videoItemHolder);
        }
    }

    /**有选中的*/
    private boolean hasSelectedItem() {
        if (albumManager.getVideoItems() == null) {
            return false;
        }
        for (int i = 0; i < albumManager.getVideoItems().size(); i++) {
            if (albumManager.getVideoItems().get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    private boolean hasView() {
        return view != null;
    }

    /**保存到系统相册*/
    public void saveToSystem() {
        // Only completion clears the selection; an error refreshes the view but leaves the items
        // selected. The toast appears on completion whether or not a view is attached.
        MLog.info(TAG, "saveSystem");
        if (view != null) {
            view.onDataLoaded();
        }
        List<VideoItem> saveVideo = getSelectedItems();
        Disposable disposable = albumManager.getVideoPaths(saveVideo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuc -> {
                    MLog.info(TAG, "isSuc:" + isSuc);
                }, throwable -> {
                    MLog.info(TAG, "throwable:" + throwable.getMessage());
                    if (view != null) {
                        view.refresh();
                    }
                }, () -> {
                    MLog.info(TAG, "complete");
                    if (view != null) {
                        view.refresh();
                        resetSelection();
                    }
                    ToastHelper.showResourceFor(R.string.save_system_video, Toast.LENGTH_SHORT);
                });
        disposables.add(disposable);
    }

    private List<VideoItem> getSelectedItems() {
        // Returns a new list, empty when the model has no items; it holds the same VideoItem
        // objects, so later clearing their flags changes them here too.
        List<VideoItem> saveDatas = new ArrayList<>();
        if (!FP.empty(albumManager.getVideoItems())) {
            for (int i = 0; i < albumManager.getVideoItems().size(); i++) {
                VideoItem videoItem = albumManager.getVideoItems().get(i);
                if (videoItem.isSelected) {
                    saveDatas.add(videoItem);
                }
            }
        }
        return saveDatas;
    }

    public void removeSelected() {
        MLog.info(TAG, "remove");
        // The selected items are collected before resetSelection runs at the end; in the other
        // order the export would get an empty list. The selection is cleared right after
        // subscribing, not on completion.
        List<VideoItem> saveVideo = getSelectedItems();
        Disposable disposable = albumManager.exportVideos(saveVideo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    MLog.info(TAG, "state:" + state);
                }, throwable -> {
                    MLog.info(TAG, "throwable:" + throwable.getMessage());
                }, () -> {
                    MLog.info(TAG, "complete");
                    view.setEditable(false);
                });
        disposables.add(disposable);
        resetSelection();
    }

    @BusEvent
    public void onCountHolderEvent(CountHolder countHolder) {
        // Only a count of exactly 100 turns edit mode on; any other value turns it off and clears
        // the selection.
        editMode = 100 == countHolder.count;
        updateEditUi();
    }

    private void updateEditUi() {
        // Entering edit mode shows the selection UI with editing disabled until an item is picked;
        // leaving it clears every selection and hides that UI.
        if (!editMode) {
            resetSelection();
            if (hasView()) {
                view.setSelectedPosition(View.GONE);
            }
        } else {
            if (hasView()) {
                view.setEditable(false);
                view.setSelectedPosition(View.VISIBLE);
            }
        }
    }

    private void resetSelection() {
        // Only items that were selected are redrawn, each at its stored position.
        selectedCount = 0;
        if (albumManager.getVideoItems() != null) {
            for (int i = 0; i < albumManager.getVideoItems().size(); i++) {
                VideoItem videoItem = albumManager.getVideoItems().get(i);
                if (videoItem != null && videoItem.isSelected) {
                    videoItem.isSelected = false;
                    if (hasView()) {
                        view.showItemAt(videoItem.position);
                    }
                }
            }
        }
        // Guarded by a hasView check, like the calls above.
        if (hasView()) {
            view.setEditable(false);
        }
    }

    private void disposeAll() {
        // Disposes what is still live, then empties the list so it does not keep finished streams.
        for (int i = 0; i < disposables.size(); i++) {
            Disposable disposable = disposables.get(i);
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }
        disposables.clear();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its own flag ignores a second bind until
        // unBindEvent has run.
        if (eventBinder == null) {
            eventBinder = new PresenterEventBinder<>();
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

/*
 * Wires the capture screen's album button to an album list dialog and reacts to item clicks posted
 * on the event bus from that list. A button tap opens at most one list and switches the UI state
 * to ALBUM, and dismissing the list restores the previous state. Bus events arrive through
 * AlbumEventBinder, which is bound once all components are ready and unbound on destroy. They open
 * a photo detail, play a video or switch the current album; switching the album also changes the
 * capture mode, refreshes the thumbnail component and closes the list.
 */
package com.obmevel.camera.main.camera.album.component2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.api.AlbumApi;
import com.obmevel.camera.main.camera.album.component.AlbumComponentImpl;
import com.obmevel.camera.main.camera.album.holder.TimestampHolder;
import com.obmevel.camera.main.camera.album.holder.PhotoItemHolder;
import com.obmevel.camera.main.camera.album.holder.VideoItemHolder;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.view.PhotoDetailFragment;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureMode;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureUIState;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.thumbnail.ThumbnailComponentApi;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.video.ui.VideoPlayingFragment;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.List;

public class AlbumComponent extends CaptureComponentBase implements EventCompat {

    /**
     * Set in initView; changeUIState and setOthersEnabled use it, so initView must run before
     * either of them.
     */
    private ImageView photoButton;
    /**
     * Non-null only while the album list dialog is open, so a second tap cannot open another list;
     * the dismiss listener clears it.
     */
    private AlbumListComponent listComponent;
    private PhotoDetailFragment photoDetailFragment;

    private EventBinder eventBinder;

    @Override
    protected ComponentApi onApiRegister() {
        // Registers the album API for this component; a subclass can supply a different
        // implementation through createAlbumApi.
        return createAlbumApi();
    }

    protected AlbumApi createAlbumApi() {
        return new AlbumComponentImpl();
    }

    @Override
    public void initView(View parent) {
        photoButton = (ImageView) parent.findViewById(R.id.photo_btn);
        photoButton.setOnClickListener(this::onPhotoButtonClick);
    }

    /**
     * The tap is reported even when showAlbumList returns without opening anything.
     */
    private void onPhotoButtonClick(View v) {
        showAlbumList();
        CaptureReporter.reportCaptureSave();
    }

    private void showAlbumList() {
        // Nothing opens while this camera-model flag is set.
        if (cameraModel.isFlagW()) {
            return;
        }
        if (listComponent != null) {
            return;
        }
        if (context != null) {
            listComponent = AlbumListComponent.newInstance(createAlbumListArguments());
            listComponent.setDismissListener(this::onAlbumListDismissed);
            listComponent.show(context.getSupportFragmentManager(), "AlbumListComponent");
            // Switching to ALBUM makes changeUIState hide the button; the dismiss callback
            // switches back.
            componentManager.switchUIState(cameraModel.getUiState(), CaptureUIState.ALBUM);
        }
    }

    /**
     * Clearing the field first lets the next tap open a new list; the UI then returns to the state
     * saved before ALBUM and the system bars are hidden again.
     */
    private void onAlbumListDismissed() {
        listComponent = null;
        componentManager.switchUIState(cameraModel.getUiState(), cameraModel.getLastUiState());
        context.hideSystemUi();
    }

    /**
     * Only RECORD mode asks the list to show photos and passes the current album id; any other
     * mode, such as NORMAL, gets an empty bundle.
     */
    private Bundle createAlbumListArguments() {
        Bundle param = new Bundle();
        if(CaptureMode.RECORD ==  cameraModel.getCaptureMode()) {
            param.putBoolean("arg_key_show_photo_list", true);
            param.putLong("arg_key_album_id",
                    AlbumModel.getInstance().getCurrentAlbumId());
        }
        return param;
    }


    @Override
    public void changeUIState(CaptureUIState oldState, CaptureUIState newState) {
        // Album, settings and filter control all hide the album button; leaving them shows it again.
        if(newState == CaptureUIState.ALBUM
                || newState == CaptureUIState.SETTING
                || newState == CaptureUIState.FILTER_CONTROL ) {
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            photoButton.setVisibility(View.INVISIBLE);
        } else if(oldState == CaptureUIState.ALBUM
                || oldState == CaptureUIState.SETTING
                || oldState == CaptureUIState.FILTER_CONTROL ) {
            // This branch runs only when the new state is none of the three, so a move such as
            // SETTING to ALBUM keeps the button hidden.
            photoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComponentsReady() {
        super.onComponentsReady();
        // Subscribes only after all components exist, because the handlers look up the thumbnail
        // component through componentManager.
        onEventBind();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown so no bus event reaches a destroyed component.
        onEventUnBind();
        super.onDestroy();
    }

    @BusEvent
    public void onVideoItemClick(VideoItemHolder item) {
        MLog.info("AlbumComponent", "onVideoItemClick:" + item.videoItem);
        playVideo(item.videoItem);
    }

    @BusEvent
    public void onPhotoItemClick(PhotoItemHolder holder) {
        // Holders with no photo item are ignored.
        if (holder.photoItem == null) {
            return;
        }
        PhotoItem item = holder.photoItem;
        // Type 101 opens the detail view and type 100 switches to that album; any other type does
        // nothing.
        if (101 == item.type) {
            showPhotoDetail(holder.albumId, item);
        } else if (100 == item.type) {
            selectAlbumItem(holder.albumId, item);
        }
    }

    @BusEvent
    public void onAlbumChanged2(TimestampHolder holder) {
        // Switches by the holder's timestamp and always goes to RECORD mode with a thumbnail
        // refresh, whereas selectAlbumItem picks the mode from the item.
        AlbumEntity entity = AlbumModel.getInstance().switchAlbum(holder.timestamp);
        String currentPhotoPath  = getLatestPhotoPath(entity);
        componentManager.switchCaptureMode(cameraModel.getCaptureMode(), CameraModel.CaptureMode.RECORD);
        refreshThumbnail(currentPhotoPath);
        if(listComponent != null) {
            listComponent.dismissDialog();
        }
    }

    /**
     * 点击相册item
     */
    private void selectAlbumItem(long albumId, PhotoItem item) {
        // The album is switched before the mode in both branches; only recorded items refresh the
        // thumbnail, so an item with isRecord false goes to NORMAL and leaves the thumbnail as it
        // is.
        AlbumEntity entity = AlbumModel.getInstance().switchAlbum(albumId);
        String currentPhotoPath = getLatestPhotoPath(entity);
        if (item.isRecord) {
            componentManager.switchCaptureMode(cameraModel.getCaptureMode(), CameraModel.CaptureMode.RECORD);
            refreshThumbnail(currentPhotoPath);
        } else {
            componentManager.switchCaptureMode(cameraModel.getCaptureMode(), CameraModel.CaptureMode.NORMAL);
        }
        if(listComponent != null) {
            listComponent.dismissDialog();
        }
    }

    /**
     * Returns the file path of the last photo in the album's list, or an empty string when the
     * list is empty; for example, three photos give the path of the one at index 2.
     */
    private String getLatestPhotoPath(AlbumEntity entity) {
        List<PhotoEntity> photoEntityList = entity.getPhotoList();
        String currentPhotoPath = "";
        if (!FP.empty(photoEntityList)) {
            PhotoEntity entity2 = photoEntityList.get(photoEntityList.size() - 1);
            currentPhotoPath = entity2.getFilePath();
        }
        return currentPhotoPath;
    }

    private void refreshThumbnail(String currentPhotoPath) {
        // Finds the thumbnail component by its registered name and casts its API to
        // ThumbnailComponentApi before asking it to update everything.
        ComponentApi api = componentManager.getComponent("ThumbnailComponent").api();
        ((ThumbnailComponentApi)api).updateAll();
    }

    /**
     * Builds a detail dialog from the photo id and the album id; nothing is shown without a
     * context.
     */
    private void showPhotoDetail(long albumId, PhotoItem item) {
        if(photoDetailFragment != null) {
            photoDetailFragment = null;
        }
        if (context != null) {
            long id = item.getPhotoId();
            Bundle args = new Bundle();
            args.putLong("arg_key_photot_id", id);
            args.putLong("arg_key_album_id", albumId);
            photoDetailFragment = PhotoDetailFragment.newInstance(args);
            photoDetailFragment.show(context.getSupportFragmentManager(), "PhotoDetailFragment");
        }
    }

    private void playVideo(VideoItem videoItem) {
        if(context != null && videoItem != null){
            // Both ids come from the video entity, and the target id is read from the video's
            // album.
            long id = videoItem.getVideoEntity().getId();
            long targetId = videoItem.getVideoEntity().getAlbum().getTargetId();
            VideoPlayingFragment videoPlayingFragment = VideoPlayingFragment.Companion.newInstance(id, targetId);
            videoPlayingFragment.show(context.getSupportFragmentManager(), VideoPlayingFragment.Companion.getTAG());
        }
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
        // The album button follows the same enabled flag as the other controls.
        photoButton.setEnabled(enabled);
    }

    @Override
    public String getHashCode() {
        // A fixed key, the same for every instance.
        return "AlbumComponent";
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; it ignores a bind request while it is already
        // bound.
        if(eventBinder == null) {
            eventBinder = new AlbumEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

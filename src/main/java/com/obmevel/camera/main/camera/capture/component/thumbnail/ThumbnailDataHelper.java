/*
 * Reads the current album's photo list from the component's albumDBManager and turns it into count
 * text and a thumbnail path for ThumbnailComponent. It also removes the newest photo when the
 * component reports a drag-to-delete. It is usable only between bind and unbind, since every read
 * goes through the bound component.
 */
package com.obmevel.camera.main.camera.capture.component.thumbnail;

import androidx.annotation.NonNull;

import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailDataHelper implements EventCompat {
    private ThumbnailComponent thumbnailComponent;

    private AlbumModel albumManager;

    public ThumbnailDataHelper() {
        albumManager = AlbumModel.getInstance();
    }

    public void bind(ThumbnailComponent thumbnailComponent) {
        this.thumbnailComponent = thumbnailComponent;
        onEventBind();
    }

    public void unbind() {
        this.thumbnailComponent = null;
        onEventUnBind();
    }

    public void updateAll() {
        // A missing album entity yields an empty list, so the count is "0" and the path stays
        // empty, which disables the thumbnail.
        int size = getPhotoList().size();

        String path = "";
        PhotoEntity latestPhotoEntity = getLatestPhoto();
        if (latestPhotoEntity != null) {
            path = latestPhotoEntity.getThumbnailPath();
        }

        MLog.info("ThumbnailDataHelper", "updateAll album size =" + size);
        thumbnailComponent.updateCountAndShow(String.valueOf(size));
        thumbnailComponent.updateThumbnail(path, 0);
    }

    public void updateThumb(String thumbnailPath) {
        int size = getPhotoList().size();
        MLog.info("ThumbnailDataHelper", "updateThumb album size =" + size);
        // Shows one more than the stored list size (4 stored gives "5"), unlike preUpdateThumb,
        // which shows the size unchanged.
        thumbnailComponent.updateCountAndShow(String.valueOf(size+1));
        thumbnailComponent.updateThumbnail(thumbnailPath, 0);
    }

    public void preUpdateThumb(String thumbnailPath){
        int size = getPhotoList().size();
        MLog.info("ThumbnailDataHelper", "preUpdateThumb album size =" + size);
        thumbnailComponent.updateCountAndShow(String.valueOf(size));
        thumbnailComponent.updateThumbnail(thumbnailPath, 0);
    }

    public void updateAnimationToThumb(String path){
        int size = getPhotoList().size();
        MLog.info("ThumbnailDataHelper", "updateAnimationToThumb album size =" + size);
        // The count updates after the delay with a bounce, and the path goes to the fly-in overlay
        // instead of the thumbnail image.
        thumbnailComponent.updateCountDelayed(String.valueOf(size));
        thumbnailComponent.showContinuousShootingImage(path);
    }

    //Delete latest PHOTO from bottom left corner thumbnail view
    public void refreshThumbnail() {
        PhotoEntity entity = getLatestPhoto();
        albumManager.removePhoto(entity);
    }

    private PhotoEntity getLatestPhoto(){
        List<PhotoEntity> photoEntityList = getPhotoList();
        int size = photoEntityList.size();
        // The newest photo is the last list element; an empty list gives null.
        return size > 0 ? photoEntityList.get(size-1) : null;
    }

    @NonNull
    private List<PhotoEntity> getPhotoList(){
        AlbumEntity albumEntity = thumbnailComponent.albumDBManager.getAlbumEntity();
        if (albumEntity == null) {
            return new ArrayList<>();
        }
        return albumEntity.getPhotoList();
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}

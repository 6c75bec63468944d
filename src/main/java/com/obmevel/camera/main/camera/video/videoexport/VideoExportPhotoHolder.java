/*
 * A process-wide lazy singleton that holds the photo entities picked for video export. setPhotos
 * replaces the stored list with the entity of each PhotoItem, and getPhotoEntities returns that
 * same live list, so later setPhotos calls change what earlier callers hold.
 */
package com.obmevel.camera.main.camera.video.videoexport;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoExportPhotoHolder {

    public static LazySingleton<VideoExportPhotoHolder> instanceHolder = new LazySingleton<VideoExportPhotoHolder>() {
        @Override
        protected VideoExportPhotoHolder newInstance() {
            return new VideoExportPhotoHolder();
        }
    };

    private List<PhotoEntity> photoEntities = new ArrayList<>();

    public static VideoExportPhotoHolder getInstance(){
        return instanceHolder.get();
    }

    public void setPhotos(List<PhotoItem> photoList){
        // The list is cleared first, so each call replaces the previous selection instead of
        // adding to it.
        photoEntities.clear();
        for(PhotoItem photoItem : photoList){
            photoEntities.add(photoItem.getPhotoEntity());
        }
    }

    public List<PhotoEntity> getPhotoEntities() {
        return photoEntities;
    }
}

package com.obmevel.camera.main.camera.capture.component;

import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;

import java.util.List;

/**
 * Album and photo events; the manager forwards each one to every added component.
 */
public interface CaptureComponentListener {

    /**
     * 相片添加
     * @param photo
     */
    void onPhotoAdd(long albumId, PhotoEntity photo);

    /**
     * 相片删除
     * @param photoId
     */
    void onPhotoDeleted(long photoId, long albumId);

    /**
     * 批量相片删除
     * @param listPhotoName
     */
    void onPhotosDeleted(long photoId, List<Long> listPhotoName);

    /**
     * 相片修改
     * @param photo
     */
    void onPhotoChanged(long albumId, PhotoEntity photo);

    /**
     * 相簿修改
     * @param albumId
     */
    void onAlbumChanged(long albumId, AlbumEntity albumEntity);

    /**
     * 相簿删除
     * @param albumId
     */
    void onAlbumDeleted(long albumId);

    void onUpdateShadow(PhotoEntity photo);

    void onUpdateThumb(PhotoEntity photo);


}

/*
 * Wraps an album entity into a list-ready item. The constructor copies the id and name, derives
 * the default-album flags from the entity type, and turns the entity's photos and videos into
 * PhotoItem and VideoItem lists, using each list index as the item's position. Callers set the
 * other fields, such as isChecked, isEditState, type and contentType, as plain UI state.
 */
package com.obmevel.camera.main.camera.album.data;

import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoEntity;
import com.yy.mobile.util.FP;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册实体类
 *
 */
public class AlbumItem {

    /** 父类id */
    public long albumId;
    /** 父类名称 */
    public String name;
    /** 父类类型 */
    public int type = 1;
    /** 全部 or 视频 or 相册*/
    public int contentType = 1;
    /** 父类计数 */
    public int count;
    /** 默认图片 */
    public boolean isPhotoDefault;
    /** 默认视频 */
    public boolean isVideoDefault;
    /** 是否选择 */
    public boolean isChecked;
    /** 相册列表*/
    public List<PhotoItem> photoList;
    /** 是否编辑中 **/
    public boolean isEditState;
    public AlbumEntity entity;
    /** 视频列表 **/
    public List<VideoItem> videoList;
    /** 子类中的最后一张照片id */
    public long lastPhotoId;

    public AlbumItem() {
    }

    //把AlbumEntity包装为AlbumItem
    public AlbumItem(AlbumEntity entity) {
        // When both lists are non-empty, count ends up as the video count because the video branch
        // runs second. Type 1 marks the default photo album, type 2 the default video album, and
        // type 3 marks every photo as a record. photoList stays null when the entity has no
        // photos, while videoList is always created, even if it stays empty.
        this.entity = entity;
        this.albumId = entity.getId();
        this.name = entity.getName();
        this.isPhotoDefault = entity.getType() == 1;
        this.isVideoDefault = entity.getType() == 2;

        List<PhotoEntity> entityList = entity.getPhotoList();
        if (!FP.empty(entityList)) {
            this.count = entity.getPhotoList().size();
            int size = entityList.size();
            photoList = new ArrayList<PhotoItem>();
            for (int i = 0; i < size; i++) {
                PhotoEntity photoEntity = entityList.get(i);
                if (photoEntity != null) {
                    // Null entries are skipped but still use up an index, so entries [a, null, b]
                    // give items at positions 0 and 2.
                    photoList.add(new PhotoItem(photoEntity, i, this.entity.getType() == 3));
                }
                // Records the id of the last entry when it is present.
                if (i == size - 1 && photoEntity != null) {
                    lastPhotoId = photoEntity.getId();
                }
            }
        }

        videoList = new ArrayList<VideoItem>();
        List<VideoEntity> videoEntities = entity.getVideoList();
        if (!FP.empty(videoEntities)) {
            // The count comes from the video list in the video branch.
            this.count = videoEntities.size();
            for (int j = 0; j < videoEntities.size(); j++) {
                VideoEntity videoEntity = videoEntities.get(j);
                if (videoEntity != null) {
                    videoList.add(new VideoItem(videoEntity, j));
                }
            }
        }

    }

    /**
     * 默认图片相册 或者默认视频相册
     */
    public boolean isDefault() {
        return isPhotoDefault || isVideoDefault;
    }



    @Override
    public String toString() {
        return "AlbumItem{" +
                "albumId=" + albumId +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", contentType=" + contentType +
                ", count=" + count +
                ", isPhotoDefault=" + isPhotoDefault +
                ", isVideoDefault=" + isVideoDefault +
                ", photoList=" + photoList +
                ", isEditState=" + isEditState +
                '}';
    }

}

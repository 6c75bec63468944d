/*
 * Wraps a VideoEntity with its list index and a selection flag; VideoListPresenter toggles the
 * flag and uses position to redraw the matching cell. type defaults to 101, the same value as
 * PhotoItem.TYPE_IMG_ITEM.
 */
package com.obmevel.camera.main.camera.album.data;

import com.obmevel.camera.entity.VideoEntity;

public class VideoItem {
    public int type = 101;
    private VideoEntity videoEntity;

    public boolean isSelected;
    public int position;

    public VideoItem(VideoEntity videoEntity, int position) {
        this.videoEntity = videoEntity;
        this.position = position;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    @Override
    public String toString() {
        return "VideoItem{" +
                "type=" + type +
                ", videoEntity=" + videoEntity +
                ", isSelected=" + isSelected +
                ", position=" + position +
                '}';
    }
}

/*
 * Pairs a photo item with a long timestamp in two public mutable fields set by the constructor.
 */
package com.obmevel.camera.main.camera.video.ui;

import com.obmevel.camera.main.camera.album.data.PhotoItem;

public class TimedPhotoItem {
    public long timestamp;
    public PhotoItem photoItem;

    public TimedPhotoItem(long timestamp, PhotoItem photoItem) {
        this.timestamp = timestamp;
        this.photoItem = photoItem;
    }
}

/*
 * Mutable pair of an album id and a photo item, both assigned by the constructor.
 */
package com.obmevel.camera.main.camera.album.holder;

import com.obmevel.camera.main.camera.album.data.PhotoItem;

public class PhotoItemHolder {
    public long albumId;
    public PhotoItem photoItem;

    public PhotoItemHolder(long albumId, PhotoItem photoItem) {
        this.albumId = albumId;
        this.photoItem = photoItem;
    }
}

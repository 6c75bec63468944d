package com.obmevel.camera.main.camera.video.ui;

import com.obmevel.camera.main.camera.album.data.PhotoItem;

/** Posted on the RxBus when a photo of an album is tapped outside selection mode. */
public class PhotoClickEvent {
    /**
     * Each compose screen compares this with its own album and ignores taps from other albums.
     */
    private final long albumId;
    private final PhotoItem photoItem;

    public PhotoClickEvent(long albumId, PhotoItem photoItem) {
        this.albumId = albumId;
        this.photoItem = photoItem;
    }

    public long getAlbumId() {
        return albumId;
    }

    public PhotoItem getPhotoItem() {
        return photoItem;
    }
}

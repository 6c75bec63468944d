package com.obmevel.camera.main.camera.album.holder;

/**
 * Album id and photo id holder.
 */
public class LongPairHolder {

    /**
     * The default of -1 is always replaced by the constructor argument.
     */
    public long photoId = -1;
    public long albumId;

    public LongPairHolder(long albumId, long photoId) {
        this.albumId = albumId;
        this.photoId = photoId;
    }
}

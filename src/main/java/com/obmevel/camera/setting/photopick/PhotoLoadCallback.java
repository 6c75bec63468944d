package com.obmevel.camera.setting.photopick;

import java.util.List;

/**
 * Callback for the album and photo loading functions
 */
public interface PhotoLoadCallback {
    /**
     * if user calls loadAlbums function, this onAlbumsLoaded callback will be called
     * @param albums list of albums loaded
     */
    public void onAlbumsLoaded(List<AlbumInfo> albums);

    /**
     * Receives the photo list produced by loadAllPhotos or loadPhotosInAlbum.
     */
    public void onPhotosLoaded(List<PhotoInfo> photos);
}

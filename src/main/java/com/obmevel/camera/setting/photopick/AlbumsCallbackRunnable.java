/*
 * Runnable that passes its stored album list to the stored callback's onAlbumsLoaded when it runs.
 */
package com.obmevel.camera.setting.photopick;

import java.util.List;

class AlbumsCallbackRunnable implements Runnable {
    PhotoLoadCallback callback;
    List albums;


    @Override
    public void run() {
        callback.onAlbumsLoaded(albums);
    }
}

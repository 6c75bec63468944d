/*
 * Registers finished video files in the album: each existing path becomes a PhotoEntity added to
 * AlbumModel, and the stored callback fires after the last file in the list. saveFiles walks the
 * list in order and marks only the final index as last.
 */
package com.obmevel.camera.main.camera.video.play;

import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;

import java.io.File;
import java.util.List;

public class VideoFileSaver {
    private SaveCallback callback;

    public interface SaveCallback {
        void onSaved();
    }

    public void saveFiles(List<String> files, SaveCallback callback) {
        this.callback = callback;

        // An empty list saves nothing and never calls the callback.
        for (int i = 0 ;i< files.size(); i++){
            if (i == files.size()-1){
                saveFile(files.get(i),System.currentTimeMillis(), true);
            }else {
                saveFile(files.get(i), System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Each file takes the current time as its shot time, and the thumbnail, source and file path
     * all use the same path.
     */
    public synchronized void saveFile(String filePath, long shotTime, Boolean islast) {
        File file = new File(filePath);
        // A missing file is skipped silently; if it is the last one, the callback is not called.
        if (!file.exists()) {
            return;
        }
        String fileName = file.getName();
        CoreManagerBase.getCore(LocationCacheProvider.class).getLocationCache().getDisplayLocation();
        PhotoEntityBuilder builder = new PhotoEntityBuilder();
        builder.withName(fileName)
                .withThumbnailPath(filePath)
                .withSrcFilePath(filePath)
                .withFilePath(filePath)
                .withFileSize(file.length()).withShotTime(shotTime);

        PhotoEntity entity = builder.build();
        AlbumModel.getInstance().addPhoto(entity);
        if (islast){
            callback.onSaved();
        }
    }
}

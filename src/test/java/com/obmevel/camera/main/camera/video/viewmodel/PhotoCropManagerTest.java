/*
 * Crops two album photos together with PhotoCropManager; both are 60 by 40 pixels on disk, with
 * frames of 40 by 40 and 50 by 20. The test waits for onAllProcessed and checks that the square
 * photo's file is now 40 by 40. It then runs loadEditedPhoto on that photo and checks that the
 * file is still 40 by 40 after being written again. That second check catches a reload that uses
 * the other photo's crop.
 */
package com.obmevel.camera.main.camera.video.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/**
 * Cropping album photos for a video: each photo is written at its crop frame's size and keeps its original as a
 * copy and its transform, from which loadEditedPhoto writes the photo again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoCropManagerTest {

    /**
     * Writes a 60 by 40 JPEG and adds it to the album with that file as file, thumbnail and source
     * path. It returns a PhotoItem whose editPath is the copy path from buildCopyPath and whose
     * crop rectangle runs from 0,0 to the given frame size.
     */
    private static PhotoItem photo(long albumId, String name, float frameWidth, float frameHeight) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoEntity entity = AlbumModel.getInstance().addPhotoToAlbum(new PhotoEntityBuilder().withName(name)
                .withFilePath(file.getPath()).withThumbnailPath(file.getPath()).withSrcFilePath(file.getPath())
                .withShotTime(System.currentTimeMillis()).build(), albumId);
        PhotoItem item = new PhotoItem(entity, 0, false);
        item.editPath = PhotoCropManager.buildCopyPath(file.getPath());
        item.cropInfo = PhotoItem.cropInfo();
        item.cropInfo.mCropRect.set(0, 0, frameWidth, frameHeight);
        return item;
    }

    private static int[] size(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the image header is read, so no pixels are decoded, and the result is width then
        // height.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    @Test
    public void anEditedPhotoIsLoadedAtItsOwnCropSizeAfterAnotherPhotoWasCropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        AppStore.start(app);
        long albumId = AlbumModel.getInstance().createAlbum("Crop", 2);
        PhotoItem square = photo(albumId, "square", 40, 40);
        PhotoItem wide = photo(albumId, "wide", 50, 20);
        // The latch lets the test thread wait for onAllProcessed, which is the only callback acted
        // on.
        final CountDownLatch done = new CountDownLatch(1);
        PhotoCropManager.getInstance().processPhotos(Arrays.asList(square, wide), new PhotoCropManager.CropCallback() {
            @Override
            public void onPhotoProcessed(PhotoItem photoItem) {
            }

            @Override
            public void onAllProcessed() {
                done.countDown();
            }
        });
        // Fails if processing has not finished within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        String squarePath = square.getPhotoEntity().getFilePath();
        // Sizes are compared as strings, so a failure prints both width and height.
        assertEquals(Arrays.toString(new int[]{40, 40}), Arrays.toString(size(squarePath)));

        // test() subscribes at once, and await waits up to 10 seconds for a terminal event.
        TestObserver<PhotoEntity> load = PhotoCropManager.loadEditedPhoto(square.getPhotoEntity()).test();
        assertTrue(load.await(10, TimeUnit.SECONDS));
        load.assertNoErrors().assertComplete();
        // This frame was 40 by 40 and the wide one 50 by 20, so, for example, a 50 by 20 result
        // would mean the reload used the wrong crop.
        assertEquals(Arrays.toString(new int[]{40, 40}), Arrays.toString(size(squarePath)));
    }
}

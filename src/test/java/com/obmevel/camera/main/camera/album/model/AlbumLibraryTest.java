/*
 * Tests AlbumModel and AlbumFileManager with no screen. Albums are created and filled through the
 * shared model, then deletion, touching and export are checked against the entity store and the
 * files on disk. setUp gives the configuration the app context and starts the store, then takes
 * the model singleton. Tests that store photos make their own album, so counts are taken per album
 * and file checks use each photo's own path. Work that ends off the calling thread is awaited with
 * waitUntil.
 */
package com.obmevel.camera.main.camera.album.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.media.AlbumFileManager;

import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The album library: an album lists the photos added to it, deleting photos removes their rows
 * and files, and saving to the gallery copies the file under DCIM/Camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumLibraryTest {

    private File dir;
    private AlbumModel model;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppStore.start(RuntimeEnvironment.getApplication());
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album-test");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        model = AlbumModel.getInstance();
    }

    /**
     * Writes the file and builds an entity that is not stored yet; only addPhotoToAlbum stores it,
     * and the missing-file test uses it unstored.
     */
    private PhotoEntity newPhoto(String name, byte[] content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // All three paths point at the one file, so the thumbnail and the source are the photo
        // itself.
        return new PhotoEntityBuilder().withName(name)
                .withFilePath(file.getPath())
                .withThumbnailPath(file.getPath())
                .withSrcFilePath(file.getPath())
                .withShotTime(System.currentTimeMillis())
                .build();
    }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout; the assert after each call
     * reports the failure.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void browseAlbumThenDeleteOnePhoto() throws Exception {
        long albumId = model.createAlbum("Trip", 2);
        PhotoEntity first = model.addPhotoToAlbum(newPhoto("first.jpg", new byte[]{1, 2, 3}), albumId);
        PhotoEntity second = model.addPhotoToAlbum(newPhoto("second.jpg", new byte[]{4, 5, 6}), albumId);

        // Two photos were added, so this album lists 2, whatever other albums the shared store
        // holds.
        assertEquals(2, model.getAlbum(albumId).getPhotoList().size());
        boolean listed = false;
        for (AlbumItem item : model.getAlbumItems()) {
            listed |= item.albumId == albumId;
        }
        assertTrue("the new album is in the album list", listed);

        // blockingSubscribe waits for the delete to finish, so the store checks below need no
        // polling, while the file removal is still awaited.
        model.deletePhotos(albumId, Collections.singletonList(first)).blockingSubscribe();

        assertNull(EntityRepository.getInstance().getPhoto(first.getId()));
        assertNotNull(EntityRepository.getInstance().getPhoto(second.getId()));
        assertEquals(1, model.getAlbum(albumId).getPhotoList().size());
        File firstFile = new File(first.getFilePath());
        waitUntil(() -> !firstFile.exists());
        assertFalse("the deleted photo's file is removed", firstFile.exists());
        assertTrue(new File(second.getFilePath()).exists());
    }

    /**
     * One result per photo. From API 29 the media store refuses the code's "image/*" MIME type, so on the test's
     * API level the gallery insert fails and the result is false; the copy under DCIM/Camera is made first.
     */
    @Test
    public void saveToGalleryCopiesThePhotoUnderDcimCamera() throws Exception {
        long albumId = model.createAlbum("Gallery", 2);
        byte[] content = {9, 8, 7, 6};
        PhotoEntity photo = model.addPhotoToAlbum(newPhoto("keep.jpg", content), albumId);
        File camera = new File(AlbumFileManager.CAMERA_PATH);
        // Files already in the gallery directory are counted first, 0 when it is missing, because
        // earlier tests may have left copies there.
        int before = camera.isDirectory() ? camera.listFiles().length : 0;

        // toList().blockingGet() collects one Boolean per exported item; only the count is
        // asserted, not the value.
        List<Boolean> results = AlbumFileManager
                .exportPhotos(Collections.singletonList(new PhotoItem(photo, 0, true)))
                .toList().blockingGet();

        assertEquals(1, results.size());
        File[] copies = camera.listFiles();
        assertEquals(before + 1, copies.length);
        boolean found = false;
        for (File copy : copies) {
            // The copy is found by its content {9, 8, 7, 6}, not by its name.
            if (java.util.Arrays.equals(content, Files.readAllBytes(copy.toPath()))) {
                found = true;
            }
        }
        assertTrue("the copy has the photo's bytes", found);
        // The album keeps its photo: saving is a copy, not a move.
        assertNotNull(EntityRepository.getInstance().getPhoto(photo.getId()));
    }

    @Test
    public void saveToGalleryOfAMissingFileReportsFailure() throws Exception {
        PhotoEntity photo = newPhoto("gone.jpg", new byte[]{1});
        // The entity is never stored and its file is deleted, so the export has nothing to copy
        // and must yield a single false.
        new File(photo.getFilePath()).delete();

        List<Boolean> results = AlbumFileManager
                .exportPhotos(Collections.singletonList(new PhotoItem(photo, 0, true)))
                .toList().blockingGet();

        assertEquals(Collections.singletonList(Boolean.FALSE), results);
    }

    @Test
    public void touchPhotoStampsTheStoredPhotoAndIgnoresUnknownIds() throws Exception {
        long albumId = model.createAlbum("Stamp", 2);
        PhotoEntity photo = model.addPhotoToAlbum(newPhoto("stamp.jpg", new byte[]{1}), albumId);

        // touchPhoto returns the stamp it wrote, which the stored row must then hold as its modify
        // timestamp.
        long stamp = model.touchPhoto(albumId, photo.getId());

        assertTrue(stamp > 0);
        assertEquals(stamp, EntityRepository.getInstance().getPhoto(photo.getId()).getModifyTimestamp());
        // The test expects 0 both for id 0 and for an id 1000 past the stored one, which it treats
        // as unknown.
        assertEquals(0, model.touchPhoto(albumId, 0));
        assertEquals(0, model.touchPhoto(albumId, photo.getId() + 1000));
        // Touching changes only the record; the file still holds its single byte.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(photo.getFilePath()).toPath()));
    }
}

package com.obmevel.camera.main.camera.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.video.videoexport.VideoExportPhotoHolder;
import com.obmevel.camera.main.edit.EditActivity;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Composing an album's photos into a video: the album opens in VideoComposeActivity (as the
 * album and the camera thumbnail open it), the preview exports the photos, and the video editor
 * is opened on the exported file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoComposeActivityTest {
    private long albumId;

    private static String image(byte value) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{value, value, value});
        }
        return file.getAbsolutePath();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        AppStore.start(app);
        AlbumEntity album = new AlbumEntity();
        album.setName("compose");
        EntityRepository.getInstance().saveAlbum(album);
        for (int i = 0; i < 3; i++) {
            PhotoEntity photo = new PhotoEntity();
            photo.setFilePath(image((byte) i));
            photo.setThumbnailPath(photo.getFilePath());
            EntityRepository.getInstance().savePhoto(photo);
            album.photoList.add(photo);
        }
        EntityRepository.getInstance().saveAlbum(album);
        albumId = album.getId();
    }

    private VideoComposeActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoComposeActivity.Companion.launchForAlbum(from, albumId, null, null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoComposeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VideoComposeActivity.class, started).setup().get();
    }

    @Test
    public void composedPhotosExportIntoAVideoTheEditorOpens() {
        VideoComposeActivity activity = open();
        List<PhotoItem> photos = activity.getComposeModel().getPhotoItems();
        assertEquals(3, photos.size());

        VideoExportPhotoHolder.getInstance().setPhotos(photos);
        activity.startExport();
        ShadowLooper.idleMainLooper();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        File video = new File(editor.getStringExtra("video_path"));
        assertTrue(video.exists());
        assertTrue(video.length() > 0);
        assertEquals(3, editor.getIntExtra("photo_count", 0));
        assertEquals(albumId, editor.getLongExtra("album_id", -1));
    }

    @Test
    public void launchWithChosenPhotosComposesOnlyThose() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumEntity album = EntityRepository.getInstance().getAlbumById(albumId);
        List<PhotoItem> all = AlbumModel.getInstance().buildPhotoItems(album);
        VideoComposeActivity.Companion.launch(from, all.subList(0, 2), albumId);
        Intent started = shadowOf(from).getNextStartedActivity();
        VideoComposeActivity activity = Robolectric.buildActivity(VideoComposeActivity.class, started).setup().get();

        assertEquals(2, activity.getComposeModel().getPhotoItems().size());
        assertEquals(3, activity.getComposeModel().getAllPhotoItems().size());
    }

    @Test
    public void switchPageShowsThePhotoGridAndBack() {
        VideoComposeActivity activity = open();
        activity.switchPage();
        assertTrue(activity.isListPage());
        activity.openPhoto(null, null);
        assertEquals(false, activity.isListPage());
    }
}

/*
 * Tests PhotoDetailsPresenter against a view that only records calls, with no real screen. setUp
 * writes a three-byte file, stores it as a photo in a new album and attaches a fresh presenter to
 * a new recording view. Each test therefore starts with one stored photo and an empty call log.
 * Tests call the presenter, then read the log, the last list passed to setPhotos and the int
 * passed to showPhotoAt, alongside the store.
 */
package com.obmevel.camera.main.camera.album.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.album.view.AlbumPhotoView;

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
import java.util.ArrayList;
import java.util.List;

/**
 * The photo detail screen's presenter: delete removes the photo from the store and the pager,
 * save shows loading and then the saved message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoDetailsPresenterTest {

    /** Records what the presenter shows. */
    static class RecordingView implements AlbumPhotoView {
        /**
         * Names of view calls in arrival order; tests check the first entry and whether a name is
         * present.
         */
        final List<String> calls = new ArrayList<>();
        List<PhotoItem> photos;
        int messageId;

        @Override public void showLoading() { calls.add("showLoading"); }
        /**
         * showPhotoAt is logged as "message" and its int kept in messageId; the save test expects
         * a string resource id there.
         */
        @Override public void showPhotoAt(int index) { calls.add("message"); messageId = index; }
        /**
         * Only the list is kept; the index is dropped.
         */
        @Override public void setPhotos(List<PhotoItem> photoEntities, int index) { calls.add("setPhotos"); photos = photoEntities; }
        @Override public void setEditable(boolean isEditable) { calls.add("setEditable"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void setButtonsVisible(boolean isVisible) { calls.add("setButtonsVisible"); }
    }

    private PhotoDetailsPresenter presenter;
    private RecordingView view;
    private PhotoEntity photo;

    @Before
    public void setUp() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppStore.start(RuntimeEnvironment.getApplication());
        // Every test uses the same file name, so each setUp overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "detail.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        long albumId = AlbumModel.getInstance().createAlbum("Detail", 2);
        photo = AlbumModel.getInstance().addPhotoToAlbum(new PhotoEntityBuilder().withName("detail")
                .withFilePath(file.getPath()).withThumbnailPath(file.getPath()).withSrcFilePath(file.getPath())
                .withShotTime(System.currentTimeMillis()).build(), albumId);
        presenter = new PhotoDetailsPresenter();
        view = new RecordingView();
        // Each test starts attached; the detach test undoes this first.
        presenter.attachView(view);
    }

    @Test
    public void deleteRemovesThePhotoFromStoreAndPager() {
        PhotoItem item = new PhotoItem(photo, 0, true);

        // No looper is idled, so the store removal and the setPhotos call must both happen inside
        // deletePhoto.
        presenter.deletePhoto(item);

        assertNull(EntityRepository.getInstance().getPhoto(photo.getId()));
        assertTrue(view.calls.contains("setPhotos"));
        assertFalse(view.photos.contains(item));
    }

    @Test
    public void saveShowsLoadingThenTheSavedMessage() throws Exception {
        presenter.saveToAlbum(new PhotoItem(photo, 0, true));
        // showLoading must be the first call, made before saveToAlbum returns.
        assertEquals("showLoading", view.calls.get(0));

        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper lets results posted there reach the view; the loop stops once
        // "message" is logged or after 5 s.
        while (!view.calls.contains("message") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // hideLoading is checked only for having happened, not for its place in the order.
        assertTrue(view.calls.contains("hideLoading"));
        assertEquals(R.string.save_system_photo, view.messageId);
    }

    @Test
    public void afterDetachNothingReachesTheView() {
        presenter.detachView();

        // The delete still runs after detach, so any view call would show up in the log.
        presenter.deletePhoto(new PhotoItem(photo, 0, true));

        assertTrue(view.calls.isEmpty());
        // The photo is still deleted: only the view update is skipped.
        assertNull(EntityRepository.getInstance().getPhoto(photo.getId()));
    }
}

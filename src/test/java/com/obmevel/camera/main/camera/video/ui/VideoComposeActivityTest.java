/*
 * Drives the video compose screen through Robolectric, covering the ways it is opened, the preview
 * strip, cropping, importing, sharing, removing and reordering photos, and exporting a video. Each
 * test starts from the album that setUp stores with three small photo files. Some tests reach the
 * screen through the camera: shots are saved there and the thumbnail is tapped. Others launch it
 * straight from a plain activity with open() or VideoComposeActivity.Companion.launch. The helpers
 * previewOf and currentRow find the preview fragment and the strip row of its current photo.
 * tearDown closes the compose screen before the camera.
 */
package com.obmevel.camera.main.camera.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.Finger;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CaptureTestSupport;
import com.obmevel.camera.main.camera.video.adapter.SwipeDragAdapter;
import com.obmevel.camera.main.camera.video.videoexport.VideoExportPhotoHolder;
import com.obmevel.camera.main.edit.EditActivity;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    private ActivityController<CameraActivity> camera;
    private ActivityController<VideoComposeActivity> compose;

    /**
     * Writes three bytes of the given value to a new temp .jpg and returns its path, so each setUp
     * photo has its own file with different content.
     */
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
        // The album is saved once before its photoList is filled and again after, and its id is
        // read only once both saves are done; open() and the launch tests use that id.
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

    // Screens left open keep their components on the app's event bus.
    @After
    public void tearDown() {
        // Each controller is null unless its test built it, and tests that use open() never build
        // the camera, so each screen is closed only if it exists.
        if (compose != null) {
            compose.pause().stop().destroy();
        }
        if (camera != null) {
            camera.pause().stop().destroy();
        }
    }

    /** Two shots taken with the shutter and saved from the preview, then a tap on the thumbnail. */
    private VideoComposeActivity composeFromCamera() {
        CaptureTestSupport.setUpApp();
        camera = CaptureTestSupport.openCamera();
        CameraActivity shooter = camera.get();
        // Two rounds, and in each one the shutter opens the preview dialog tagged
        // "PreviewComponent", its save button is clicked, and the looper is idled so the save
        // lands before the next shot.
        for (int i = 0; i < 2; i++) {
            CaptureTestSupport.pressShutterKey(shooter);
            DialogFragment shot = (DialogFragment) shooter.getSupportFragmentManager().findFragmentByTag("PreviewComponent");
            shot.requireView().findViewById(R.id.save_btn).performClick();
            CaptureTestSupport.idle();
        }
        View thumb = shooter.findViewById(R.id.thumbnail_icon);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the thumbnail rather than
        // a long press or a drag.
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        CaptureTestSupport.idle();
        // The intent that the thumbnail tap started is taken from the camera's shadow and built
        // into a real controller, and the two seconds of looper time let delayed work on the new
        // screen run before it is returned.
        compose = Robolectric.buildActivity(VideoComposeActivity.class, shadowOf(shooter).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return compose.get();
    }

    /**
     * The preview fragment is found by the tag its companion publishes, so every helper and test
     * reads the same instance.
     */
    private static VideoComposePreviewFragment previewOf(VideoComposeActivity activity) {
        return (VideoComposePreviewFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoComposePreviewFragment.Companion.getTAG());
    }

    // Opened from the camera's thumbnail, the strip holds the shots and "+" and has a current photo.
    @Test
    public void stripShowsTheShotsWhenComposeOpensFromTheCamera() {
        VideoComposeActivity activity = composeFromCamera();
        VideoComposePreviewFragment preview = previewOf(activity);
        RecyclerView strip = preview.requireView().findViewById(R.id.photoRecyclerView);
        int photos = activity.getComposeModel().getPhotoItems().size();
        // At least two photos are expected, one for each shot saved in composeFromCamera.
        assertTrue(photos >= 2);

        assertTrue(strip.getHeight() > 0);
        assertNotNull("the strip has its list", strip.getAdapter());
        // The adapter holds one row more on each side than the model: a spacer header before the
        // photos and the "+" cell after them, so two photos give four rows.
        assertEquals("spacer, photos and +", photos + 2, strip.getAdapter().getItemCount());
        assertTrue(strip.getChildCount() > 0);
        assertNotNull("a current photo", preview.getPhotoItem());
    }

    // A drag on the photo enters edit mode and crops it; OK writes the crop into the photo's file.
    @Test
    public void dragInEditModeCropsAndOkRewritesThePhoto() throws Exception {
        VideoComposeActivity activity = composeFromCamera();
        VideoComposePreviewFragment preview = previewOf(activity);
        View photoView = preview.requireView().findViewById(R.id.previewPhotoView);

        // A drag of 120 px right and 80 px down on the large photo view.
        Finger.drag(photoView, 120, 80);

        assertTrue("the touch enters edit mode", preview.getEditMode());
        PhotoItem photo = preview.getPhotoItem();
        assertTrue("the drag crops", photo.cropInfo.isChange);
        float[] moved = new float[9];
        float[] fitted = new float[9];
        photo.cropInfo.mCurrentImageMatrix.getValues(moved);
        photo.cropInfo.mImageCropCenterMatrix.getValues(fitted);
        // The drag shows as the translation of the current image matrix minus that of the
        // crop-centred matrix, so it should be the finger's 120 px across and 80 px down, within 1
        // px.
        assertEquals("the photo follows the finger", 120f, moved[Matrix.MTRANS_X] - fitted[Matrix.MTRANS_X], 1f);
        assertEquals(80f, moved[Matrix.MTRANS_Y] - fitted[Matrix.MTRANS_Y], 1f);
        String file = photo.getPhotoEntity().getFilePath();
        // The file's bytes are read before OK so that the rewrite can be detected by comparing
        // contents afterwards.
        byte[] before = Files.readAllBytes(new File(file).toPath());

        preview.requireView().findViewById(R.id.editOkBtn).performClick();
        PhotoEntity stored = null;
        // The OK handler's result is polled from the repository, idling and sleeping 20 ms per
        // round for at most 200 rounds (about four seconds), until the stored photo reports
        // hasEdit 1.
        for (int i = 0; i < 200 && (stored == null || stored.getHasEdit() != 1); i++) {
            Thread.sleep(20);
            CaptureTestSupport.idle();
            stored = EntityRepository.getInstance().getPhoto(photo.getPhotoId());
        }
        assertEquals(1, stored.getHasEdit());
        assertTrue("the original is kept", new File(stored.getCopyFilePath()).exists());
        assertFalse("the photo is rewritten", Arrays.equals(before, Files.readAllBytes(new File(file).toPath())));
    }

    // Photos imported with "+" show in the open strip. On the first open the guide
    // highlights "+", and a finger on the highlight reaches the cell under it.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void importedPhotosShowInTheOpenStrip() throws Exception {
        // The preference is written before the screen opens, so the first-open import guide is
        // showing when the test taps its button.
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_TO_VIDEO_IMPORT_PHOTO", true);
        VideoComposeActivity activity = composeFromCamera();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The same photo folder that VideoImportPhotoActivityTest creates in setUp is made here
        // before the import runs.
        new File(Environment.getExternalStorageDirectory(), "yoyi/.photo").mkdirs();
        RecyclerView strip = previewOf(activity).requireView().findViewById(R.id.photoRecyclerView);
        int before = activity.getComposeModel().getPhotoItems().size();
        Finger.tap(previewOf(activity).requireView().findViewById(R.id.photo_import_guide_button));

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        VideoImportPhotoActivity importer = Robolectric.buildActivity(VideoImportPhotoActivity.class, pick).setup().get();
        VideoImportPhotoPickerViewFragment picker = (VideoImportPhotoPickerViewFragment) importer.getSupportFragmentManager()
                .findFragmentByTag(VideoImportPhotoPickerViewFragment.class.getName());
        List<BaseMedia> medias = new ArrayList<>();
        medias.add(new ImageMedia("1", png(Color.RED)));
        medias.add(new ImageMedia("2", png(Color.BLUE)));
        // The picker is fed two generated PNGs directly, both are marked selected, and OK is
        // clicked, as in the import test.
        picker.showMedia(medias, 0);
        picker.getMediaAdapter().setSelectedMedia(medias);
        picker.onClick(importer.findViewById(R.id.choose_ok_btn));
        // Waits up to 100 rounds of idling and 20 ms sleeps (about two seconds) for the importer
        // to finish.
        for (int i = 0; i < 100 && !importer.isFinishing(); i++) {
            CaptureTestSupport.idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        CaptureTestSupport.idle();

        // Two imported photos add two model items, and the adapter's spacer and "+" rows add two
        // more: before + 2 photos gives before + 4 rows.
        assertEquals(before + 2, activity.getComposeModel().getPhotoItems().size());
        assertEquals("spacer, photos and +", before + 4, strip.getAdapter().getItemCount());
    }

    /** The strip's row holding the current photo (the spacer header comes first). */
    private static View currentRow(VideoComposeActivity activity) {
        VideoComposePreviewFragment preview = previewOf(activity);
        RecyclerView strip = preview.requireView().findViewById(R.id.photoRecyclerView);
        // Adapter positions are one past model indexes because the spacer header is row 0, so the
        // first photo sits at position 1; the strip is scrolled there so its view holder exists.
        int position = activity.getComposeModel().getPhotoItems().indexOf(preview.getPhotoItem()) + 1;
        strip.scrollToPosition(position);
        CaptureTestSupport.idle();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    // Share in the current photo's menu opens the chooser with the photo's content uri.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void shareFromThePhotoMenuOpensTheChooser() {
        VideoComposeActivity activity = composeFromCamera();
        Finger.tap(currentRow(activity));
        // Tapping the current row opens this menu dialog in the preview's child fragment manager,
        // under the tag "VideoComposeMenuDialog".
        DialogFragment menu = (DialogFragment) previewOf(activity).getChildFragmentManager().findFragmentByTag("VideoComposeMenuDialog");
        Finger.tap(menu.requireView().findViewById(R.id.shareBtn));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the photo's uri is that inner
        // intent's EXTRA_STREAM.
        Uri photo = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", photo.getScheme());
        assertEquals("com.obmevel.supervideo.provider", photo.getAuthority());
    }

    // Cancel on the cropped photo's cell undoes the crop.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void cancelOnTheCroppedCellUndoesTheCrop() {
        VideoComposeActivity activity = composeFromCamera();
        VideoComposePreviewFragment preview = previewOf(activity);
        // The same drag as in the crop test puts the current photo into its edited, cropped state
        // before the cell's reset is tapped.
        Finger.drag(preview.requireView().findViewById(R.id.previewPhotoView), 120, 80);
        PhotoItem photo = preview.getPhotoItem();
        assertTrue(photo.isEdit);

        Finger.tap(currentRow(activity).findViewById(R.id.resetTv));

        assertFalse(photo.isEdit);
        assertFalse(photo.cropInfo.isChange);
    }

    // A photo dragged down out of the strip is swiped out (ItemTouchHelper's DOWN swipe).
    @Test
    public void swipeDownTakesThePhotoOutOfTheStrip() {
        VideoComposeActivity activity = composeFromCamera();
        int before = activity.getComposeModel().getPhotoItems().size();
        View row = currentRow(activity);

        // Dragging the row down by its own height, with no sideways move, is the DOWN swipe, and
        // the two seconds of looper time let the swipe animation and the removal finish.
        Finger.drag(row, 0, row.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(before - 1, activity.getComposeModel().getPhotoItems().size());
    }

    private static String png(int color) throws Exception {
        File file = File.createTempFile("import", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private VideoComposeActivity open() {
        // A bare activity only provides a launching context whose started intents can be read
        // back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches for the stored album with both optional arguments null, and the check below
        // confirms the intent targets VideoComposeActivity before it is built.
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

        // The export holder is given the model's three photos before startExport is called, and
        // the main looper is then idled so the editor launch can be read.
        VideoExportPhotoHolder.getInstance().setPhotos(photos);
        activity.startExport();
        ShadowLooper.idleMainLooper();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        File video = new File(editor.getStringExtra("video_path"));
        assertTrue(video.exists());
        assertTrue(video.length() > 0);
        // The editor intent carries the video's path, the count of exported photos and the album
        // id, and the test checks each one against the three-photo album from setUp.
        assertEquals(3, editor.getIntExtra("photo_count", 0));
        assertEquals(albumId, editor.getLongExtra("album_id", -1));
    }

    @Test
    public void launchWithChosenPhotosComposesOnlyThose() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumEntity album = EntityRepository.getInstance().getAlbumById(albumId);
        List<PhotoItem> all = AlbumModel.getInstance().buildPhotoItems(album);
        // Only the first two of the album's three photo items are passed, so the composed list
        // holds two while the full list still holds all three.
        VideoComposeActivity.Companion.launch(from, all.subList(0, 2), albumId);
        Intent started = shadowOf(from).getNextStartedActivity();
        VideoComposeActivity activity = Robolectric.buildActivity(VideoComposeActivity.class, started).setup().get();

        assertEquals(2, activity.getComposeModel().getPhotoItems().size());
        assertEquals(3, activity.getComposeModel().getAllPhotoItems().size());
    }

    // A photo dragged one place along the strip is stored once, in its new place.
    @Test
    public void aPhotoMovedAlongTheStripKeepsItsNewPlaceInTheAlbum() {
        VideoComposeActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A copy keeps the order from before the move, so the expectation below can name photos by
        // their old indexes.
        List<PhotoItem> before = new ArrayList<>(activity.getComposeModel().getPhotoItems());
        RecyclerView strip = previewOf(activity).requireView().findViewById(R.id.photoRecyclerView);

        // The drag's step from the first photo onto the second (the spacer header is row 0).
        assertTrue(((SwipeDragAdapter) strip.getAdapter()).onItemMove(1, 2));

        // The order is read back from the repository rather than from the adapter, so the assert
        // checks what was stored: the old second photo, then the old first, then the third.
        List<Long> stored = new ArrayList<>();
        for (PhotoItem item : AlbumModel.getInstance().buildPhotoItems(EntityRepository.getInstance().getAlbumById(albumId))) {
            stored.add(item.getPhotoId());
        }
        assertEquals(Arrays.asList(before.get(1).getPhotoId(), before.get(0).getPhotoId(), before.get(2).getPhotoId()), stored);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void switchPageShowsThePhotoGridAndBack() {
        VideoComposeActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The top switch button moves to the grid page, and openPhoto(null, null) is then enough
        // to bring back the photo page.
        Finger.tap(previewOf(activity).requireView().findViewById(R.id.topSwitchBtn));
        assertTrue(activity.isListPage());
        activity.openPhoto(null, null);
        assertEquals(false, activity.isListPage());
    }
}

/*
 * Drives the picture-taking flow under Robolectric. The picture taker starts the album picker for
 * a result, and the picker fills its grid from the media store on a background task. A long press
 * in the grid sends its photos to the preview, and the upload preview returns the pictures that
 * stay checked. Results pass between activities only when a test hands them over with
 * receiveResult. setUp prepares the shared application, its config folders and the granted
 * permissions before every test, and openPicker seeds the media store that the picker tests read.
 */
package com.obmevel.camera.setting.photopick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import com.obmevel.basesdk.util.task.TaskRunner;
import com.obmevel.camera.Finger;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 31 and 32: the picture taker (/PICTURETAKER/Activity) opens the album multi-picker in pick order and returns the
 * picked pictures; the album picker lists the media store's pictures and a long press previews one; the upload preview
 * returns what stays checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureTakerTest {

    /**
     * The Robolectric application for the current test; its cache folder and content resolver back
     * every file and media row the tests create.
     */
    private Application app;

    @Before
    public void setUp() {
        // The config singleton gets the application and its folder names before any activity under
        // test is built.
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
        // Granting storage and camera up front makes the shadow application report these
        // permissions as held to any check the activities make.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Writes an 8x8 JPEG at quality 90 into the cache folder, so every path handed to the code
     * under test names a real image file.
     */
    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Try-with-resources closes the stream, so the file is complete before the caller copies
        // or passes it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Puts two pictures in the media store and opens the album picker as the picture taker does. */
    private AlbumPickActivity openPicker() throws Exception {
        // Each insert makes the media store assign the row a DATA path, and the loop then creates
        // that file from a real JPEG. The picker therefore finds both rows and readable images,
        // and two names give the count of 2 that the picker tests assert.
        for (String name : new String[]{"p1.jpg", "p2.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // The cursor starts before its first row, so moveToFirst must come before
                // getString; column 0 is DATA, the only column asked for.
                row.moveToFirst();
                File file = new File(row.getString(0));
                // The DATA path's folder may not exist on the test file system, and Files.copy
                // fails without it.
                file.getParentFile().mkdirs();
                Files.copy(picture(name).toPath(), file.toPath());
            }
        }
        // The picker gets the touch-sort flag and the amount of 2 that the multi-pick test sees
        // the taker forward.
        Intent intent = new Intent(app, AlbumPickActivity.class)
                .putExtra("params_touch_sort", true).putExtra("params_picture_amount", 2);
        AlbumPickActivity picker = Robolectric.buildActivity(AlbumPickActivity.class, intent).setup().get();
        // The grid is the first child of the fragment's root view; the tests below find it the
        // same way.
        GridView grid = (GridView) ((ViewGroup) picker.fragment.getView()).getChildAt(0);
        // The media store is read off the main thread, so this loop polls up to 100 rounds of 20
        // ms (about 2 seconds). Each round idles the main looper so posted results run, and the
        // loop stops as soon as the adapter has a row. If the time runs out, the picker comes back
        // empty and the callers' count asserts fail.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picker;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aLongPressPreviewsThePictureAndFinishingThereReturnsTheCheckedOnes() throws Exception {
        AlbumPickActivity picker = openPicker();
        GridView grid = (GridView) ((ViewGroup) picker.fragment.getView()).getChildAt(0);
        assertEquals("the media store's pictures are listed", 2, grid.getAdapter().getCount());
        // A GridView creates child views only when measured and laid out; 480 by 800 exactly lets
        // getChildAt(1), the second picture's cell, exist for the long click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // performLongClick returns true only when a listener handles the press.
        assertTrue(grid.getChildAt(1).performLongClick());

        // The long press must start the preview for a result. The preview gets position 1, both
        // photos, and the picker's amount and touch-sort flag passed on.
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(PhotoPickPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PhotoPickFragment.REQUEST_PREVIEW, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("params_preview_position", -1));
        assertEquals(2, started.intent.getParcelableArrayListExtra("params_preview_photos").size());
        assertEquals(2, started.intent.getIntExtra("params_picture_amount", 0));
        assertTrue(started.intent.getBooleanExtra("params_touch_sort", false));

        // The preview is built from the exact intent the picker started, so it reads the same
        // extras.
        PhotoPickPreviewActivity preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class, started.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox check = preview.findViewById(R.id.photo_pick_preview_check);
        Finger.tap(check);
        assertTrue(check.isChecked());
        Finger.tap(preview.findViewById(R.id.photo_pick_preview_finish));
        // The preview's result code and intent, read from its shadow, go back to the picker as if
        // the preview had finished. The picker must then finish with RESULT_OK and the path of
        // picture 1, the one checked in the preview.
        shadowOf(picker).receiveResult(started.intent, shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The first selected path must equal the image of adapter item 1, the picture that was
        // long-pressed.
        assertEquals(((PhotoInfo) grid.getAdapter().getItem(1)).image,
                shadowOf(picker).getResultIntent().getStringArrayListExtra("result_params_selected_paths").get(0));
    }

    /** Keeps TaskRunner's thread busy until the latch is counted down. */
    private static CountDownLatch blockTaskRunner() {
        // The queued task waits on the latch until countDown is called; an interrupt just ends the
        // wait and frees the thread.
        CountDownLatch busy = new CountDownLatch(1);
        TaskRunner.getInstance().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        return busy;
    }

    @Test
    public void thePickerReadsTheMediaStoreOffTheMainThread() throws Exception {
        // While the runner is held busy, no media-store read queued on it can run. If the picker
        // queried on the main thread instead, openPicker's polling would already see two rows and
        // the first assert would fail.
        CountDownLatch busy = blockTaskRunner();
        GridView grid;
        try {
            grid = (GridView) ((ViewGroup) openPicker().fragment.getView()).getChildAt(0);
            assertEquals("the picker waited for the media store on the main thread", 0, grid.getAdapter().getCount());
        } finally {
            // countDown sits in finally so that a failed assert never leaves the runner thread
            // blocked.
            busy.countDown();
        }
        // Once released, the queued read runs and posts its rows, and the same 2-second poll waits
        // for them.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aPreviewWithoutPhotosReadsTheMediaStoreOffTheMainThread() throws Exception {
        // openPicker runs first, while the runner is free, so the media store holds two pictures
        // before the runner is blocked.
        openPicker();
        CountDownLatch busy = blockTaskRunner();
        PhotoPickPreviewActivity preview;
        try {
            // The preview gets no photo list, only touch-sort, so it has to load pictures itself.
            preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class,
                    new Intent(app, PhotoPickPreviewActivity.class).putExtra("params_touch_sort", true)).setup().get();
            // No gallery fragment yet means the preview did not wait on the query on the main
            // thread.
            assertNull("the preview waited for the media store on the main thread",
                    preview.getSupportFragmentManager().findFragmentById(R.id.photo_pick_preview_gallery));
        } finally {
            busy.countDown();
        }
        // After the release, the loop polls up to about 2 seconds until the gallery fragment is
        // attached.
        for (int i = 0; i < 100
                && preview.getSupportFragmentManager().findFragmentById(R.id.photo_pick_preview_gallery) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getSupportFragmentManager().findFragmentById(R.id.photo_pick_preview_gallery));
    }

    @Test
    public void multiPickOpensTheAlbumPickerAndReturnsThePickedPictures() throws Exception {
        // The method and style numbers are passed as they are. The test checks only that the taker
        // opens the album picker with request code 3 and forwards the amount of 2 and touch-sort
        // true.
        Intent intent = new Intent(app, PictureTakerActivity.class)
                .putExtra("take_photo_method_key", 3)
                .putExtra("act_style_key", 5)
                .putExtra("params_picture_amount", 2)
                .putExtra("params_picture_max_size", 5242880);
        PictureTakerActivity taker = Robolectric.buildActivity(PictureTakerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(taker).getNextStartedActivityForResult();
        assertNotNull("the album picker was not opened", pick);
        assertEquals(AlbumPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(3, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("params_touch_sort", false));
        assertEquals(2, pick.intent.getIntExtra("params_picture_amount", 0));

        // The picked paths name real JPEG files made by picture, because the taker works on the
        // files it receives.
        File a = picture("a.jpg");
        File b = picture("b.jpg");
        Intent picked = new Intent().putStringArrayListExtra("result_params_selected_paths",
                new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        shadowOf(taker).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The taker may finish only after posted work runs, so the loop idles the main looper for
        // up to about 2 seconds.
        for (int i = 0; i < 100 && !taker.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(taker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(taker).getResultCode());
        // The result holds one string per picked path under portrait_clip_key: 2 paths in, 2
        // entries out.
        String[] result = shadowOf(taker).getResultIntent().getStringArrayExtra("portrait_clip_key");
        assertNotNull(result);
        assertEquals(2, result.length);
    }

    @Test
    public void aCancelledPickEndsThePictureTakerWithoutAResult() {
        Intent intent = new Intent(app, PictureTakerActivity.class)
                .putExtra("take_photo_method_key", 3).putExtra("act_style_key", 5);
        PictureTakerActivity taker = Robolectric.buildActivity(PictureTakerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(taker).getNextStartedActivityForResult();
        // A cancel with a null intent makes the taker finish at once with RESULT_CANCELED; no
        // polling is needed.
        shadowOf(taker).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(taker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(taker).getResultCode());
    }

    @Test
    public void theUploadPreviewReturnsThePicturesLeftChecked() {
        // These paths do not exist; the test checks only which strings come back.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        Intent intent = new Intent(app, PhotoUploadPreviewActivity.class)
                .putStringArrayListExtra("params_preview_photos", paths)
                .putExtra("params_preview_position", 0);
        PhotoUploadPreviewActivity preview = Robolectric.buildActivity(PhotoUploadPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox check = preview.findViewById(R.id.photo_pick_preview_check);
        // The picture at position 0 starts checked. Unchecking it and pressing back leaves only
        // b.jpg in result_preview_photos.
        assertTrue(check.isChecked());
        check.setChecked(false);
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertArrayEquals(new Object[]{"/sdcard/b.jpg"},
                shadowOf(preview).getResultIntent().getStringArrayListExtra("result_preview_photos").toArray());
    }
}

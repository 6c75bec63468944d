package com.obmevel.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.laucher.InitializeManager;
import com.obmevel.camera.main.camera.album.AlbumSampleInitializer;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CapturePresenter;
import com.obmevel.camera.main.camera.capture.component.slidealbum.SliderAlbumPresenter;
import com.obmevel.camera.objectbox.AppStore;
import com.obmevel.camera.uri.UriConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * A first start, as a new user takes it (launcher, guide, Skip, permissions), to the camera screen; then the slide
 * album opened with the shutter drag, and the effects the start unpacks.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunCameraTest {

    /**
     * Cleared before and after each test, so each test starts from a new install's flags and
     * leaves none behind.
     */
    private static final String[] PREFS = {"YOYI_APP_FIRST_GUID_VIDEO", "CREATE_SAMPLE_ALBUM", "CREATE_SAMPLE_ALBUM_ID",
            "CREATE_SAMPLE_ALBUM_COVER", "SLIDER_ALBUM_SHOW_GRIDBTN", "hasDeny"};

    private boolean sampleCreatedBefore;
    private boolean initializedBefore;
    private ActivityController<CameraActivity> controller;
    private CameraActivity camera;

    // Process-wide state is put back as a new install's process has it, and restored afterwards.
    @Before
    public void newInstall() {
        AppStore.start(StartFlow.app());
        for (String key : PREFS) {
            SharedPrefs.getInstance().remove(key);
        }
        // The old values are kept for restore(). Reset to false, the sample album is seeded again
        // and initialization runs again in this test.
        sampleCreatedBefore = ReflectionHelpers.getStaticField(AlbumSampleInitializer.class, "sampleCreated");
        ReflectionHelpers.setStaticField(AlbumSampleInitializer.class, "sampleCreated", false);
        initializedBefore = ReflectionHelpers.getField(InitializeManager.INSTANCE, "initialized");
        ReflectionHelpers.setField(InitializeManager.INSTANCE, "initialized", false);
        // the location dialog after the first shot is not part of these jobs
        CapturePresenter.showPermissionTip = false;
    }

    @After
    public void restore() {
        if (controller != null) {
            // The camera activity, if one was built, is taken through its whole life so it does
            // not outlive the test.
            controller.pause().stop().destroy();
        }
        for (String key : PREFS) {
            SharedPrefs.getInstance().remove(key);
        }
        ReflectionHelpers.setStaticField(AlbumSampleInitializer.class, "sampleCreated", sampleCreatedBefore);
        ReflectionHelpers.setField(InitializeManager.INSTANCE, "initialized", initializedBefore);
        // a reminder stays with its album in the process-wide store: taken off, so no later screen puts it in a calendar
        AlbumEntity sample = AlbumModel.getInstance().getAlbum(SliderAlbumPresenter.sampleAlbumId);
        if (sample != null && sample.getCycle() != null) {
            sample.setHdid(null);
            sample.setAlbumName(null);
            sample.setCycle(null);
            AlbumModel.getInstance().updateAlbum(sample);
        }
        // The next test starts with no sample album known.
        SliderAlbumPresenter.sampleAlbumId = 0;
        SliderAlbumPresenter.sampleAlbumCover = null;
    }

    /** Launcher, guide (Skip), permissions (all granted), then the camera screen the permissions screen starts. */
    private void startToCamera() throws Exception {
        android.app.Activity guide = StartFlow.start(StartFlow.next(StartFlow.start(StartFlow.launcherIntent())));
        StartFlow.tap(guide, R.id.guide_skip);
        Intent next = StartFlow.grantAll(StartFlow.start(StartFlow.next(guide)));
        // the album permission seeds the sample album in the background
        waitFor(() -> SharedPrefs.getInstance().getBoolean("CREATE_SAMPLE_ALBUM", false));
        // Built from the intent the permissions screen started, so whatever it carries reaches the
        // camera screen.
        controller = Robolectric.buildActivity(CameraActivity.class, next).setup();
        camera = controller.get();
        // the shutter takes touches a second after the camera's parts are ready
        StartFlow.idleFor(1100);
    }

    /** Drags the shutter up the screen and lets go: the album panel comes down over the camera. */
    private void openSlideAlbum() {
        View shutter = camera.findViewById(R.id.record_camera);
        // The drag starts at the shutter's top edge, 10 px in, and goes up in two steps. With the
        // top at y = 600, the finger goes 600, 400, 200 and is lifted at 200.
        float x = shutter.getX() + 10;
        float y = shutter.getY();
        long t = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y * 2 / 3, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y / 3, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y / 3, 0));
        // Half a second for the panel to settle before the state is read.
        StartFlow.idleFor(500);
        assertEquals(CameraModel.CaptureUIState.SLIDER_ALBUM, camera.getCameraModel().getUiState());
    }

    private Fragment fragment(String tag) {
        return camera.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Runs the main thread until the condition holds (background work posts back to it), for at most 5 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock time, because background threads run in real time. Each pass sleeps 20 ms for
        // them and then advances the main looper's clock by 20 ms so their posts run. On timeout
        // it returns quietly, and the caller's next assertion fails instead.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            StartFlow.idleFor(20);
        }
    }

    // The card/grid switch of the slide album swaps the two layouts and back.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void slideAlbumSwitchesBetweenCardsAndGrid() throws Exception {
        // shown once (with 8 albums or more), the switch stays
        SharedPrefs.getInstance().putBoolean("SLIDER_ALBUM_SHOW_GRIDBTN", true);
        startToCamera();
        openSlideAlbum();

        View toGrid = fragment("SliderAlbumCardFragment").requireView().findViewById(R.id.change_display);
        assertEquals(View.VISIBLE, toGrid.getVisibility());
        Finger.tap(toGrid);
        StartFlow.idleFor(1000);
        assertTrue(fragment("SliderAlbumGridFragment").isVisible());
        // The card fragment may be removed or only hidden; both count as switched away.
        assertTrue(fragment("SliderAlbumCardFragment") == null || !fragment("SliderAlbumCardFragment").isVisible());

        Finger.tap(fragment("SliderAlbumGridFragment").requireView().findViewById(R.id.change_display));
        StartFlow.idleFor(1000);
        assertTrue(fragment("SliderAlbumCardFragment").isVisible());
    }

    // The sample album (type 2, seeded on the first start) is a card of the slide album.
    @Test
    public void slideAlbumListsTheSampleAlbum() throws Exception {
        startToCamera();
        openSlideAlbum();

        String name = camera.getString(R.string.record_album_welcome_to);
        waitFor(() -> StartFlow.visibleTexts(camera).contains(name));
        // The visible texts are the failure message, so a miss prints what the screen showed.
        assertTrue(StartFlow.visibleTexts(camera).toString(), StartFlow.visibleTexts(camera).contains(name));
    }

    // In edit mode (long press) an album's name opens the name dialog; OK and the edit button rename the album, twice
    // in a row; the clear "x" and OK on an empty name keep the stored one.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void slideAlbumRenamesAnAlbumTwice() throws Exception {
        startToCamera();
        openSlideAlbum();
        RecyclerView cards = fragment("SliderAlbumCardFragment").requireView().findViewById(R.id.speed_recycler_view);
        // the sample album, the newest, is the last card before the "+" card, where the album opens
        int sample = cards.getAdapter().getItemCount() - 2;
        waitFor(() -> cards.findViewHolderForAdapterPosition(sample) != null);
        // Each round is {typed name, name expected in the store}. The empty third round must leave
        // "Home".
        String[][] rounds = {{"Trip", "Trip"}, {"Home", "Home"}, {"", "Home"}};
        for (String[] round : rounds) {
            cards.findViewHolderForAdapterPosition(sample).itemView.performLongClick();
            StartFlow.idle();
            View card = cards.findViewHolderForAdapterPosition(sample).itemView;
            // The empty round goes through the clear button instead of the name, and both open the
            // same dialog.
            Finger.tap(card.findViewById(round[0].isEmpty() ? R.id.album_del_name : R.id.album_edit_name));
            View dialog = fragment("EditTextDialog").requireView();
            ((EditText) dialog.findViewById(R.id.edittext)).setText(round[0]);
            Finger.tap(dialog.findViewById(R.id.btn_ok));
            // OK closes the dialog.
            assertNull(fragment("EditTextDialog"));
            Finger.tap(fragment("SliderAlbumCardFragment").requireView().findViewById(R.id.edit_btn));
            StartFlow.idle();
            assertEquals(round[1], AlbumModel.getInstance().getAlbum(SliderAlbumPresenter.sampleAlbumId).getName());
        }
    }

    // In edit mode an album's reminder button opens the time picker; Weekly, then Save (the calendar permission asked
    // for and granted on the first Save) keep a weekly reminder for the album, put in the calendar.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void slideAlbumSetsAWeeklyReminder() throws Exception {
        // Registered before the start, so every calendar call of the reminder reaches this
        // provider.
        Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        startToCamera();
        openSlideAlbum();
        RecyclerView cards = fragment("SliderAlbumCardFragment").requireView().findViewById(R.id.speed_recycler_view);
        int sample = cards.getAdapter().getItemCount() - 2;
        waitFor(() -> cards.findViewHolderForAdapterPosition(sample) != null);
        cards.findViewHolderForAdapterPosition(sample).itemView.performLongClick();
        StartFlow.idle();
        Finger.tap(cards.findViewHolderForAdapterPosition(sample).itemView.findViewById(R.id.btn_edit_alarm));
        // The time picker is found under the tag "test".
        View picker = fragment("test").requireView();
        Finger.tap(picker.findViewById(R.id.tv_weekly));
        // The first Save only asks for the calendar permission. It is granted, and Save is tapped
        // again.
        Finger.tap(picker.findViewById(R.id.tv_save));
        StartFlow.answerPermissions(camera, true);
        Finger.tap(picker.findViewById(R.id.tv_save));
        assertNull(fragment("test"));
        // restore() takes this cycle off the sample album again.
        assertEquals("WEEKLY", AlbumModel.getInstance().getAlbum(SliderAlbumPresenter.sampleAlbumId).getCycle());
    }

    // The start unpacks the built-in effects where UriConfig's filter paths point.
    @Test
    public void startUnpacksTheEffectsTheFiltersUse() throws Exception {
        startToCamera();
        String[] paths = {UriConfig.beautyFilterPath, UriConfig.progressBarFilterPath,
                UriConfig.edgeDetectionFilterPath, UriConfig.cameraSharpPath};
        // Waits on the last of the four paths, then checks all four.
        waitFor(() -> unpacked(UriConfig.cameraSharpPath).isFile());
        for (String path : paths) {
            assertTrue(path, unpacked(path).isFile());
        }
    }

    /** The device's calendar, which Robolectric has none of: one calendar (id 1), and the events put in it. */
    public static class SystemCalendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A query on /calendars gets one row, id 1, with no description; any other query gets
            // an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "description"});
            if (uri.getPath().startsWith("/calendars")) {
                cursor.addRow(new Object[] {1, null});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A delete always reports one row gone and an update none.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * The file a UriConfig effect path names, in this test's files folder: UriConfig resolves its paths once, against
     * the files folder of the test that first loads it, and Robolectric gives each test a new one.
     */
    private static File unpacked(String path) {
        // Only the part from "yoyieffects/" on is kept: ".../files/yoyieffects/beauty" becomes
        // "yoyieffects/beauty" under this test's folder. A path without it throws
        // StringIndexOutOfBoundsException.
        return new File(StartFlow.app().getFilesDir(), path.substring(path.indexOf("yoyieffects/")));
    }
}

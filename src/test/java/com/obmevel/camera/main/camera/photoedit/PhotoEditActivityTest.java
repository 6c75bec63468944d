/*
 * Opens PhotoEditActivity on a photo stored in a new album, then drives its tabs, its photo view
 * and its top buttons as a user would. setUp writes a small JPEG into the app's files directory
 * and registers it as the photo's file, thumbnail and source, so saving has a real file to
 * overwrite. Waiting is done in two ways: idleUntil polls the main looper until a condition holds,
 * and settle advances the looper by 100 ms so layout can run. tearDown clears the sticker list
 * both on disk and in memory, since either one would carry a test's list into the next test.
 */
package com.obmevel.camera.main.camera.photoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmevel.camera.Finger;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.photoedit.sticker.StickerModel;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerPaths;

import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import yang.brickfw.BrickRecyclerView;

/**
 * Editing a photo: PhotoEditActivity opens on the photo_entity extra, and saving writes the edited
 * image over the source file, stamps the photo in the store and closes the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoEditActivityTest {

    private File file;
    private PhotoEntity photo;

    @Before
    public void setUp() throws Exception {
        // The app context and the store are started before AlbumModel is used.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppStore.start(RuntimeEnvironment.getApplication());
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "edit-me.jpg");
        // A 40x30 bitmap filled with one colour and written as JPEG at quality 90 gives a small,
        // non-empty file for the save tests to measure.
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo is added to a fresh album, so it gets a store id that the save test can look
        // up again.
        long albumId = AlbumModel.getInstance().createAlbum("Edit", 2);
        photo = AlbumModel.getInstance().addPhotoToAlbum(new PhotoEntityBuilder().withName("edit-me")
                .withFilePath(file.getPath()).withThumbnailPath(file.getPath()).withSrcFilePath(file.getPath())
                .withShotTime(System.currentTimeMillis()).build(), albumId);
    }

    @After
    public void tearDown() throws Exception {
        // The sticker tab's list is read from its cache file once per process; both are put back.
        new File(StickerPaths.getStickerListFile()).delete();
        // cachedData is a private static field. It is reset to null through reflection, so the
        // next read goes back to the file, which has just been deleted.
        Field cached = StickerModel.class.getDeclaredField("cachedData");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private PhotoEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("photo_entity", photo).putExtra("SHOW_SHAPE_TAB", true); // as the photo detail opens it
        // setup() runs the activity through create, start and resume, so the returned editor is
        // already showing.
        return Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The wait lasts up to 10 seconds of wall time. Each pass idles the main looper and then
        // sleeps 20 ms, so work done off the main thread can post back. On timeout it returns
        // quietly, and the caller's next assertion reports the failure.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The list of the tab whose fragment has this tag. */
    private static BrickRecyclerView list(PhotoEditActivity activity, String tag) {
        // requireView throws when the fragment has no view, so the tab must already be open when
        // this is called.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.recycleView);
    }

    /** Lets the window lay out what changed (a frame). */
    private static void settle() {
        // idleFor moves the looper's clock forward 100 ms and runs whatever falls due in that
        // time, whereas idle() runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // Job 19.2: the effect tab shows its cells; in the crop tab the wheel turns the photo and Reset puts it back;
    // the sticker tab marks its selected type, and "no sticker" takes a tap.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void effectCropAndStickerTabsOpen() throws Exception {
        // A sticker list with two types is written to the cache file before the editor opens, so
        // the sticker tab builds exactly two tabs, which the wait below counts on.
        Files.write(new File(StickerPaths.getStickerListFile()).toPath(), ("{\"data\":["
                + "{\"id\":1,\"name\":\"one\",\"icons\":[{\"id\":11,\"name\":\"s11\",\"md5\":\"m11\"}]},"
                + "{\"id\":2,\"name\":\"two\",\"icons\":[{\"id\":21,\"name\":\"s21\",\"md5\":\"m21\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        PhotoEditActivity activity = open();

        Finger.tap(activity.findViewById(R.id.effect_icon));
        BrickRecyclerView effects = list(activity, "effectListTab");
        // getCount is the adapter's item count and may fill only after the tap returns. Child
        // views appear after the layout pass that settle allows.
        idleUntil(() -> effects.getCount() > 0);
        settle();
        assertTrue("the effect list shows its cells", effects.getChildCount() > 0);

        Finger.tap(activity.findViewById(R.id.shape_icon));
        settle();
        TextView angle = activity.findViewById(R.id.rotate_tv);
        // Dragging 100 px to the left on the wheel turns the photo, so the angle text leaves 0°
        // and reset_tv is shown.
        Finger.drag(activity.findViewById(R.id.rotate_view), -100, 0);
        settle();
        assertTrue("the wheel turns the photo", activity.findViewById(R.id.reset_tv).isShown());
        assertFalse("0°".contentEquals(angle.getText()));
        // Reset is checked without settling, because the angle text is back at 0° as soon as the
        // tap returns.
        Finger.tap(activity.findViewById(R.id.reset_tv));
        assertEquals("0°", angle.getText().toString());

        Finger.tap(activity.findViewById(R.id.express_icon));
        View stickers = activity.getSupportFragmentManager().findFragmentByTag("expressTab").requireView();
        PagerSlidingTabStrip tabs = stickers.findViewById(R.id.tabs);
        // Tab 1, the second sticker type, is the one whose selection mark is checked to be
        // visible.
        idleUntil(() -> tabs.getTabCount() == 2);
        View mark = tabs.getTabAt(1).findViewById(R.id.img_select);
        assertNotNull("a sticker type tab has its selection mark", mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        View none = stickers.findViewById(R.id.img_clear);
        none.setSelected(false); // as after a sticker was picked
        settle();
        // The tap must select img_clear again.
        Finger.tap(none);
        assertTrue("no sticker is chosen", none.isSelected());
    }

    // Job 19.2: an adjustment picked in the effect tab and dragged on the photo reaches the editor's filters,
    // and Save writes the rendered photo.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void anAdjustmentReachesTheEditorAndSaveWritesThePhoto() throws Exception {
        PhotoEditActivity activity = open();
        Finger.tap(activity.findViewById(R.id.effect_icon));
        BrickRecyclerView effects = list(activity, "effectListTab");
        idleUntil(() -> effects.getCount() > 0);
        settle();
        // The gesture below then adjusts the effect that was picked from child 1 of the list.
        Finger.tap(effects.getChildAt(1).findViewById(R.id.thumbnail_view)); // contrast

        View photoView = activity.findViewById(R.id.gesture_view);
        // The gesture moves 200 px to the right. Down, move and up share the same down time t, so
        // they form one touch stream.
        long t = SystemClock.uptimeMillis();
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 100, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Map<Integer, Object> conf = null;
        // A config that carries key 2 holds a parameter map. If several configs do, the last id in
        // iteration order wins.
        for (int id : activity.getGpuFilter().getFilterIds()) {
            if (activity.getGpuFilter().getFilterConfig(id).containsKey(2)) {
                conf = activity.getGpuFilter().getFilterConfig(id);
            }
        }
        assertNotNull("the adjustment reaches the editor's filters", conf);
        assertTrue(new File((String) conf.get(1)).exists());
        assertTrue("contrast is raised", (Float) ((Map<?, ?>) conf.get(2)).get("2:Contrast") > 1f);

        // The timestamp is pushed back to 1000 ms, so a rewrite during save shows as a later
        // lastModified whatever the file's size.
        assertTrue(file.setLastModified(1000L));
        Finger.tap(activity.findViewById(R.id.topSaveBtn));
        // Saving finishes the activity once the work is done, so isFinishing marks the end of the
        // wait.
        idleUntil(activity::isFinishing);
        assertTrue("the adjusted photo is written", file.lastModified() > 1000L);
    }

    @Test
    public void saveWritesOverTheSourceFileAndUpdatesTheStore() throws Exception {
        PhotoEditActivity activity = open();
        // The editor renders the photo through the media SDK; its result is what gets saved.
        activity.getZalsazaEditor().render();
        // Idling lets the render's posted work finish before the file is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // sizeBefore shows that the file had content before saving; the check below pairs it with
        // the length after saving.
        long sizeBefore = file.length();
        assertTrue(file.setLastModified(1000L));

        activity.findViewById(R.id.topSaveBtn).performClick();
        idleUntil(activity::isFinishing);

        assertTrue("the editor closes after saving", activity.isFinishing());
        assertTrue("the source file was written again", file.lastModified() > 1000L);
        assertTrue(file.length() > 0 && sizeBefore > 0);
        // The photo is read back from the repository rather than taken from the in-memory object,
        // so the modify stamp must have been stored.
        PhotoEntity stored = EntityRepository.getInstance().getPhoto(photo.getId());
        assertTrue("the photo is stamped as modified", stored.getModifyTimestamp() > 0);
    }

    @Test
    public void backClosesAtOnceWithoutEditsButAsksAfterAnEdit() {
        // Two separate editors are used: one is left untouched, and the other is marked edited
        // with setEdited(true) before back is pressed.
        PhotoEditActivity untouched = open();
        untouched.findViewById(R.id.topBackBtn).performClick();
        assertTrue(untouched.isFinishing());

        PhotoEditActivity edited = open();
        edited.setEdited(true);
        edited.findViewById(R.id.topBackBtn).performClick();
        // After back, only the edited editor stays open.
        assertFalse("an edited photo asks before closing", edited.isFinishing());
    }
}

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
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppStore.start(RuntimeEnvironment.getApplication());
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "edit-me.jpg");
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        long albumId = AlbumModel.getInstance().createAlbum("Edit", 2);
        photo = AlbumModel.getInstance().addPhotoToAlbum(new PhotoEntityBuilder().withName("edit-me")
                .withFilePath(file.getPath()).withThumbnailPath(file.getPath()).withSrcFilePath(file.getPath())
                .withShotTime(System.currentTimeMillis()).build(), albumId);
    }

    @After
    public void tearDown() throws Exception {
        // The sticker tab's list is read from its cache file once per process; both are put back.
        new File(StickerPaths.getStickerListFile()).delete();
        Field cached = StickerModel.class.getDeclaredField("cachedData");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private PhotoEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("photo_entity", photo);
        return Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The list of the tab whose fragment has this tag. */
    private static BrickRecyclerView list(PhotoEditActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.recycleView);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    // Job 19.2: the effect tab shows its cells, the crop tab opens, the sticker tab marks its selected type.
    @Test
    public void effectCropAndStickerTabsOpen() throws Exception {
        Files.write(new File(StickerPaths.getStickerListFile()).toPath(), ("{\"data\":["
                + "{\"id\":1,\"name\":\"one\",\"icons\":[{\"id\":11,\"name\":\"s11\",\"md5\":\"m11\"}]},"
                + "{\"id\":2,\"name\":\"two\",\"icons\":[{\"id\":21,\"name\":\"s21\",\"md5\":\"m21\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        PhotoEditActivity activity = open();

        activity.findViewById(R.id.effect_icon).performClick();
        BrickRecyclerView effects = list(activity, "effectListTab");
        idleUntil(() -> effects.getCount() > 0);
        layout(effects);
        assertTrue("the effect list shows its cells", effects.getChildCount() > 0);

        activity.findViewById(R.id.shape_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("cropTab").getView());

        activity.findViewById(R.id.express_icon).performClick();
        PagerSlidingTabStrip tabs = activity.getSupportFragmentManager().findFragmentByTag("expressTab")
                .requireView().findViewById(R.id.tabs);
        idleUntil(() -> tabs.getTabCount() == 2);
        View mark = tabs.getTabAt(1).findViewById(R.id.img_select);
        assertNotNull("a sticker type tab has its selection mark", mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    // Job 19.2: an adjustment picked in the effect tab and dragged on the photo reaches the editor's filters,
    // and Save writes the rendered photo.
    @Test
    public void anAdjustmentReachesTheEditorAndSaveWritesThePhoto() throws Exception {
        PhotoEditActivity activity = open();
        activity.findViewById(R.id.effect_icon).performClick();
        BrickRecyclerView effects = list(activity, "effectListTab");
        idleUntil(() -> effects.getCount() > 0);
        layout(effects);
        effects.getChildAt(1).findViewById(R.id.thumbnail_view).performClick(); // contrast
        shadowOf(Looper.getMainLooper()).idle();

        View photoView = activity.findViewById(R.id.gesture_view);
        long t = SystemClock.uptimeMillis();
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 100, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Map<Integer, Object> conf = null;
        for (int id : activity.getGpuFilter().getFilterIds()) {
            if (activity.getGpuFilter().getFilterConfig(id).containsKey(2)) {
                conf = activity.getGpuFilter().getFilterConfig(id);
            }
        }
        assertNotNull("the adjustment reaches the editor's filters", conf);
        assertTrue(new File((String) conf.get(1)).exists());
        assertTrue("contrast is raised", (Float) ((Map<?, ?>) conf.get(2)).get("2:Contrast") > 1f);

        assertTrue(file.setLastModified(1000L));
        activity.findViewById(R.id.topSaveBtn).performClick();
        idleUntil(activity::isFinishing);
        assertTrue("the adjusted photo is written", file.lastModified() > 1000L);
    }

    @Test
    public void saveWritesOverTheSourceFileAndUpdatesTheStore() throws Exception {
        PhotoEditActivity activity = open();
        // The editor renders the photo through the media SDK; its result is what gets saved.
        activity.getZalsazaEditor().render();
        shadowOf(Looper.getMainLooper()).idle();
        long sizeBefore = file.length();
        assertTrue(file.setLastModified(1000L));

        activity.findViewById(R.id.topSaveBtn).performClick();
        idleUntil(activity::isFinishing);

        assertTrue("the editor closes after saving", activity.isFinishing());
        assertTrue("the source file was written again", file.lastModified() > 1000L);
        assertTrue(file.length() > 0 && sizeBefore > 0);
        PhotoEntity stored = EntityRepository.getInstance().getPhoto(photo.getId());
        assertTrue("the photo is stamped as modified", stored.getModifyTimestamp() > 0);
    }

    @Test
    public void backClosesAtOnceWithoutEditsButAsksAfterAnEdit() {
        PhotoEditActivity untouched = open();
        untouched.findViewById(R.id.topBackBtn).performClick();
        assertTrue(untouched.isFinishing());

        PhotoEditActivity edited = open();
        edited.setEdited(true);
        edited.findViewById(R.id.topBackBtn).performClick();
        assertFalse("an edited photo asks before closing", edited.isFinishing());
    }
}

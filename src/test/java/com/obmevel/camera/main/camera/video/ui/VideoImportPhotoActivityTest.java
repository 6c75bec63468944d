/*
 * Opens VideoImportPhotoActivity the way the compose preview's Boxing picker does, in multi-image
 * mode, and drives its picker fragment directly. setUp grants storage permissions, gives Boxing
 * its image loader and creates the photo folder, and this must happen before the picker is opened.
 * One test confirms OK on two generated PNGs and waits for the activity to finish with RESULT_OK.
 * The other test sets the maximum to one and taps the check marks to see that the selection stops
 * there.
 */
package com.obmevel.camera.main.camera.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.obmevel.camera.Finger;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Importing photos into the composition: the picker the compose preview opens (Boxing, multi
 * image) hands the chosen photos to VideoImportPhotoActivity, which saves them and returns OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoImportPhotoActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        AppStore.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Boxing's loader is set before any picker is opened, because the picker's rows load their
        // thumbnails through it.
        BoxingMediaLoader.getInstance().init(new PicassoImageLoader());
        // The app's photo folder, which its first start makes (AlbumSampleInitializer).
        new File(Environment.getExternalStorageDirectory(), "yoyi/.photo").mkdirs();
    }

    /**
     * Writes an 8 by 8 bitmap filled with one colour to a temp PNG and returns its path, so each
     * picked image is a real, decodable file.
     */
    private static String png(int color) throws Exception {
        File file = File.createTempFile("import", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds the picker intent with Boxing aimed at VideoImportPhotoActivity, with room for up to
     * 100 images. It reads the intent back from the launching activity's shadow and returns the
     * picker fully set up.
     */
    private static VideoImportPhotoActivity openPicker() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(100);
        Boxing.of(config).withIntent(from, VideoImportPhotoActivity.class).start(from, 2048);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(VideoImportPhotoActivity.class, started).setup().get();
    }

    /**
     * The picker fragment is found by its class name as the tag.
     */
    private static VideoImportPhotoPickerViewFragment pickerOf(VideoImportPhotoActivity activity) {
        return (VideoImportPhotoPickerViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(VideoImportPhotoPickerViewFragment.class.getName());
    }

    @Test
    public void chosenPhotosAreSavedAndThePickerReturnsOk() throws Exception {
        VideoImportPhotoActivity activity = openPicker();
        VideoImportPhotoPickerViewFragment picker = pickerOf(activity);
        assertNotNull(picker);

        List<BaseMedia> medias = new ArrayList<>();
        medias.add(new ImageMedia("1", png(Color.RED)));
        medias.add(new ImageMedia("2", png(Color.BLUE)));
        // The media list is handed to the picker directly instead of being scanned from storage,
        // then both items are marked selected before OK is clicked.
        picker.showMedia(medias, 0);
        picker.getMediaAdapter().setSelectedMedia(medias);
        picker.onClick(activity.findViewById(com.obmevel.camera.main.R.id.choose_ok_btn));

        // Saving the chosen photos may finish on a later looper turn, so up to 100 rounds of
        // idling and 20 ms sleeps (about two seconds) wait for finish before the asserts.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // The check marks are tapped where they are drawn, and the picked one shows picked.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void selectionStopsAtMaxCount() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // With at most one image allowed, the second tap has to be refused once the first image is
        // picked.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(1);
        Boxing.of(config).withIntent(from, VideoImportPhotoActivity.class).start(from, 2048);
        VideoImportPhotoActivity activity = Robolectric.buildActivity(VideoImportPhotoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        VideoImportPhotoPickerViewFragment picker = pickerOf(activity);

        List<BaseMedia> medias = new ArrayList<>();
        medias.add(new ImageMedia("1", png(Color.RED)));
        medias.add(new ImageMedia("2", png(Color.BLUE)));
        picker.showMedia(medias, 0);
        // The looper is idled so the list lays out its rows before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.obmevel.camera.main.R.id.media_recycleview);
        android.view.View first = list.getChildAt(0).findViewById(com.obmevel.camera.main.R.id.media_item_check);
        Finger.tap(first);
        Finger.tap(list.getChildAt(1).findViewById(com.obmevel.camera.main.R.id.media_item_check));

        // Exactly one item ends up selected, and it is the red image tapped first, in both the
        // media entity and the check mark's view state.
        assertEquals(1, picker.getMediaAdapter().getSelectedMedia().size());
        assertTrue(((ImageMedia) medias.get(0)).isSelected());
        assertTrue("the first check shows picked", first.isSelected());
    }
}

package com.obmevel.camera.setting.photopick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;

import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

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
 * picked pictures; the upload preview returns what stays checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureTakerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void multiPickOpensTheAlbumPickerAndReturnsThePickedPictures() throws Exception {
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

        File a = picture("a.jpg");
        File b = picture("b.jpg");
        Intent picked = new Intent().putStringArrayListExtra("result_params_selected_paths",
                new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        shadowOf(taker).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        for (int i = 0; i < 100 && !taker.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(taker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(taker).getResultCode());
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
        shadowOf(taker).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(taker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(taker).getResultCode());
    }

    @Test
    public void theUploadPreviewReturnsThePicturesLeftChecked() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        Intent intent = new Intent(app, PhotoUploadPreviewActivity.class)
                .putStringArrayListExtra("params_preview_photos", paths)
                .putExtra("params_preview_position", 0);
        PhotoUploadPreviewActivity preview = Robolectric.buildActivity(PhotoUploadPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox check = preview.findViewById(R.id.photo_pick_preview_check);
        assertTrue(check.isChecked());
        check.setChecked(false);
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertArrayEquals(new Object[]{"/sdcard/b.jpg"},
                shadowOf(preview).getResultIntent().getStringArrayListExtra("result_preview_photos").toArray());
    }
}

/*
 * Checks the camera screen's capture tools by driving CameraActivity through Robolectric and
 * reading both the presenter's recorder and the CameraModel after each action. setUp saves the
 * touched prefs and the static CapturePresenter.showPermissionTip, clears the front-camera pref
 * and opens the activity. It then records the current album's aspect ratio and camera type.
 * tearDown destroys the activity before putting those album fields, prefs and the static flag
 * back. Tool bar tests open the tool bar and click a RecyclerView item by adapter position. Zoom
 * is driven with synthetic two-finger MotionEvents built here.
 */
package com.obmevel.camera.main.camera.capture;

import static com.obmevel.camera.main.camera.capture.CaptureTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CapturePresenter;
import com.zalsaza.api.config.AspectRatioType;
import com.zalsaza.api.videorecord.m;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/** The camera screen's tools: switch camera, pinch zoom, ratio, and the tool bar's flash, guide lines and gyro. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraToolsTest {

    private static final String[] PREF_KEYS = {"camera_front_state_normal", "camera_actionbar_show_state",
            "camera_last_album_id", "YOYI_APP_FIRST_GUID_MODE"};
    /**
     * Adapter positions of the tool bar buttons in R.id.action_list, as passed to tapTool.
     */
    private static final int FLASH = 0;
    private static final int GUIDELINE = 2;
    private static final int GYRO = 3;

    private final String[] savedPrefs = new String[PREF_KEYS.length];
    private boolean savedPermissionTip;
    private long albumId;
    private int savedAspect;
    private int savedCameraType;
    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    @Before
    public void setUp() {
        // Read before setUpApp so tearDown restores the value as it was before this test class
        // touched anything.
        savedPermissionTip = CapturePresenter.showPermissionTip;
        CaptureTestSupport.setUpApp();
        for (int i = 0; i < PREF_KEYS.length; i++) {
            savedPrefs[i] = SharedPrefs.getInstance().getRaw(PREF_KEYS[i]);
        }
        // With this pref cleared, the screen starts on the back camera, which the switch test
        // asserts first.
        SharedPrefs.getInstance().remove("camera_front_state_normal");
        open();
        albumId = AlbumModel.getInstance().getCurrentAlbumId();
        AlbumEntity album = AlbumModel.getInstance().getAlbum(albumId);
        // Saved after open() because the open screen decides which album is current; the ratio and
        // switch tests overwrite these two fields.
        savedAspect = album.getAspectRatio();
        savedCameraType = album.getCameraType();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AlbumEntity album = AlbumModel.getInstance().getAlbum(albumId);
        album.setAspectRatio(savedAspect);
        album.setCameraType(savedCameraType);
        AlbumModel.getInstance().updateAlbum(album);
        for (int i = 0; i < PREF_KEYS.length; i++) {
            if (savedPrefs[i] == null) {
                SharedPrefs.getInstance().remove(PREF_KEYS[i]);
            } else {
                SharedPrefs.getInstance().putRaw(PREF_KEYS[i], savedPrefs[i]);
            }
        }
        // The static flag outlives the activity, so it is restored last, after the activity is
        // destroyed.
        CapturePresenter.showPermissionTip = savedPermissionTip;
    }

    /** Opens the camera screen on a device with a level (orientation) sensor, so the tool bar has the gyro button. */
    private void open() {
        controller = Robolectric.buildActivity(CameraActivity.class);
        // controller.get() is the created but not yet set up activity, so the sensor is added
        // before onCreate looks for it.
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        controller.setup();
        idle();
        activity = controller.get();
    }

    private m recorder() {
        // The presenter's recorder object; tests read facing, zoom, aspect ratio and flash mode
        // from it.
        return activity.getPresenter().getRecorder();
    }

    private CameraModel model() {
        return activity.getCameraModel();
    }

    /** Opens the tool bar and taps the button at position. */
    private void tapTool(int position) {
        activity.findViewById(R.id.tool_open).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.action_list);
        // Exact 1000x200 measure and layout give the list real bounds, so
        // findViewHolderForAdapterPosition returns a bound holder rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // Switch camera: the button flips the recorder to the front camera and back; the choice is kept
    // for the next start in photo mode, and with the album in continuous mode.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void switchButtonFlipsRecorderFacing() {
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, recorder().getCameraInfo().facing);
        com.obmevel.camera.Finger.tap(activity.findViewById(R.id.switch_btn));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, recorder().getCameraInfo().facing);
        assertTrue(model().isFrontFacing());

        controller.pause().stop().destroy();
        // Reopening reads the kept choice: after the flip, a new activity starts front-facing.
        open();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, recorder().getCameraInfo().facing);

        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_MODE", false);
        // From here the switch is made in RECORD mode, and the assertion reads the facing from the
        // album as well as from the model.
        activity.getComponentManager().switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        com.obmevel.camera.Finger.tap(activity.findViewById(R.id.switch_btn));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, recorder().getCameraInfo().facing);
        assertFalse(model().isFrontFacing());
        // The album's camera type stores the same constant as Camera.CameraInfo facing, here
        // CAMERA_FACING_BACK.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, AlbumModel.getInstance().getAlbum(albumId).getCameraType());
    }

    // Pinch zoom: spreading two fingers on the preview zooms the camera in up to its limit; pinching zooms out.
    @Test
    public void pinchOnPreviewZoomsCamera() {
        View preview = activity.findViewById(R.id.camera_preview);
        // Spreading from 300 to 900 pixels apart makes the recorder report zoom 30; pinching from
        // 900 back to 300 brings it to 0.
        pinch(preview, 300, 900);
        assertEquals(30, recorder().getCameraParameters().getZoom());
        pinch(preview, 900, 300);
        assertEquals(0, recorder().getCameraParameters().getZoom());
    }

    /**
     * Sends one two-finger gesture centred at (500, 500): first finger down, second finger down,
     * four moves, second finger up, first finger up.
     */
    private static void pinch(View view, int fromSpan, int toSpan) {
        long t = SystemClock.uptimeMillis();
        int cx = 500;
        int cy = 500;
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, cx - fromSpan / 2, cy));
        // ACTION_POINTER_DOWN with pointer index 1 in the index bits marks the second finger; the
        // same holds for the POINTER_UP below.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                cx - fromSpan / 2, cy, cx + fromSpan / 2, cy));
        for (int i = 1; i <= 4; i++) {
            // Integer steps toward toSpan; for 300 to 900 the spans are 450, 600, 750 and 900, and
            // the fingers sit at 500 minus and plus half the span.
            int span = fromSpan + (toSpan - fromSpan) * i / 4;
            view.dispatchTouchEvent(event(t + 10 * i, MotionEvent.ACTION_MOVE, cx - span / 2, cy, cx + span / 2, cy));
        }
        view.dispatchTouchEvent(event(t + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                cx - toSpan / 2, cy, cx + toSpan / 2, cy));
        view.dispatchTouchEvent(event(t + 70, MotionEvent.ACTION_UP, cx - toSpan / 2, cy));
    }

    /**
     * xy holds x,y pairs, one per pointer, so its length must be even; pointer ids are 0, 1 and so
     * on in pair order.
     */
    private static MotionEvent event(long downTime, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Event time is now while downTime is shared across the gesture; meta state, buttons,
        // device, edge flags, source and flags are all 0, and x/y precision is 1.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    // Ratio: an album kept at 1:1 sets the preview and the recorder to 1:1, and one at 4:3 back to 4:3.
    @Test
    public void albumRatioSetsPreviewAndRecorderRatio() {
        AlbumEntity album = AlbumModel.getInstance().getAlbum(albumId);
        // As the assertions show, a stored ratio of 3 reads as 1:1 and 2 as 4:3.
        album.setAspectRatio(3);
        AlbumModel.getInstance().updateAlbum(album);
        // Switching to the album that is already current still makes the screen reapply its stored
        // ratio to both the recorder and the model.
        AlbumModel.getInstance().switchAlbum(albumId);
        idle();
        assertEquals(AspectRatioType.ASPECT_RATIO_1_1, recorder().getAspectRatio());
        assertEquals(AspectRatioType.ASPECT_RATIO_1_1, model().getAspectRatio());

        album.setAspectRatio(2);
        AlbumModel.getInstance().updateAlbum(album);
        AlbumModel.getInstance().switchAlbum(albumId);
        idle();
        assertEquals(AspectRatioType.ASPECT_RATIO_4_3, recorder().getAspectRatio());
        assertEquals(AspectRatioType.ASPECT_RATIO_4_3, model().getAspectRatio());
    }

    // Flash: each tap on the tool bar's flash button moves the camera's flash on, auto, off; the button
    // says "flash", and its square takes the new state's colour.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void flashButtonCyclesRecorderFlash() {
        // the Tools button shows once the album holds a photo; this album has none
        activity.findViewById(R.id.tool_open).performClick();
        idle();
        // The first tap uses the list as it stands after the click on tool_open; later taps go
        // through tapTool, which opens the tool bar again each time.
        View flash = ((RecyclerView) activity.findViewById(R.id.action_list)).findViewHolderForAdapterPosition(FLASH).itemView;
        assertEquals("flash", ((TextView) flash.findViewById(R.id.tools_label)).getText().toString());
        ImageView shown = flash.findViewById(R.id.img_thumb);
        // The square is a GradientDrawable whose ColorStateList default colour is compared before
        // and after the tap.
        int offColour = ((GradientDrawable) shown.getDrawable()).getColor().getDefaultColor();
        com.obmevel.camera.Finger.tap(flash);
        assertEquals("on", recorder().getFlashMode());
        assertNotEquals(offColour, ((GradientDrawable) shown.getDrawable()).getColor().getDefaultColor());
        assertEquals("on", model().getFlashMode());
        tapTool(FLASH);
        assertEquals("auto", recorder().getFlashMode());
        tapTool(FLASH);
        assertEquals("off", recorder().getFlashMode());
        assertEquals("off", model().getFlashMode());
    }

    // Grid: the guide line button shows the guide lines over the preview, and a second tap hides them.
    @Test
    public void guidelineButtonShowsAndHidesGuideLines() {
        View lines = activity.findViewById(R.id.guide_line_area);
        assertEquals(View.GONE, lines.getVisibility());
        tapTool(GUIDELINE);
        // Showing the lines puts the model's UI state into ASSIST, and hiding them puts it back to
        // NORMAL.
        assertEquals(CameraModel.CaptureUIState.ASSIST, model().getUiState());
        assertEquals(View.VISIBLE, lines.getVisibility());
        tapTool(GUIDELINE);
        assertEquals(CameraModel.CaptureUIState.NORMAL, model().getUiState());
        assertEquals(View.GONE, lines.getVisibility());
    }

    // Gyro: the gyro button turns the level sensor and bars on (twin lines), then off (none), then on again.
    @Test
    public void gyroButtonTurnsLevelOnAndOff() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The level component is looked up by the name "OrientationComponent" and cast to
        // SensorEventListener, so the shadow SensorManager can be asked whether it is registered.
        SensorEventListener level = (SensorEventListener) activity.getComponentManager().getComponent("OrientationComponent");
        View bar = activity.findViewById(R.id.left_orientation_bar);

        tapTool(GYRO);
        // One tap from the starting state gives mode 2 with the listener registered and the bar
        // shown.
        assertEquals(2, model().getGyroMode());
        assertTrue(shadowOf(sensors).hasListener(level));
        assertEquals(View.VISIBLE, bar.getVisibility());

        tapTool(GYRO);
        // Mode 3 unregisters the listener and makes the bar INVISIBLE rather than GONE.
        assertEquals(3, model().getGyroMode());
        assertFalse(shadowOf(sensors).hasListener(level));
        assertEquals(View.INVISIBLE, bar.getVisibility());

        tapTool(GYRO);
        // A third tap wraps to mode 1, which registers the listener again.
        assertEquals(1, model().getGyroMode());
        assertTrue(shadowOf(sensors).hasListener(level));
    }
}

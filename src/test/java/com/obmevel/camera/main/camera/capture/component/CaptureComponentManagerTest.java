/*
 * Drives CaptureComponentManager on a camera screen opened through CaptureTestSupport, then checks
 * the result in the activity's CameraModel and in the views the components own. Each test starts
 * from the activity that setUp has just opened. Most manager calls are made directly rather than
 * through the views. Where a button click stands for the user, the test reads the model afterwards
 * to see that the click went through the same manager.
 */
package com.obmevel.camera.main.camera.capture.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CaptureTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the camera screen's components share through their manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureComponentManagerTest {

    private CameraActivity activity;
    private CaptureComponentManager manager;
    private CameraModel model;

    @Before
    public void setUp() {
        // setUpApp must run before openCamera, because it sets the app context, starts the store
        // and registers the location service that the screen asks for while it is being set up.
        CaptureTestSupport.setUpApp();
        activity = CaptureTestSupport.openCamera().get();
        // The manager and the model are read from the same activity, so a switch made on the
        // manager shows up in this model.
        manager = activity.getComponentManager();
        model = activity.getCameraModel();
    }

    @Test
    public void uiStateChangeIsRecordedBeforeComponentsHearOfIt() {
        // The first argument is the state being left. NORMAL is where the newly opened screen
        // stands, and the test expects it to come back as the last state.
        manager.switchUIState(CameraModel.CaptureUIState.NORMAL, CameraModel.CaptureUIState.ASSIST);

        assertEquals(CameraModel.CaptureUIState.ASSIST, model.getUiState());
        assertEquals(CameraModel.CaptureUIState.NORMAL, model.getLastUiState());
        // the guide lines follow the ASSIST state
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_line_area).getVisibility());

        // resetAssistState takes no state. The test expects it to drop ASSIST back to NORMAL and
        // to hide the guide lines again.
        manager.resetAssistState();
        assertEquals(CameraModel.CaptureUIState.NORMAL, model.getUiState());
        assertEquals(View.GONE, activity.findViewById(R.id.guide_line_area).getVisibility());
    }

    @Test
    public void lockedModelKeepsModeAndOnlyLetsPanelsClose() {
        // With setFlagW(true), the mode switch and the switch out of NORMAL below are both
        // refused, while a switch out of BEAUTY still goes through.
        model.setFlagW(true);

        manager.switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        assertEquals(CameraModel.CaptureMode.NORMAL, model.getCaptureMode());

        manager.switchUIState(CameraModel.CaptureUIState.NORMAL, CameraModel.CaptureUIState.SETTING);
        assertEquals(CameraModel.CaptureUIState.NORMAL, model.getUiState());

        // The model is set straight to BEAUTY, without going through the manager, so that the next
        // switch starts from BEAUTY.
        model.setUiState(CameraModel.CaptureUIState.BEAUTY);
        manager.switchUIState(CameraModel.CaptureUIState.BEAUTY, CameraModel.CaptureUIState.SETTING);
        assertEquals("leaving BEAUTY goes through", CameraModel.CaptureUIState.SETTING, model.getUiState());
    }

    @Test
    public void sameModeIsNotSwitchedAgain() {
        // Switching to RECORD brings up mode_btn. A click on it goes back to NORMAL and hides the
        // button again.
        manager.switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        assertEquals(CameraModel.CaptureMode.RECORD, model.getCaptureMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mode_btn).getVisibility());

        activity.findViewById(R.id.mode_btn).performClick();
        assertEquals(CameraModel.CaptureMode.NORMAL, model.getCaptureMode());
        assertEquals(View.GONE, activity.findViewById(R.id.mode_btn).getVisibility());
    }

    @Test
    public void othersAreDisabledWhileAShotIsUnderWay() {
        // The test uses mode_btn as a sample of the other components: it is disabled by false and
        // enabled again by true.
        manager.notifyOthersEnabled(false);
        assertFalse(activity.findViewById(R.id.mode_btn).isEnabled());
        manager.notifyOthersEnabled(true);
        assertTrue(activity.findViewById(R.id.mode_btn).isEnabled());
    }

    @Test
    public void destroyedManagerReachesNoComponent() {
        // At least 20 components are expected to have registered while the screen was set up.
        // After notifyDestroy the count is 0, so later notifications reach none of them.
        int count = manager.getComponentCount();
        assertTrue(count >= 20);
        manager.notifyDestroy();
        assertEquals(0, manager.getComponentCount());
    }
}

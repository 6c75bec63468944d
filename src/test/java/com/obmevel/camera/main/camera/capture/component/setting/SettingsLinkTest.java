/*
 * Walks from the camera screen to the web page screen as a user would: a click on the setting
 * button, a tap on the tutorial row in the settings dialog, then a start of the activity that the
 * tap asked for. Unlike the other capture tests, it keeps the manifest's application.
 * RecordingWebView is installed as a shadow so that the URLs the web view is asked to load can be
 * read back.
 */
package com.obmevel.camera.main.camera.capture.component.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.camera.Finger;
import com.obmevel.camera.YoyiApplication;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CaptureTestSupport;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CapturePresenter;
import com.obmevel.jswebview.web.JsSupportWebActivity;
import com.obmevel.jswebview.web.WebPageTest.RecordingWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 34 as the user reaches it: from the program's start (the manifest's application, which registers the routes
 * and starts ARouter), the camera screen's setting button opens the camera settings, and a link there opens the web
 * page screen on that link's URL, which its web view loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class SettingsLinkTest {

    /** The settings' tutorial link. */
    private static final String TUTORIAL = "https://www.camera-app.example/1806/m_392135240332.html";

    /**
     * This field is read when the test instance is built, before setUpApp sets the flag to false,
     * so restore() can put the static value back for later tests.
     */
    private final boolean showPermissionTip = CapturePresenter.showPermissionTip;

    @After
    public void restore() {
        CapturePresenter.showPermissionTip = showPermissionTip;
        RecordingWebView.LOADED.clear();
        // The recorded URLs and the ARouter instance outlive a single test, so both are cleared
        // here; otherwise the next test would start with this one's state.
        ARouter.getInstance().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void tutorialLinkInCameraSettingsOpensTheWebPage() {
        // Fails early if the run did not use the manifest's application, which this test's route
        // through ARouter depends on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YoyiApplication);
        CaptureTestSupport.setUpApp();
        CameraActivity camera = CaptureTestSupport.openCamera().get();

        // The settings open as a DialogFragment tagged CameraSettingFragment. Idling lets the
        // fragment transaction run before the fragment is looked up.
        camera.findViewById(R.id.setting_btn).performClick();
        CaptureTestSupport.idle();
        DialogFragment settings = (DialogFragment) camera.getSupportFragmentManager()
                .findFragmentByTag("CameraSettingFragment");
        assertNotNull("the setting button opens the settings", settings);
        View tutorial = settings.requireView().findViewById(R.id.tutorialRelativeLayout);
        // the settings list scrolled, as a finger does, to the tutorial row
        tutorial.requestRectangleOnScreen(new Rect(0, 0, tutorial.getWidth(), tutorial.getHeight()), true);
        // Idling after the scroll lets the list settle, so the tap lands on the row where it is
        // now drawn.
        CaptureTestSupport.idle();
        Finger.tap(tutorial);
        CaptureTestSupport.idle();

        // Robolectric records the intent instead of starting the activity. The recorded intent is
        // then checked for its target class and its yyweburl extra.
        Intent started = shadowOf(camera).getNextStartedActivity();
        assertNotNull("the link starts a screen", started);
        assertEquals(JsSupportWebActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("yyweburl");
        assertEquals(TUTORIAL, url);

        // The recorded intent is handed to a real build of JsSupportWebActivity, so the URL
        // reaches the web view through the same extra.
        Robolectric.buildActivity(JsSupportWebActivity.class, started).setup();
        CaptureTestSupport.idle();
        // The failure message prints everything that was loaded, which shows what did reach the
        // web view when the link's URL is missing.
        assertTrue("loaded: " + RecordingWebView.LOADED, RecordingWebView.LOADED.contains(url));
    }
}

/*
 * Drives BaseActivity through a small subclass built by Robolectric. A fake start-up component is
 * put in ComponentLifecycle.ComponentHolder before each test and removed after it; it counts how
 * often the base runs start-up and whether that was done by the time onInitFinished fires. Other
 * tests check the immersive flags hideSystemUi sets, and that an already granted permission is
 * answered without asking the system. They also check that each request's code routes its result
 * to its own listener once, and that a denial under requestPermissionsWithDialog leads through the
 * confirm dialog to this app's settings page.
 */
package com.obmevel.baseui.basecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.obmevel.basesdk.lifecycle.ComponentLifecycle;
import com.obmevel.baseui.R;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The screens' base: start-up before the first screen's content, permissions, the settings dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /** A screen of the app, as AuthorizeActivity uses the base. */
    public static class ScreenActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        boolean startUpDoneAtInit;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base builds the
            // window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            calls.add("onCreate");
        }

        @Override
        protected void onInitFinished() {
            super.onInitFinished();
            // Read inside the callback rather than after setup, so it shows whether start-up had
            // already finished at the moment the base reported init done.
            startUpDoneAtInit = StartUp.INSTANCE.initialized;
            calls.add("onInitFinished");
        }
    }

    static class StartUp implements ComponentLifecycle {
        /**
         * One static instance lets the test read runs and initialized after the base has used it
         * through the holder. setUp resets both fields because the instance outlives each test.
         */
        static final StartUp INSTANCE = new StartUp();
        boolean initialized;
        int runs;

        @Override
        public void onDestroy() {
        }

        @Override
        public boolean initialize() {
            // Counted on every call, so a second start-up, for example by the second screen, would
            // show as runs equal to 2.
            runs++;
            initialized = true;
            return true;
        }

        @Override
        public boolean isInitialized() {
            // Answers true after the first run; the second screen's check expects no further
            // initialize call while this holds.
            return initialized;
        }
    }

    /**
     * Counts each answer separately, so a test can see both which answer came and that it came
     * only once.
     */
    static class Answer implements BaseActivity.PermissionRequestListener {
        int granted;
        int denied;

        @Override
        public void onGranted() {
            granted++;
        }

        @Override
        public void onDenied() {
            denied++;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // StartUp.INSTANCE is static, so state left by an earlier test is cleared before the
        // holder hands it to the base.
        StartUp.INSTANCE.initialized = false;
        StartUp.INSTANCE.runs = 0;
        ComponentLifecycle.ComponentHolder.setInstance(StartUp.INSTANCE);
    }

    @After
    public void tearDown() {
        // Cleared so screens built by later tests do not find this fake.
        ComponentLifecycle.ComponentHolder.setInstance(null);
    }

    @Test
    public void startUpRunsOnceBeforeTheFirstScreenIsReady() {
        ScreenActivity first = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertEquals(1, StartUp.INSTANCE.runs);
        assertTrue(first.startUpDoneAtInit);
        // onInitFinished comes after the screen's own onCreate, once.
        assertEquals("[onCreate, onInitFinished]", first.calls.toString());

        ScreenActivity second = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // Still 1 after a second screen: start-up is done once for the process, not once per
        // screen.
        assertEquals(1, StartUp.INSTANCE.runs);
        assertEquals("[onCreate, onInitFinished]", second.calls.toString());
    }

    @Test
    public void hideSystemUiGoesImmersive() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        screen.hideSystemUi();
        int flags = screen.getWindow().getDecorView().getSystemUiVisibility();
        // Each flag is tested with its own mask, because the decor view may carry other bits as
        // well.
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        // Granted on the application's shadow before the screen is built, so hasPermissions
        // already sees it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertTrue(screen.hasPermissions(Manifest.permission.CAMERA));
        Answer answer = new Answer();
        screen.requestPermissions(answer, Manifest.permission.CAMERA);
        assertEquals(1, answer.granted);
        // No system request was made; the listener was answered straight from the check.
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void askedPermissionsAnswerWithTheUsersChoice() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertFalse(screen.hasPermissions(Manifest.permission.CAMERA));

        Answer camera = new Answer();
        screen.requestPermissions(camera, Manifest.permission.CAMERA);
        // Read after each call, because the last requested permission is replaced by the next
        // request.
        int cameraCode = shadowOf(screen).getLastRequestedPermission().requestCode;
        Answer location = new Answer();
        screen.requestPermissions(location, Manifest.permission.ACCESS_FINE_LOCATION);
        int locationCode = shadowOf(screen).getLastRequestedPermission().requestCode;

        // Results arrive in the reverse order of the requests, so a base that answered the latest
        // listener instead of the one matching the code would fail the counts below.
        screen.onRequestPermissionsResult(locationCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        screen.onRequestPermissionsResult(cameraCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, camera.granted);
        assertEquals(0, camera.denied);
        assertEquals(0, location.granted);
        assertEquals(1, location.denied);

        // An answer is given once: a repeated result finds no listener.
        screen.onRequestPermissionsResult(cameraCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, camera.granted);
    }

    @Test
    public void deniedPermissionWithDialogLeadsToTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity screen = controller.get();
        Answer answer = new Answer();
        screen.requestPermissionsWithDialog(answer, new String[]{Manifest.permission.CAMERA});
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the main looper so the dialog shown after the denial gets its fragment transaction
        // committed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer.denied);

        // Looked up by the tag the base shows it under; null would mean the dialog was never
        // added.
        ConfirmDialog dialog = (ConfirmDialog) screen.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull(dialog);
        assertTrue(dialog.isDialogShowing());
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the next intent started through the application, here the one the confirm button
        // sent.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: scheme plus this app's package name tells the settings action whose details
        // page to open.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Confirming also dismisses the dialog, so it is no longer attached to the screen.
        assertFalse(dialog.isAdded());
    }
}

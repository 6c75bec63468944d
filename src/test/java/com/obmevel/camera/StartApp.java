package com.obmevel.camera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.obmevel.basesdk.prefs.SharedPrefs;

import com.obmevel.camera.authorize.AuthorizeActivity;
import com.obmevel.camera.login.ui.GuideVideoActivity;
import com.obmevel.camera.main.camera.capture.CameraActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: Robolectric creates the application (YoyiApplication, from the manifest) and the launcher
 * activity, and the flow is followed as a first-time user takes it: the guide video, Skip, the permissions screen
 * (camera, album, location: all granted), the camera screen. Prints each screen and what the camera screen shows,
 * and writes target/start.png.
 * Run: mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints the screens it passes through and checks only which activity each one is.
     */
    @Test
    public void start() throws Exception {
        System.out.println("application: " + StartFlow.app().getClass().getName());

        // A new user: no guide flag yet (SharedPrefs is a process-wide singleton that outlives a test).
        SharedPrefs.getInstance().remove("YOYI_APP_FIRST_GUID_VIDEO");
        Activity launcher = StartFlow.start(StartFlow.launcherIntent());
        System.out.println("screen: " + launcher.getClass().getName());

        Intent next = StartFlow.next(launcher);
        Activity guide = StartFlow.start(next);
        System.out.println("screen: " + guide.getClass().getName() + " " + StartFlow.visibleTexts(guide));
        assertEquals(GuideVideoActivity.class, guide.getClass());
        StartFlow.tap(guide, R.id.guide_skip);

        Activity authorize = StartFlow.start(StartFlow.next(guide));
        System.out.println("screen: " + authorize.getClass().getName() + " " + StartFlow.visibleTexts(authorize));
        assertEquals(AuthorizeActivity.class, authorize.getClass());
        // Each tile's request is answered right after its tap, because answerPermissions takes the
        // last request only.
        StartFlow.tap(authorize, R.id.view_camera);
        StartFlow.answerPermissions(authorize, true);
        StartFlow.tap(authorize, R.id.view_album);
        StartFlow.answerPermissions(authorize, true);
        StartFlow.tap(authorize, R.id.view_location);
        StartFlow.answerPermissions(authorize, true);
        // Time for the permissions screen to start the next one, the same 600 ms grantAll waits.
        StartFlow.idleFor(600);

        Activity camera = StartFlow.start(StartFlow.next(authorize));
        assertEquals(CameraActivity.class, camera.getClass());
        System.out.println("screen: " + camera.getClass().getName());
        System.out.println("visible texts: " + StartFlow.visibleTexts(camera));
        // The path is relative to the working directory.
        File png = StartFlow.writePng(camera, new File("target/start.png"));
        System.out.println("picture: " + png.getAbsolutePath());
    }
}

/*
 * Drives the app's launch sequence on Robolectric through the StartFlow helpers: each step starts
 * the activity named by the intent the previous screen started, taps a view or answers a
 * permission request, then checks the next intent. The YOYI_APP_FIRST_GUID_VIDEO key in the
 * process-wide SharedPrefs chooses the path: removed means a first launch through the guide video,
 * false means the launcher goes straight to AuthorizeActivity. setUp saves YOYI_APP_IS_NEW and
 * tearDown restores it and clears the BasicConfig URI, since both outlive a test. The link tests
 * follow a URI from launcher to the camera intent's SchemaUriString extra.
 */
package com.obmevel.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.authorize.AuthorizeActivity;
import com.obmevel.camera.login.ui.GuideVideoActivity;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.athena.util.RuntimeInfo;

/**
 * The launch flow through the program's own start (YoyiApplication from the manifest, the launcher activity).
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Raw value of YOYI_APP_IS_NEW before the test, null when the key was absent.
     */
    private String savedNewInstall;

    @Before
    public void setUp() {
        savedNewInstall = SharedPrefs.getInstance().getRaw("YOYI_APP_IS_NEW");
    }

    // the first launch marks a new install; the launch link is kept for the camera screen
    @After
    public void tearDown() {
        // A null save means the key did not exist, so it is removed rather than written back,
        // leaving the store as it was.
        if (savedNewInstall == null) {
            SharedPrefs.getInstance().remove("YOYI_APP_IS_NEW");
        } else {
            SharedPrefs.getInstance().putRaw("YOYI_APP_IS_NEW", savedNewInstall);
        }
        // Leaves no URI on the BasicConfig singleton for the next test.
        BasicConfig.getInstance().setUri(null);
    }

    @Test
    public void firstLaunchGoesThroughGuideAndPermissionsToTheCamera() throws Exception {
        // A new user has no guide flag yet (SharedPrefs is a process-wide singleton that outlives a test).
        SharedPrefs.getInstance().remove("YOYI_APP_FIRST_GUID_VIDEO");
        // The application is the manifest's YoyiApplication, and RuntimeInfo's context is that
        // same instance.
        assertTrue(StartFlow.app() instanceof YoyiApplication);
        assertEquals(StartFlow.app(), RuntimeInfo.getSAppContext());

        Activity launcher = StartFlow.start(StartFlow.launcherIntent());
        // The launcher finishes itself once it has started the next screen, so next(launcher)
        // reads that started intent.
        assertTrue(launcher.isFinishing());
        Activity guide = StartFlow.start(StartFlow.next(launcher));
        assertEquals(GuideVideoActivity.class, guide.getClass());
        StartFlow.tap(guide, R.id.guide_skip);
        // Skip both starts the next screen and finishes the guide.
        assertTrue(guide.isFinishing());

        Activity authorize = StartFlow.start(StartFlow.next(guide));
        assertEquals(AuthorizeActivity.class, authorize.getClass());
        assertNotNull(authorize.findViewById(R.id.view_camera));
        StartFlow.tap(authorize, R.id.view_camera);
        StartFlow.answerPermissions(authorize, true);
        // A granted camera request shows that tile's selected mark.
        assertEquals(View.VISIBLE, authorize.findViewById(R.id.iv_camera_selected).getVisibility());
        StartFlow.tap(authorize, R.id.view_album);
        StartFlow.answerPermissions(authorize, true);
        // With camera and album granted, nothing has been started yet: the screen still waits for
        // the location tile.
        assertNull("location still open", StartFlow.next(authorize));
        StartFlow.tap(authorize, R.id.view_location);
        StartFlow.answerPermissions(authorize, true);
        // Advances the main looper's clock 600 ms so work posted with a delay runs before the next
        // intent is read.
        StartFlow.idleFor(600);

        Intent camera = StartFlow.next(authorize);
        assertNotNull(camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(authorize.isFinishing());

        // The guide is shown once: the flag is cleared.
        assertEquals(false, SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_GUID_VIDEO", true));
    }

    @Test
    public void laterLaunchWithPermissionsGoesStraightToTheCamera() throws Exception {
        // A later launch: the guide flag is false and camera and storage are granted, location is
        // not.
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_VIDEO", false);
        shadowOf(StartFlow.app()).grantPermissions(StartFlow.CAMERA);
        shadowOf(StartFlow.app()).grantPermissions(StartFlow.STORAGE);

        Activity launcher = StartFlow.start(StartFlow.launcherIntent());
        Intent next = StartFlow.next(launcher);
        assertEquals(AuthorizeActivity.class.getName(), next.getComponent().getClassName());
        Activity authorize = StartFlow.start(next);
        // The permission tiles are absent from the layout, so findViewById returns null.
        assertNull("no permissions screen", authorize.findViewById(R.id.view_camera));

        Intent camera = StartFlow.next(authorize);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The extra is set even though this launch carries no link.
        assertTrue(camera.hasExtra("SchemaUriString"));
        assertTrue(authorize.isFinishing());
    }

    @Test
    public void refusedCameraPermissionKeepsThePermissionsScreen() throws Exception {
        // Nothing is granted beforehand here, so the tile screen shows; camera is then refused,
        // album and location granted.
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_VIDEO", false);
        Activity launcher = StartFlow.start(StartFlow.launcherIntent());
        Activity authorize = StartFlow.start(StartFlow.next(launcher));

        StartFlow.tap(authorize, R.id.view_camera);
        StartFlow.answerPermissions(authorize, false);
        StartFlow.tap(authorize, R.id.view_album);
        StartFlow.answerPermissions(authorize, true);
        StartFlow.tap(authorize, R.id.view_location);
        StartFlow.answerPermissions(authorize, true);
        StartFlow.idleFor(600);

        // A refused tile keeps its text and no selected mark, while the granted album tile shows
        // its mark.
        assertEquals(View.VISIBLE, authorize.findViewById(R.id.tv_camera).getVisibility());
        assertEquals(View.GONE, authorize.findViewById(R.id.iv_camera_selected).getVisibility());
        assertEquals(View.VISIBLE, authorize.findViewById(R.id.iv_album_selected).getVisibility());
        // No screen is started and the activity is not finishing, so the user stays on the tiles.
        assertNull("stays on the permissions screen", StartFlow.next(authorize));
        assertTrue(!authorize.isFinishing());
    }

    @Test
    public void deepLinkGoesThroughTheLauncherToTheCamera() throws Exception {
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_VIDEO", false);
        shadowOf(StartFlow.app()).grantPermissions(StartFlow.CAMERA);
        shadowOf(StartFlow.app()).grantPermissions(StartFlow.STORAGE);
        // The link enters through SchemeLaunchActivity, which forwards it to the launcher with the
        // FROM_SCHEME_LAUNCH_ACTIVITY extra, the BROWSABLE category and the URI as data.
        Uri link = Uri.parse("yoyi://Setting/open");
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        view.setClassName(StartFlow.app(), SchemeLaunchActivity.class.getName());

        Activity scheme = StartFlow.start(view);
        Intent toLauncher = StartFlow.next(scheme);
        assertEquals(InstallMultiDexActivity.class.getName(), toLauncher.getComponent().getClassName());
        assertTrue(toLauncher.getBooleanExtra("FROM_SCHEME_LAUNCH_ACTIVITY", false));
        assertTrue(toLauncher.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(link, toLauncher.getData());
        assertTrue(scheme.isFinishing());

        Activity launcher = StartFlow.start(toLauncher);
        Intent next = StartFlow.next(launcher);
        assertEquals(AuthorizeActivity.class.getName(), next.getComponent().getClassName());
        // The launcher passes the link on as the intent's data; AuthorizeActivity then turns it
        // into the SchemaUriString string extra.
        assertEquals(link, next.getData());

        Intent camera = StartFlow.next(StartFlow.start(next));
        assertEquals(link.toString(), camera.getStringExtra("SchemaUriString"));
        // the camera screen opens on what the link names (closed after: its components listen on the app's bus)
        ActivityController<CameraActivity> opened = Robolectric.buildActivity(CameraActivity.class, camera).setup();
        // Runs the work the camera screen posted on start, before its fragments are looked up.
        StartFlow.idle();
        try {
            assertNotNull(opened.get().getSupportFragmentManager().findFragmentByTag("CameraSettingFragment"));
        } finally {
            // Runs even when the assertion fails, so the next test starts without this activity.
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void firstLaunchLinkPassesTheGuideAndPermissions() throws Exception {
        // The link rides on the launcher intent itself, on a first launch that must still pass the
        // guide and the permissions screen.
        SharedPrefs.getInstance().remove("YOYI_APP_FIRST_GUID_VIDEO");
        Uri link = Uri.parse("yoyi://Album/createNew");
        Intent launch = StartFlow.launcherIntent().setData(link);

        Activity guide = StartFlow.start(StartFlow.next(StartFlow.start(launch)));
        StartFlow.tap(guide, R.id.guide_skip);
        Intent next = StartFlow.next(guide);
        assertEquals(link, next.getData());
        // grantAll taps the three tiles, grants each request, waits 600 ms and returns the camera
        // intent.
        assertEquals(link.toString(), StartFlow.grantAll(StartFlow.start(next)).getStringExtra("SchemaUriString"));
    }
}

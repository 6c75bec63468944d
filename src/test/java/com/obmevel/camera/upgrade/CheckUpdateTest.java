/*
 * Drives the camera UI in Robolectric from settings through About to "check update", with one
 * MockWebServer answering three queued responses in the order they are requested: the
 * forced-version list holding the local version, the update query, and the apk bytes. The test
 * then polls for the update dialog, taps "Update now", and polls again for the installer intent.
 * Through the content resolver it confirms that the installed file holds the served bytes. restore
 * shuts the server down, removes only the albums the camera created, puts back the permission-tip
 * flag, destroys the router and forgets file-provider roots, because these outlive a single test.
 */
package com.obmevel.camera.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.camera.Finger;
import com.obmevel.camera.entity.AlbumDao;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CaptureTestSupport;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CapturePresenter;
import com.obmevel.camera.main.camera.capture.component.setting.AboutYOYIFragment;
import com.yy.mobile.util.VersionUtil;
import com.yy.yyappupdate.AppUpdateServiceTest;

import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update as the user reaches it: camera, settings, About, "check update" runs the update check (UpdateActivity);
 * for a version that must update, "Update now" downloads the new apk from the update server (UpdateServer) with a
 * progress dialog and then starts the installer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    /**
     * Captured at construction, before the test runs, so restore can put back whatever value the
     * class held.
     */
    private final boolean showPermissionTip = CapturePresenter.showPermissionTip;
    private MockWebServer server;
    /** The store's albums before the camera made its own; the album tests expect no others. */
    private final Set<Long> albums = new HashSet<>();

    @After
    public void restore() throws Exception {
        server.shutdown();
        // Any album missing from the set recorded right after setUpApp was made during this test
        // and is removed.
        for (AlbumEntity album : AlbumDao.INSTANCE.findAll()) {
            if (!albums.contains(album.getId())) {
                AlbumDao.INSTANCE.remove(album.getId());
            }
        }
        CapturePresenter.showPermissionTip = showPermissionTip;
        ARouter.getInstance().destroy();
        // File-provider roots are static, so they are cleared after the test as well as at its
        // start.
        AppUpdateServiceTest.forgetFileProviderRoots();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void checkUpdateInAboutDownloadsTheNewVersionAndStartsItsInstall() throws Exception {
        // Clears roots another test may have left, before the app and its provider are set up.
        AppUpdateServiceTest.forgetFileProviderRoots();
        Application app = CaptureTestSupport.setUpApp();
        for (AlbumEntity album : AlbumDao.INSTANCE.findAll()) {
            albums.add(album.getId());
        }
        // Started after setUpApp because UpdateServer rebuilds the update singleton, which then
        // binds to this server and this test's app.
        server = UpdateServer.start();
        String local = VersionUtil.getLocalVer(app).getVersionNameWithoutSnapshot();
        // Because the local version is in the forced list, the dialog is the forced one and its
        // right button reads "Update now".
        server.enqueue(new MockResponse().setBody("{\"status\":1000,\"data\":[\"" + local + "\"]}"));
        // The apkUrl points back at the same server, so the download takes the third queued
        // response.
        server.enqueue(new MockResponse().setBody("{\"version\":\"9.0.0\",\"content\":\"Please update now\",\"apkUrl\":\""
                + server.url("/app.apk") + "\"}"));
        server.enqueue(new MockResponse().setBody("APK-BYTES"));

        CameraActivity camera = CaptureTestSupport.openCamera().get();
        camera.findViewById(R.id.setting_btn).performClick();
        CaptureTestSupport.idle();
        DialogFragment settings = (DialogFragment) camera.getSupportFragmentManager()
                .findFragmentByTag("CameraSettingFragment");
        View aboutRow = settings.requireView().findViewById(R.id.aboutYOYIRelativeLayout);
        // the settings list scrolled, as a finger does, to the About row
        aboutRow.requestRectangleOnScreen(new Rect(0, 0, aboutRow.getWidth(), aboutRow.getHeight()), true);
        CaptureTestSupport.idle();
        Finger.tap(aboutRow);
        CaptureTestSupport.idle();
        Fragment about = null;
        // If several AboutYOYIFragment instances are attached, the last one in the manager's list
        // is kept; if none is, the value stays null.
        for (Fragment f : camera.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutYOYIFragment) {
                about = f;
            }
        }
        assertNotNull("the About row opens About", about);
        Finger.tap(about.requireView().findViewById(R.id.check_updateRelativeLayout));

        // Robolectric only records started activities, so the UpdateActivity intent is taken from
        // the camera and built by hand on the next line.
        Intent started = shadowOf(camera).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(UpdateActivity.class, started).setup();
        TextView updateNow = null;
        // Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds, since
        // the check answers on other threads before its dialog is posted.
        for (int i = 0; i < 250 && updateNow == null; i++) {
            CaptureTestSupport.idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            updateNow = latest == null ? null : latest.findViewById(R.id.richBtnRight);
            Thread.sleep(20);
        }
        assertNotNull("no update dialog", updateNow);
        assertEquals("Update now", updateNow.getText().toString());
        updateNow.performClick();

        Intent install = null;
        // The installer is started from the application context, so its intent is read from the
        // application's shadow, not the camera's.
        for (int i = 0; i < 250 && install == null; i++) {
            CaptureTestSupport.idle();
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no install step", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Left open: Robolectric's close of a provider's file needs java.io opened to it on Java 17.
        assertEquals("APK-BYTES", new String(app.getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8"));
        boolean progressShown = false;
        // Every dialog shown during the test is checked, so the progress dialog counts even if it
        // was already dismissed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progressShown |= shown instanceof ProgressDialog;
        }
        assertTrue("the download shows its progress", progressShown);
    }
}

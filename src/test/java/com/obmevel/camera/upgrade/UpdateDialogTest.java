/*
 * Each test queues server answers in the order UpdateActivity asks for them, the forced-version
 * list first and then the update query. It builds the activity, waits for the dialog to show and
 * checks the dialog's text and buttons. Afterwards it takes the recorded requests in arrival order
 * to check paths and query types. setUp gives BasicConfig the test's plain Application and starts
 * a fresh server through UpdateServer, which also resets the update singleton; tearDown shuts the
 * server down.
 */
package com.obmevel.camera.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 33: the update screen asks the update server (UriConfig.updatePlfUrl, here a MockWebServer) which versions must
 * update; the local version in that list gets the forced dialog, any other the normal one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The test runs on a plain Application, so the shared config gets its context and
        // directories here before the activity's code reads them.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
        server = UpdateServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The version name without its snapshot suffix, the form the forced list is matched against.
     */
    private static String localVersion() {
        return VersionUtil.getLocalVer(RuntimeEnvironment.getApplication()).getVersionNameWithoutSnapshot();
    }

    private static Dialog waitForDialog() throws Exception {
        // Up to 200 rounds of 20 ms, about 4 seconds; each round runs posted main-looper work so
        // the network answer can show its dialog, and the method returns null on timeout so the
        // caller's assertion reports it.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may have been dismissed already, so only one still showing counts.
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aForcedVersionGetsTheForcedUpdateDialog() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1000,\"data\":[\"" + localVersion() + "\"]}"));
        // The apkUrl is never fetched here; only the dialog built from this answer is checked.
        server.enqueue(new MockResponse().setBody("{\"version\":\"9.0.0\",\"content\":\"Please update now\",\"apkUrl\":\"http://apk.example/app.apk\"}"));

        Robolectric.buildActivity(UpdateActivity.class).setup();
        Dialog dialog = waitForDialog();
        assertNotNull("no update dialog", dialog);
        assertEquals("Please update now", ((TextView) dialog.findViewById(R.id.richTipsNote)).getText().toString());
        TextView button = dialog.findViewById(R.id.richBtnRight);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_about_force_update), button.getText().toString());
        // The forced layout has no left button, so the lookup returns null.
        assertNull("the forced dialog has no cancel button", dialog.findViewById(R.id.richBtnLeft));

        // Requests come out in arrival order: the forced list first, then the query, which for a
        // forced update carries type=1.
        RecordedRequest versions = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/getAllForceVersions", versions.getPath());
        RecordedRequest query = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(query.getPath(), query.getPath().startsWith("/update/query") && query.getPath().contains("type=1"));
    }

    @Test
    public void anyOtherVersionGetsTheNormalDialogThatCanBeCancelled() throws Exception {
        // The list does not hold the local version, so the normal dialog appears and the query
        // carries type=3.
        server.enqueue(new MockResponse().setBody("{\"status\":1000,\"data\":[\"0.0.1-old\"]}"));
        server.enqueue(new MockResponse().setBody("{\"version\":\"9.0.0\",\"content\":\"A new version\",\"apkUrl\":\"http://apk.example/app.apk\"}"));

        Robolectric.buildActivity(UpdateActivity.class).setup();
        Dialog dialog = waitForDialog();
        assertNotNull("no update dialog", dialog);
        assertEquals("A new version", ((TextView) dialog.findViewById(R.id.richTipsNote)).getText().toString());
        TextView cancel = dialog.findViewById(R.id.richBtnLeft);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_about_cancel), cancel.getText().toString());
        cancel.performClick();
        // Cancelling writes the current time to UpdatePref, so any value above 0 shows the write
        // happened.
        assertTrue(UpdatePref.getInstance().getLastCancelTime() > 0);

        // The first request is the version list; it is discarded to reach the query.
        server.takeRequest(1, TimeUnit.SECONDS);
        RecordedRequest query = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(query.getPath(), query.getPath().contains("type=3"));
    }

    @Test
    public void anUnusableVersionListAsksNothingFurther() throws Exception {
        // A status other than 1000 makes the list unusable; only this one answer is queued.
        server.enqueue(new MockResponse().setBody("{\"status\":500,\"data\":[]}"));
        Robolectric.buildActivity(UpdateActivity.class).setup();
        // Waits until the list request has arrived before checking that nothing follows it.
        assertNotNull(server.takeRequest(2, TimeUnit.SECONDS));
        // Twenty rounds of looper idling let any follow-up be posted, after which no second
        // request may arrive within 300 ms.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull("no update query after a bad version list", server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}

/*
 * Drives the update flow of the AppUpdateService singleton against a MockWebServer. setUp points
 * the service's apiHost at the server and inits it. Each test queues responses in the order the
 * service asks for them, and tearDown cancels the update and stops the server. Query answers reach
 * a Result listener asynchronously, so await polls the main looper until a status arrives.
 * downloadApk refuses after a 204 or a failed query and succeeds after a found version, whose file
 * is then handed to the installer through FileProvider.
 */
package com.yy.yyappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.yy.yyappupdate.callback.DownloadCallback;
import com.yy.yyappupdate.callback.InstallListener;
import com.yy.yyappupdate.callback.VerUpdateListener;
import com.yy.yyappupdate.callback.response.DownloadResult;
import com.yy.yyappupdate.callback.response.VerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The update check: a query to the update server, its answer to the listener, the download it allows and its install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateServiceTest {
    /**
     * A fresh server for each test, so queued responses and recorded requests never carry over.
     */
    private MockWebServer server;

    static class Result implements VerUpdateListener {
        /**
         * Boxed, so null means no answer yet, which is what await polls for.
         */
        Integer status;
        VerInfo info;

        @Override
        public void onVerUpdateStatus(int status, VerInfo verInfo) {
            this.status = status;
            this.info = verInfo;
        }
    }

    /**
     * FileProvider keeps its roots in a static map, so in Robolectric's shared sandbox they name the folders of the
     * first test that used it; a test that serves files through it forgets them before and after.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // The private static field is read by reflection; if the name does not match the
        // FileProvider in use, getDeclaredField throws and setUp fails for every test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before the server and settings are built, so this test's provider roots are
        // worked out from its own folders.
        forgetFileProviderRoots();
        server = new MockWebServer();
        server.start();
        AppUpdateSettings settings = new AppUpdateSettings();
        settings.context = RuntimeEnvironment.getApplication();
        settings.appId = "app-1";
        settings.channel = "official";
        settings.appVersion = "1.0.0";
        settings.deviceId = "dev-1";
        // The service's request paths are built on this base, so /update/query reaches the mock
        // server.
        settings.apiHost = server.url("/").toString();
        // init runs again in each test, because each new server listens on a new port.
        AppUpdateService.INSTANCE.init(settings);
    }

    @After
    public void tearDown() throws Exception {
        // Cancelled before shutdown, so a pending request or download is not left aimed at the
        // stopped server.
        AppUpdateService.INSTANCE.cancelUpdate();
        server.shutdown();
        forgetFileProviderRoots();
    }

    private static void await(Result r) throws InterruptedException {
        // Ten seconds of wall time; on timeout the loop just returns, and the caller's status
        // assertion then fails with null.
        long deadline = System.currentTimeMillis() + 10000;
        while (r.status == null && System.currentTimeMillis() < deadline) {
            // Idling runs callbacks the service posted to the main looper; the sleep gives
            // background work time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void queryFindsANewVersion() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"version\":\"1.1.0\",\"content\":\"new things\",\"apkUrl\":\"" + server.url("/app.apk") + "\"}"));
        Result r = new Result();
        // Returns at once; the answer arrives later through r.
        assertTrue(AppUpdateService.INSTANCE.appUpdateQuery(5, 9, r));
        await(r);

        assertEquals(Integer.valueOf(200), r.status);
        assertEquals("new things", r.info.getContent());
        assertEquals("1.1.0", r.info.getVersion());
        RecordedRequest req = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/update/query", req.getRequestUrl().encodedPath());
        assertEquals("app-1", req.getRequestUrl().queryParameter("appId"));
        assertEquals("official", req.getRequestUrl().queryParameter("channel"));
        assertEquals("5", req.getRequestUrl().queryParameter("minVersionCode"));
        assertEquals("9", req.getRequestUrl().queryParameter("maxVersionCode"));
        // This query sends type 3, while the forced query in the next test sends 1.
        assertEquals("3", req.getRequestUrl().queryParameter("type"));
    }

    @Test
    public void forcedQueryWithNothingNewAnswers204() throws Exception {
        // 204 with no body means nothing newer, and the listener gets that status code as it came.
        server.enqueue(new MockResponse().setResponseCode(204));
        Result r = new Result();
        AppUpdateService.INSTANCE.forceUpdateQuery(r);
        await(r);

        assertEquals(Integer.valueOf(204), r.status);
        assertEquals("1", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("type"));
        // No version was found, so no download may start.
        assertFalse(AppUpdateService.INSTANCE.downloadApk(new RecordingDownload()));
    }

    @Test
    public void failedQueryPassesTheServerStatusAndAllowsNoDownload() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Result r = new Result();
        // Zero version bounds are passed; only the status matters here.
        AppUpdateService.INSTANCE.appUpdateQuery(0, 0, r);
        await(r);

        assertEquals(Integer.valueOf(500), r.status);
        assertFalse(AppUpdateService.INSTANCE.downloadApk(new RecordingDownload()));
    }

    static class RecordingDownload implements DownloadCallback {
        /**
         * Volatile because the callbacks may run on a thread other than the one polling these
         * fields.
         */
        volatile int startFlag;
        volatile Boolean completed;
        volatile int cause;
        volatile DownloadResult result;

        @Override
        public void onStart(int flag, String version) {
            startFlag = flag;
        }

        @Override
        public void onProgress(long total, long done) {
        }

        @Override
        public void onComplete(boolean completed, int cause, DownloadResult result) {
            this.cause = cause;
            this.result = result;
            // completed is written last, so once the poll sees it non-null, cause and result are
            // already visible through that volatile write.
            this.completed = completed;
        }
    }

    @Test
    public void aFoundVersionCanBeDownloaded() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"version\":\"1.1.0\",\"content\":\"c\",\"apkUrl\":\"" + server.url("/app.apk") + "\"}"));
        // The second queued response answers the apk download that follows the query.
        server.enqueue(new MockResponse().setBody("APK-BYTES"));
        Result r = new Result();
        AppUpdateService.INSTANCE.appUpdateQuery(0, 0, r);
        await(r);

        RecordingDownload d = new RecordingDownload();
        assertTrue(AppUpdateService.INSTANCE.downloadApk(d));
        // This wait has its own deadline, since await only waits for the query status.
        long deadline = System.currentTimeMillis() + 10000;
        while (d.completed == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // 901 and 902 are the start flag and completion cause the service is expected to report
        // for this download.
        assertEquals(901, d.startFlag);
        assertEquals(Boolean.TRUE, d.completed);
        assertEquals(902, d.cause);
        assertNotNull(d.result.getPath());
        // The saved file must hold exactly the body the server sent.
        assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(d.result.getPath()).toPath()), "UTF-8"));

        // The installer is handed the apk through the FileProvider, readable through a ContentResolver.
        final Integer[] installed = {null};
        // The cast fixes the lambda's target type; the lambda stores the install result code.
        assertTrue(AppUpdateService.INSTANCE.installApk((InstallListener) (code, info) -> installed[0] = code));
        // The install wait reuses the download deadline plus another ten seconds.
        while (installed[0] == null && System.currentTimeMillis() < deadline + 10000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // 0 is the code the listener is expected to get once the installer has been started.
        assertEquals(Integer.valueOf(0), installed[0]);
        Application app = RuntimeEnvironment.getApplication();
        Intent install = shadowOf(app).getNextStartedActivity();
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.obmevel.supervideo.provider", uri.getAuthority());
        // Without the read grant, the app receiving the intent could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Left open: Robolectric's close of a provider's file needs java.io opened to it on Java 17.
        InputStream in = app.getContentResolver().openInputStream(uri);
        // Reading through the resolver shows the URI maps back to the downloaded file.
        assertEquals("APK-BYTES", new String(in.readAllBytes(), "UTF-8"));
    }

    @Test
    public void aUserChoiceReportedAfterTheUpdateIsCancelledDoesNotCrash() {
        // Cancelled explicitly, so the report below runs with no current request.
        AppUpdateService.INSTANCE.cancelUpdate();
        // With no current request there is nothing to report, and the call returns quietly.
        AppUpdateService.INSTANCE.reportUserDoNotUpdate();
    }
}

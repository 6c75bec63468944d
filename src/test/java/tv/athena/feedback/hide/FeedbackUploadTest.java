/*
 * Runs a whole feedback upload under Robolectric against a local MockWebServer. setUp registers
 * the app with Platform, starts the server and gives StatFs numbers for external storage. The test
 * routes every HTTP request to the server with an interceptor, and makes binding to
 * FileTransferProcess return the binder of a service Robolectric created. It then writes one log
 * file and sends the feedback. It pumps the main looper while polling the server, checks the
 * multipart request, and keeps pumping until the zip made for the upload is gone.
 */
package tv.athena.feedback.hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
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
import org.robolectric.shadows.ShadowStatFs;

import tv.athena.core.service.ServiceManager;
import tv.athena.feedback.api.FeedbackData;
import tv.athena.feedback.api.IFeedbackService;
import tv.athena.filetransfer.impl.service.FileTransferProcess;
import tv.athena.http.api.IHttpService;
import tv.athena.http.api.IRequestInterceptor;
import tv.athena.util.Platform;

/**
 * Feedback upload (jobs.md 40): IFeedbackService zips the log files and sends them with the "nyy" form through the
 * file transfer service, whose HTTP client is pointed at a MockWebServer by the HTTP service's request interceptor
 * setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackUploadTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Gives Platform the package and process names before any service is fetched from
        // ServiceManager.
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
        server = new MockWebServer();
        server.start();
        // Registers block counts for the external storage directory, so space queries on it get an
        // answer under Robolectric.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void feedbackZipsLogsAndPostsThemWithTheFeedbackForm() throws Exception {
        final String url = server.url("/userFeedback").toString();
        // Rewrites every outgoing request's URL to the mock server's /userFeedback path.
        IRequestInterceptor toMockServer = request -> {
            request.setUrl(url);
            return true;
        };
        ServiceManager.getService(IHttpService.class).config()
                .addRequestInterceptor(new IRequestInterceptor[]{toMockServer}).apply();

        FileTransferProcess process = Robolectric.setupService(FileTransferProcess.class);
        IBinder binder = process.onBind(new Intent());
        // Robolectric performs no real bind. Binding to FileTransferProcess is answered with this
        // binder, so the transfer side runs in the test's own process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileTransferProcess.class), binder);

        File logDir = new File(app.getExternalFilesDir(null), "logs");
        assertTrue(logDir.mkdirs() || logDir.isDirectory());
        // One log file in the logs directory gives the feedback something to zip.
        try (FileWriter w = new FileWriter(new File(logDir, "logs_2024_01_31_09_05.txt"))) {
            w.write("line one\nline two\n");
        }
        // The single queued response answers the upload.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));

        FeedbackData data = new FeedbackData.Builder("app-1", 42L, "the camera froze").contactInfo("me@example.org").build();
        IFeedbackService service = ServiceManager.getService(IFeedbackService.class);
        assertNotNull(service);
        service.sendNewLogUploadFeedback(data);

        RecordedRequest request = null;
        // Up to 200 rounds, each idling the main looper and then waiting 50 ms for the server,
        // about 10 s in all. Work posted to the main looper only runs when the test idles it.
        for (int i = 0; i < 200 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no upload reached the server", request);
        assertEquals("POST", request.getMethod());
        assertEquals("/userFeedback", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"nyy\""));
        // The feedback text may appear escaped inside a JSON string or plainly, and either form
        // passes.
        assertTrue(body.contains("\\\"feedback\\\":\\\"the camera froze\\\"") || body.contains("the camera froze"));
        assertTrue(body.contains("\"appId\":\"app-1\""));
        assertTrue(body.contains("name=\"file\""));
        assertTrue(body.contains(".zip"));

        // On success the zip is deleted again (the upload callback's onComplete).
        File[] zips = null;
        // Up to 100 rounds 20 ms apart, about 2 s, idling the looper until no feedback_*.zip is
        // left in the logs directory.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            zips = logDir.listFiles((d, n) -> n.startsWith("feedback_") && n.endsWith(".zip"));
            if (zips != null && zips.length == 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(0, zips.length);
        // No tempDir may be left in the logs directory either.
        assertFalse(new File(logDir, "tempDir").exists());
    }
}

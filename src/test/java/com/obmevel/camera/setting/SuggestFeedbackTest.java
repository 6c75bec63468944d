/*
 * Drives the feedback SuggestActivity through its form. Helpers open it with an app id extra, fill
 * both fields by tapping and typing, route the HTTP upload to a MockWebServer, and wait for that
 * upload to arrive and end. Two tests submit valid forms and check that the screen finishes and
 * that the body the server received holds the text and either the app id or the contact; the first
 * also expects one FeedbackSubmittedEvent. Two tests submit invalid forms and check the latest
 * toast and that the screen stays open. uploadToServer must run before a valid form is submitted,
 * and uploadedBody after it.
 */
package com.obmevel.camera.setting;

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
import android.widget.EditText;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.Finger;
import com.obmevel.camera.event.FeedbackSubmittedEvent;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.Disposable;
import tv.athena.core.service.ServiceManager;
import tv.athena.filetransfer.impl.service.FileTransferProcess;
import tv.athena.http.api.IHttpService;
import tv.athena.http.api.IRequestInterceptor;
import tv.athena.util.Platform;

/**
 * Job 30: the feedback screen (/SUGGEST/Activity): text, optional contact of 5 to 50 characters; a valid form goes to
 * the athena feedback upload (its server a MockWebServer) and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuggestFeedbackTest {

    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
        server = new MockWebServer();
        server.start();
        // Registers 100000 total, free and available blocks for external storage, so a check for
        // storage space finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SuggestActivity openFeedback() {
        // The app id extra is what the first valid-form test later looks for in the uploaded body.
        Intent intent = new Intent(app, SuggestActivity.class).putExtra("extra_app_id", "yoyi-android");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        // Drains work posted during setup before the test touches any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger taps each field, types, and taps Submit. */
    private static void fill(SuggestActivity activity, String text, String contact) {
        EditText suggest = activity.findViewById(R.id.edt_suggest);
        Finger.tap(suggest);
        // The focus check confirms that the tap reached the field before text is set.
        assertTrue(suggest.hasFocus());
        suggest.setText(text);
        EditText contactField = activity.findViewById(R.id.edt_contact);
        Finger.tap(contactField);
        assertTrue(contactField.hasFocus());
        contactField.setText(contact);
        // Validation and, for a valid form, the submit all start from this one tap.
        Finger.tap(activity.findViewById(R.id.tv_submit));
    }

    /** Sends the feedback upload to the MockWebServer, with a log file to go with it. */
    private void uploadToServer() throws Exception {
        final String url = server.url("/userFeedback").toString();
        // Each request gets its URL rewritten to the mock server's /userFeedback, and the
        // interceptor returns true.
        IRequestInterceptor toMockServer = request -> {
            request.setUrl(url);
            return true;
        };
        ServiceManager.getService(IHttpService.class).config()
                .addRequestInterceptor(new IRequestInterceptor[]{toMockServer}).apply();
        // The file-transfer service is created and its binder registered for its component, so a
        // bind to that component returns this binder in the test process.
        FileTransferProcess process = Robolectric.setupService(FileTransferProcess.class);
        IBinder binder = process.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileTransferProcess.class), binder);
        // One success reply is queued for the single upload each valid-form test makes.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        File logDir = new File(app.getExternalFilesDir(null), "logs");
        // mkdirs returns false when the folder already exists, so isDirectory covers a folder left
        // by an earlier test.
        assertTrue(logDir.mkdirs() || logDir.isDirectory());
        // A log file in the logs folder gives the upload something to take along.
        try (FileWriter w = new FileWriter(new File(logDir, "logs_2024_01_31_09_05.txt"))) {
            w.write("line one\n");
        }
    }

    /** Waits for the upload to reach the MockWebServer and end, and gives its body. */
    private String uploadedBody() throws Exception {
        RecordedRequest request = null;
        // Up to 200 rounds, each idling the looper and waiting 50 ms, about 10 seconds, because
        // the upload runs off the test thread and may need main-thread steps in between.
        for (int i = 0; i < 200 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no feedback reached the server", request);
        // The upload ends, and its zip is deleted, once its reply is handled; only then is the next one taken.
        File logDir = new File(app.getExternalFilesDir(null), "logs");
        // Up to 100 rounds of 20 ms, waiting until no feedback zip is left in the log folder.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            File[] zips = logDir.listFiles((d, n) -> n.startsWith("feedback_") && n.endsWith(".zip"));
            // A null listing, such as a missing folder, keeps waiting, and only an empty listing
            // stops the loop.
            if (zips != null && zips.length == 0) {
                break;
            }
            Thread.sleep(20);
        }
        return request.getBody().readUtf8();
    }

    @Test
    public void aValidFormIsUploadedAsFeedbackAndTheScreenCloses() throws Exception {
        uploadToServer();
        AtomicInteger submitted = new AtomicInteger();
        // Subscribed before the screen opens, so the event from the submit tap is counted.
        Disposable d = RxBus.getDefault().observe(FeedbackSubmittedEvent.class).subscribe(e -> submitted.incrementAndGet());
        SuggestActivity activity = openFeedback();
        fill(activity, "the camera froze", "me@example.org");
        // Disposed right after the form is submitted, so a count of 1 means that submission posted
        // exactly one event.
        d.dispose();

        assertEquals(1, submitted.get());
        // The screen must start finishing on submit, before the upload has been checked on the
        // server side.
        assertTrue(activity.isFinishing());
        String body = uploadedBody();
        assertTrue(body.contains("the camera froze"));
        assertTrue(body.contains("yoyi-android"));
    }

    @Test
    public void aBugReportWithAContactIsUploadedAndTheScreenCloses() throws Exception {
        uploadToServer();
        Intent intent = new Intent(app, SuggestActivity.class).putExtra("extra_app_id", "yoyi-android")
                .putExtra("bug_report_entry", true);
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fill(activity, "the camera froze", "Li Lei 10086");

        assertTrue(activity.isFinishing());
        String body = uploadedBody();
        assertTrue(body.contains("the camera froze"));
        assertTrue(body.contains("Li Lei 10086"));
    }

    @Test
    public void anEmptyDescriptionIsRefused() {
        SuggestActivity activity = openFeedback();
        // A description of only spaces must be refused like empty text, and the contact is left
        // empty because it is optional.
        fill(activity, "   ", "");
        assertEquals(activity.getString(R.string.str_input_exceed_min), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theContactMustHaveFiveToFiftyCharacters() {
        SuggestActivity activity = openFeedback();
        // Four characters, one below the minimum of 5.
        fill(activity, "the camera froze", "abcd");
        assertEquals(activity.getString(R.string.str_feedback_input_exceed_min, 5), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        StringBuilder longContact = new StringBuilder();
        // 51 characters, one over the maximum of 50.
        for (int i = 0; i < 51; i++) {
            longContact.append('x');
        }
        // The same activity is reused, since the first refusal left it open.
        fill(activity, "the camera froze", longContact.toString());
        assertEquals(activity.getString(R.string.str_feedback_input_exceed_max, 50), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Runs the sensitive-word pipeline against a local MockWebServer. setUp initialises RequestManager
 * and points UriConfig.sensitiveContentUrl at the server. check then feeds a text through
 * SensitiveWordsFetcher and ResponseParser into the helper's VerdictConsumer and ErrorConsumer,
 * which share one recording callback. Each callback invocation appends a word to calls, and the
 * tests compare that list with the expected sequence.
 */
package com.obmevel.camera.sensitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sensitive-word check: the text goes to the server named by UriConfig.sensitiveContentUrl (here a
 * MockWebServer), the answer's data.pass is the verdict, and the callback hears hit or miss, then finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensitiveWordsHelperTest {

    private MockWebServer server;
    /**
     * Copy-on-write, so callbacks can append from another thread while the test thread reads and
     * clears the list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // As the app's start does.
        RequestManager.instance().init(RuntimeEnvironment.getApplication(), "yoyi" + File.separator + "http");
        server = new MockWebServer();
        server.start();
        // Each test starts a new server on its own port, so the URL is reassigned in every setUp.
        UriConfig.sensitiveContentUrl = server.url("/content/sensitive").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SensitiveCallback recorder() {
        return new SensitiveCallback() {
            @Override
            public void onHit() {
                calls.add("hit");
            }

            @Override
            public void onError(Throwable e) {
                calls.add("error");
            }

            @Override
            public void onMiss() {
                calls.add("miss");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    private void check(String text) throws InterruptedException {
        SensitiveWordsHelper.VerdictConsumer onResult = new SensitiveWordsHelper.VerdictConsumer();
        onResult.callback = recorder();
        SensitiveWordsHelper.ErrorConsumer onError = new SensitiveWordsHelper.ErrorConsumer();
        // Both consumers report to the same recorder, so hit, miss, error and finish land in one
        // ordered list.
        onError.callback = onResult.callback;
        Observable.just(text).flatMap(new SensitiveWordsHelper.SensitiveWordsFetcher()).map(new SensitiveWordsHelper.ResponseParser())
                .subscribe(onResult, onError);
        // Polls for up to 10 seconds, idling the main looper every 20 ms so callbacks posted there
        // can run. The loop stops once finish or error is recorded; on timeout it returns silently
        // and leaves the assertions to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!calls.contains("finish") && !calls.contains("error") && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void textIsSentAndTheVerdictReachesTheCallback() throws Exception {
        // A body whose data.pass is true must produce hit followed by finish.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"pass\":true}}"));
        check("hello world");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/content/sensitive", request.getRequestUrl().encodedPath());
        // The text travels as the content query parameter on the request URL.
        assertEquals("hello world", request.getRequestUrl().queryParameter("content"));
        assertEquals("[hit, finish]", calls.toString());
    }

    @Test
    public void anAnswerWithoutDataIsAMissAndAServerErrorAnError() throws Exception {
        // Empty JSON, with no data object, must count as a miss followed by finish.
        server.enqueue(new MockResponse().setBody("{}"));
        check("a");
        assertEquals("[miss, finish]", calls.toString());

        // Clears the list so the second check's callbacks are not mixed with the first.
        calls.clear();
        // A 500 response only has to produce an error somewhere in the list. The full list is
        // printed as the failure message.
        server.enqueue(new MockResponse().setResponseCode(500));
        check("b");
        assertTrue(calls.toString(), calls.contains("error"));
    }
}

/*
 * Tests the web SDK's offline bundle flow under Robolectric. A MockWebServer plays the site: it
 * answers /native.json with a JSON list holding the clip URL, answers /clip.m4a with fixed audio
 * bytes, and answers 404 for anything else. setUp starts the site before it creates and binds the
 * cache service, so the bundle name and clip URL exist before any test starts the SDK. Each test
 * calls onCreate with the site's root URL, fetches the bundle, and checks how media URLs are
 * rewritten and which requests are intercepted. tearDown calls onTerminate, destroys the service
 * and shuts the site down, in that order.
 */
package com.obmevel.jswebview.lighten.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.obmevel.jswebview.lighten.bridge.WebResourceBundle;
import com.obmevel.jswebview.lighten.service.MediaCacheService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Scanner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 35: a site's offline bundle is preloaded from its native.json list; its media is then served to the page from
 * this machine's media cache server, and its other resources straight from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LightenWebSDKTest {
    private final MockWebServer site = new MockWebServer();
    private ServiceController<MediaCacheService> service;
    private Application app;
    private String bundleName;
    /** The media's URL, taken once the site runs: the site's url() waits on its lock, which shutdown() holds. */
    private volatile String clipUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The dispatcher runs on the server's threads and reads clipUrl when a request arrives.
        // native.json therefore lists the URL set in setUp rather than one fixed when the
        // dispatcher was built.
        site.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if ("/native.json".equals(path)) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody("[\"" + clipUrl + "\"]");
                }
                if ("/clip.m4a".equals(path)) {
                    return new MockResponse().setHeader("Content-Type", "audio/mp4").setBody("AUDIO-BYTES");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        site.start();
        clipUrl = site.url("/clip.m4a").toString();
        // The root URL, ending in a slash, is the bundle key that both onCreate and fetchBundle
        // receive.
        bundleName = site.url("/").toString();

        // Builds the service, runs onCreate, then delivers one start command with flags 0 and
        // start id 1.
        service = Robolectric.buildService(MediaCacheService.class).create().startCommand(0, 1);
        // Robolectric's shadow application hands this service's binder to any bindService call for
        // MediaCacheService. The SDK's binding therefore connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaCacheService.class),
                service.get().onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        LightenWebSDK.get().onTerminate(app);
        service.destroy();
        site.shutdown();
    }

    private static String read(InputStream in) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty stream has no token, so "" is returned.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    @Test
    public void preloadedMediaIsServedByTheLocalCacheServer() throws Exception {
        LightenWebSDK.get().onCreate(app, bundleName);
        // Runs the tasks posted to the main looper, so the binding started by onCreate can finish
        // before the liveness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LightenWebSDK.get().isMediaServiceAlive());

        WebResourceBundle bundle = LightenWebSDK.get().fetchBundle(bundleName);
        assertNotNull(bundle);

        String media = site.url("/clip.m4a").toString();
        String local = media;
        // Preloading runs in the background, so this polls up to 100 times at 50 ms, about 5 s,
        // until the URL is rewritten. The main looper is idled each round so posted work can run.
        for (int i = 0; i < 100 && local.equals(media); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            local = bundle.overrideMediaUrl(media);
        }
        assertNotEquals("the media was preloaded", media, local);
        // A preloaded clip maps to the loopback cache server on port 9394 under the /cache path
        // with a query.
        assertTrue(local, local.startsWith("http://127.0.0.1:9394/cache?"));

        // Fetching the local URL with a separate client shows the cache server itself returns the
        // clip's bytes.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(local).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("AUDIO-BYTES", response.body().string());
        }

        // The remote URL is intercepted too, and its body comes from the cache.
        assertTrue(bundle.shouldInterceptRequest(media));
        assertEquals("AUDIO-BYTES", read(bundle.buildWebResourceResponse(media).getData()));
    }

    @Test
    public void mediaNotInTheBundleKeepsItsUrl() throws Exception {
        LightenWebSDK.get().onCreate(app, bundleName);
        WebResourceBundle bundle = LightenWebSDK.get().fetchBundle(bundleName);
        String other = site.url("/other.mp4").toString();
        // other.mp4 is not listed in native.json, so its URL comes back unchanged and no polling
        // is needed.
        assertEquals(other, bundle.overrideMediaUrl(other));
        // A URL on another scheme and host is not intercepted.
        assertFalse(bundle.shouldInterceptRequest("ftp://elsewhere/x"));
    }
}

/*
 * Runs under Robolectric against a local MockWebServer that startConfigServer seeds with one JSON
 * answer and registers as the config host in the HTTP service. The first test calls
 * NetworkConfigSource.request directly, checks the recorded GET path and query, then polls for the
 * parsed callback result. The second drives ConfigDataProvider.refresh and pumps the main looper
 * until configs appear. Each test shuts its server down in finally, so a failed assertion does not
 * leave it running.
 */
package tv.athena.config.manager.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.athena.core.service.ServiceManager;
import tv.athena.http.api.IHttpService;
import tv.athena.util.Platform;

/**
 * The athena config fetch: the network source asks the config server, found through the HTTP service's base-URL
 * mapping "AppConfig_EnvHost_Key", with the request's parameters, and parses the answer into a ConfigResponse; the
 * provider's first refresh, with no cache file, takes the configs from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigSourceTest {

    @Test
    public void networkSourceGetsConfigsFromTheMappedHost() throws Exception {
        MockWebServer server = startConfigServer();
        try {

            AtomicReference<ConfigResponse> got = new AtomicReference<>();
            // The query assertions below check bssCode and version 3 from this request. Kotlin
            // function types need Unit.INSTANCE returned. The error callback ignores failures, so
            // a failed fetch shows up as got staying null.
            new NetworkConfigSource().request(new ConfigRequest("yoyi", 3L, "all", "", null), r -> {
                got.set(r);
                return Unit.INSTANCE;
            }, e -> Unit.INSTANCE);

            // Waits up to five seconds and gives null if no request arrived, which assertNotNull
            // turns into a clear failure.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("GET", request.getMethod());
            assertTrue(request.getPath().startsWith("/configs/mob?"));
            assertTrue(request.getPath().contains("bssCode=yoyi"));
            assertTrue(request.getPath().contains("bssVersion=3"));
            // The response callback can run on another thread after the request is recorded, so
            // this polls for up to 200 × 10 ms = 2 s.
            for (int i = 0; i < 200 && got.get() == null; i++) {
                Thread.sleep(10);
            }
            // 7 is the server body's bssVersion, not the request's 3, so this proves the answer
            // was parsed.
            assertEquals(7L, got.get().getBssVersion());
            assertEquals("3600", got.get().getConfigs().get("refresh_interval_time"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aFirstRefreshWithNoCacheFileTakesTheConfigsFromTheCloud() throws Exception {
        MockWebServer server = startConfigServer();
        try {
            // Runs any main-looper work due within two minutes before the provider exists, so none
            // of it runs during the refresh loop below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

            ConfigDataProvider provider = new ConfigDataProvider();
            provider.setBssCode$camera("yoyi");
            provider.refresh();
            // Idles the main looper each round so work the provider posts there can run; stops
            // once configs fill in or after 200 rounds.
            for (int i = 0; i < 200 && provider.getConfigs().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request.getPath().contains("bssCode=yoyi"));
            // With no cache file the provider asks from version 0.
            assertTrue(request.getPath().contains("bssVersion=0"));
            assertEquals("3600", provider.getConfigs().get("refresh_interval_time"));
        } finally {
            server.shutdown();
        }
    }

    /** Starts a config server that answers one fetch with refresh_interval_time 3600, and maps the config host to it. */
    public static MockWebServer startConfigServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives Platform the app's package name as both package and process name before any
        // service is looked up.
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
        MockWebServer server = new MockWebServer();
        // Only one response is queued, so each server serves a single fetch and each test starts
        // its own.
        server.enqueue(new MockResponse().setBody(
                "{\"result\":0,\"bssCode\":\"yoyi\",\"bssVersion\":7,\"configs\":{\"refresh_interval_time\":\"3600\"}}"));
        server.start();
        String host = server.url("").toString();
        ServiceManager.getService(IHttpService.class).config()
                .putBaseUrlMapping("AppConfig_EnvHost_Key", host.substring(0, host.length() - 1)).apply();
        return server;
    }
}

/*
 * All tests share one MockWebServer, started once per class run. Its dispatcher sorts each request
 * by its bssCode parameter: the request goes into that code's queue and gets the code's current
 * answer, or a 404 if none is set. The profile-4 OkHttp client is given an interceptor that sends
 * every request to the server with the same path and query. Each test sets answers, triggers
 * fetches through the SoDaConfig singleton, the ConfigProvider core or a new ConfigDataProvider,
 * then takes the recorded requests and polls the main looper until the expected state appears. The
 * shadow clock is moved forward so that refreshes are not held back by the one-minute throttle.
 */
package com.obmevel.config.soda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.main.data.ConfigHolder;
import com.obmevel.camera.service.TinyVideoConfigImpl;
import com.obmevel.config.ConfigProvider;
import com.obmevel.config.soda.data.ConfigDataProvider;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.OkhttpClientMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Remote config (job 37): SoDaConfig's provider reads its disk cache, fetches GET /configs/mob through ConfigRepository,
 * applies and caches the answer, and fetches again when RefreshConfigReceiver gets the refresh alarm's broadcast.
 * The config server is a MockWebServer: the app's profile-4 HTTP client (OkhttpClientMgr, which ConfigRepository
 * uses) is set up with an interceptor that sends the config host's requests to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoDaConfigTest {

    /**
     * Static so that the server, and the client interceptor pointing at it, are set up once and
     * reused by every test in the class.
     */
    private static MockWebServer server;
    /** The answer for each bss code, and the requests each code sent. */
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Blocking queues let the test thread wait with a timeout for requests that the server's
     * thread records.
     */
    private static final Map<String, BlockingQueue<RecordedRequest>> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // A device has been up for a while: the first refresh is not inside the one-minute throttle.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // Set on every test, as Robolectric gives each test a new application.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The bssCode parameter selects both the queue a request goes into and the
                    // answer it gets.
                    String code = request.getRequestUrl().queryParameter("bssCode");
                    received(code).add(request);
                    MockResponse answer = answers.get(code);
                    // A code with no answer set gets a 404.
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            final HttpUrl base = server.url("/");
            // Only scheme, host and port are replaced, with http and the server's address; path
            // and query stay, so a request for /configs/mob?bssCode=yoyi on the config host
            // reaches the server as /configs/mob?bssCode=yoyi.
            OkhttpClientMgr.getIns().initOkHttpClient(4, builder -> builder.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().url(chain.request().url().newBuilder()
                            .scheme("http").host(base.host()).port(base.port()).build()).build())).build());
        }
    }

    private static void answer(String code, String body) {
        // Putting a new answer for a code replaces the old one, so it is what the next fetch for
        // that code receives.
        answers.put(code, new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    }

    private static BlockingQueue<RecordedRequest> received(String code) {
        // Created by whichever side asks first, the dispatcher or the test, so both always use the
        // same queue.
        return requests.computeIfAbsent(code, c -> new LinkedBlockingQueue<>());
    }

    private static RecordedRequest take(String code) throws InterruptedException {
        // Waits up to 10 seconds and fails with the code's name if no request came.
        RecordedRequest request = received(code).poll(10, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request for " + code);
        }
        return request;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round runs pending main-looper work, where results are applied, then sleeps 20 ms
        // for background threads; the condition has 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static File cacheFile(String code) {
        // For example, the code "yoyi" maps to files/config/config_yoyi.dat.
        return new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "config"),
                "config_" + code + ".dat");
    }

    @Test
    public void configIsFetchedAppliedCachedAndRefreshedByTheAlarmBroadcast() throws Exception {
        answer("yoyi", "{\"result\":0,\"bssCode\":\"yoyi\",\"bssVersion\":5,\"bssMode\":\"all\","
                + "\"configs\":{\"refresh_interval_time\":\"60\",\"k\":\"v\"}}");
        // Building the instance starts it; observers hear of changed and removed keys.
        List<String> seenK = new CopyOnWriteArrayList<>();
        List<String> seenInterval = new CopyOnWriteArrayList<>();
        // Subscribed before the first fetch so both the first value and the change are recorded.
        SoDaConfig.getInstance().observe("k").subscribe(seenK::add);
        SoDaConfig.getInstance().observe("refresh_interval_time").subscribe(seenInterval::add);

        // The first request sends bssVersion 0 because no version is stored yet.
        RecordedRequest first = take("yoyi");
        assertEquals("/configs/mob", first.getRequestUrl().encodedPath());
        assertEquals("yoyi", first.getRequestUrl().queryParameter("bssCode"));
        assertEquals("0", first.getRequestUrl().queryParameter("bssVersion"));
        assertEquals("all", first.getRequestUrl().queryParameter("bssMode"));
        await(() -> "v".equals(SoDaConfig.getInstance().getString("k", null)));
        assertEquals(60L, SoDaConfig.getInstance().getLong("refresh_interval_time", 0));
        // The cache write is awaited on its own, since it can finish after the value is applied.
        await(() -> cacheFile("yoyi").length() > 0);

        // The alarm's broadcast reaches the manifest receiver, which asks for a refresh; the next request
        // sends the stored version.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // The new answer is set before the broadcast so the refresh gets it; it drops
        // refresh_interval_time.
        answer("yoyi", "{\"result\":0,\"bssCode\":\"yoyi\",\"bssVersion\":6,\"bssMode\":\"all\","
                + "\"configs\":{\"k\":\"w\"}}");
        // setPackage makes the broadcast explicit to this app, so the manifest-declared receiver
        // gets it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action.com.yoyi.config.refresh")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Runs the receiver on the main looper so its refresh request goes out.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest second = take("yoyi");
        // 5 is the bssVersion of the first answer, now stored and sent back.
        assertEquals("5", second.getRequestUrl().queryParameter("bssVersion"));
        await(() -> "w".equals(SoDaConfig.getInstance().getString("k", null)));
        // A key the new answer no longer holds is gone.
        assertEquals("def", SoDaConfig.getInstance().getString("refresh_interval_time", "def"));
        await(() -> seenInterval.size() == 2);
        assertEquals(java.util.Arrays.asList("v", "w"), seenK);
        // The key that was removed reaches its observer as an empty string.
        assertEquals(java.util.Arrays.asList("60", ""), seenInterval);
    }

    @Test
    public void tinyVideoConfigIsLoadedFromTheAppBasicsConfigTheProviderFetched() throws Exception {
        answer("yoyi", "{\"result\":0,\"bssCode\":\"yoyi\",\"bssVersion\":9,\"bssMode\":\"all\","
                + "\"configs\":{\"MagicCenterTabBarItem\":\"{\\\"switch\\\":1}\"}}");
        ConfigProvider provider = CoreManagerBase.getCore(ConfigProvider.class);
        assertNotNull(provider);
        // Polled until the provider has a loaded config, so loadConfig(null) stops returning null.
        await(() -> provider.loadConfig(null) != null);
        // The nested JSON string {"switch":1} under MagicCenterTabBarItem becomes tinyVideoSwitch
        // 1.
        assertEquals(1, provider.loadConfig(null).tinyVideoSwitch);
        // The queues are static, so requests left in this code's queue would otherwise reach later
        // tests.
        received("yoyi").clear();

        // The tiny-video core, created, posts the loaded config.
        List<ConfigHolder> posted = new CopyOnWriteArrayList<>();
        Disposable watch = RxBus.getDefault().observe(ConfigHolder.class).subscribe(posted::add);
        // Called directly on a new instance; the watch is disposed right after, so only the post
        // made by this call is counted.
        new TinyVideoConfigImpl().onEventUnBind();
        watch.dispose();
        assertEquals(1, posted.size());
    }

    @Test
    public void cachedConfigIsReadFirstAndItsVersionSent() throws Exception {
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        answer("cached", "{\"result\":0,\"bssCode\":\"cached\",\"bssVersion\":3,\"configs\":{\"a\":\"1\"}}");
        // Status values arrive in order through the callback; 3 is reported when no cache exists
        // and 5 when the cloud answer comes.
        ConfigDataProvider first = new ConfigDataProvider("cached", statuses::add);
        await(() -> statuses.contains(5));
        // No cache at first (status 3), then the cloud answer (5).
        assertEquals(Integer.valueOf(3), statuses.get(0));
        assertEquals("0", take("cached").getRequestUrl().queryParameter("bssVersion"));
        await(() -> cacheFile("cached").length() > 0);

        List<Integer> statuses2 = new CopyOnWriteArrayList<>();
        answer("cached", "{\"result\":0,\"bssCode\":\"cached\",\"bssVersion\":3,\"configs\":{\"a\":\"1\"}}");
        // A second provider for the same code first reads the file the first one wrote, so it
        // reports status 2 and sends version 3.
        ConfigDataProvider second = new ConfigDataProvider("cached", statuses2::add);
        await(() -> statuses2.contains(5));
        assertEquals(Integer.valueOf(2), statuses2.get(0));
        assertEquals("1", second.getConfigs().get("a"));
        assertEquals("3", take("cached").getRequestUrl().queryParameter("bssVersion"));
        // The first provider keeps its own configs after the second one loads.
        assertEquals("1", first.getConfigs().get("a"));
    }

    @Test
    public void failedResultKeepsConfigsAndRefreshesAreThrottled() throws Exception {
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        answer("other", "{\"result\":0,\"bssCode\":\"other\",\"bssVersion\":1,\"configs\":{\"a\":\"1\"}}");
        ConfigDataProvider provider = new ConfigDataProvider("other", statuses::add);
        await(() -> statuses.contains(5));
        // The first request is taken so the queue is empty for the throttle check.
        take("other");

        // Within a minute of the last refresh a new one sends nothing.
        provider.refresh();
        // Nothing arrives within 300 ms because this refresh is inside a minute of the last one.
        assertNull(received("other").poll(300, TimeUnit.MILLISECONDS));

        // A result other than 0 is a failure (status 6): the configs stay as they were.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // Result 1 marks a failed answer, so status 6 is reported and the stored configs stay
        // unchanged.
        answer("other", "{\"result\":1,\"bssCode\":\"other\",\"bssVersion\":2,\"configs\":{}}");
        provider.refresh();
        await(() -> statuses.contains(6));
        assertEquals("1", provider.getConfigs().get("a"));

        // A failure resets the throttle, so the retry goes out at once; a server error is a failure too.
        answers.put("other", new MockResponse().setResponseCode(500));
        // Cleared so the next await needs a new status 6, not the one from the previous failure.
        statuses.clear();
        provider.refresh();
        await(() -> statuses.contains(6));
        assertEquals("1", provider.getConfigs().get("a"));
        // The failed fetch must not leave the configs empty.
        assertFalse(provider.getConfigs().isEmpty());
    }
}

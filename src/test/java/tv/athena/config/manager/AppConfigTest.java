package tv.athena.config.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.athena.config.manager.data.ConfigDataProvider;
import tv.athena.config.manager.event.ConfigCallBack;
import tv.athena.config.manager.event.ConfigChangedEvent;
import tv.athena.core.service.ServiceManager;
import tv.athena.http.api.IHttpService;
import tv.athena.util.Platform;

/**
 * The athena app config: its callbacks are kept per key and only a change of that key reaches them; its reads go
 * through the config manager, which fetches the configs again after a failed update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void callbacksAddedForAKeyAreNotToldOfOtherKeys() {
        AppConfig.INSTANCE.setMBssCode("yoyi");
        List<String> told = new ArrayList<>();
        ConfigCallBack callBack = told::add;
        AppConfig.INSTANCE.addCallBack("refresh_interval_time", callBack);
        AppConfig.INSTANCE.addCallBack("refresh_interval_time", callBack);

        AppConfig.INSTANCE.onRefreshConfigEvent(new ConfigChangedEvent("yoyi", Collections.singletonList("other_key")));

        assertTrue(told.isEmpty());
    }

    @Test
    public void aKeyTheConfigsDoNotHoldReadsAsTheDefault() {
        AppConfig.INSTANCE.setMBssCode("yoyi");

        assertEquals("none", AppConfig.INSTANCE.getString("absent_key", "none"));
    }

    @Test
    public void aFailedConfigUpdateIsFetchedAgainAfterTheBackoff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Platform.newBuilder(app).packageName(app.getPackageName()).processName(app.getPackageName());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(
                "{\"result\":0,\"bssCode\":\"yoyi\",\"bssVersion\":7,\"configs\":{\"refresh_interval_time\":\"3600\"}}"));
        server.start();
        try {
            String host = server.url("").toString();
            ServiceManager.getService(IHttpService.class).config()
                    .putBaseUrlMapping("AppConfig_EnvHost_Key", host.substring(0, host.length() - 1)).apply();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            AppConfig.INSTANCE.setMBssCode("yoyi");
            ConfigManager manager = new ConfigManager();

            manager.onStatusChanged(ConfigDataProvider.Status.UPDATE_FAILED);
            for (int i = 0; i < 1000 && manager.getConfigs().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals("3600", manager.getConfigs().get("refresh_interval_time"));
        } finally {
            server.shutdown();
        }
    }
}

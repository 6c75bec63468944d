/*
 * Exercises the AppConfig singleton and ConfigManager. The bss code is set on the shared singleton
 * in every test. One test registers the same callback twice for a key and sends a change event for
 * another key. One reads a key the configs do not hold. The last starts the config server from
 * ConfigSourceTest, tells a new ConfigManager its update failed, and polls until configs arrive
 * from that server.
 */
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

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.athena.config.manager.data.ConfigDataProvider;
import tv.athena.config.manager.data.ConfigSourceTest;
import tv.athena.config.manager.event.ConfigCallBack;
import tv.athena.config.manager.event.ConfigChangedEvent;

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
        // The second registration also checks that a duplicate entry does not widen what the
        // callback hears.
        AppConfig.INSTANCE.addCallBack("refresh_interval_time", callBack);

        // The event carries the same code that was set above, so only its key list decides whether
        // the callback runs.
        AppConfig.INSTANCE.onRefreshConfigEvent(new ConfigChangedEvent("yoyi", Collections.singletonList("other_key")));

        assertTrue(told.isEmpty());
    }

    @Test
    public void aKeyTheConfigsDoNotHoldReadsAsTheDefault() {
        AppConfig.INSTANCE.setMBssCode("yoyi");

        // A missing key yields the given default rather than null.
        assertEquals("none", AppConfig.INSTANCE.getString("absent_key", "none"));
    }

    @Test
    public void aFailedConfigUpdateIsFetchedAgainAfterTheBackoff() throws Exception {
        MockWebServer server = ConfigSourceTest.startConfigServer();
        try {
            // The main looper's clock is moved forward two minutes before the failure is reported.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            AppConfig.INSTANCE.setMBssCode("yoyi");
            ConfigManager manager = new ConfigManager();

            // Reporting UPDATE_FAILED is the only thing in this test that starts a fetch.
            manager.onStatusChanged(ConfigDataProvider.Status.UPDATE_FAILED);
            // Polls for up to about ten seconds, stopping once the configs are no longer empty.
            for (int i = 0; i < 1000 && manager.getConfigs().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // The value is whatever the server from ConfigSourceTest serves for this key.
            assertEquals("3600", manager.getConfigs().get("refresh_interval_time"));
        } finally {
            server.shutdown();
        }
    }
}

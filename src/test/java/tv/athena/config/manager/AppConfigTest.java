package tv.athena.config.manager;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.athena.config.manager.event.ConfigCallBack;
import tv.athena.config.manager.event.ConfigChangedEvent;

/**
 * The athena app config's callbacks: they are kept per key and only a change of that key reaches them.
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
}

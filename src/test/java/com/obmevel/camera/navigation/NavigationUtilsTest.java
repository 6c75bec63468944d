/*
 * Checks where NavigationUtils and NavigationServiceImpl send the user by reading the next Intent
 * a plain host Activity started. Before each test the route table is registered and ARouter is
 * initialised with the application. After each test the router is destroyed, so every test starts
 * a fresh ARouter.
 */
package com.obmevel.camera.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.schemelaunch.RouteTable;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings page's links (job 30's entry): the feedback row opens the feedback screen for the app's feedback id,
 * web links open the web screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationUtilsTest {

    private Activity host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        RouteTable.register();
        ARouter.init(app);
        // A bare Activity is enough as the host, because the tests only read which Intent it
        // started.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ARouter.getInstance().destroy();
    }

    @Test
    public void theFeedbackRowOpensTheFeedbackScreenForTheAppId() {
        // The argument is the feedback id. It must arrive at SuggestActivity unchanged under
        // extra_app_id.
        NavigationUtils.openPage(host, "yoyi-android");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.obmevel.camera.setting.SuggestActivity", next.getComponent().getClassName());
        assertEquals("yoyi-android", next.getStringExtra("extra_app_id"));
    }

    @Test
    public void aWebLinkOpensTheWebScreen() {
        // The web screen's class may be absent from the classpath. In that case assumeTrue(false)
        // skips the test instead of failing it.
        try {
            Class.forName("com.obmevel.jswebview.web.JsSupportWebActivity");
        } catch (ClassNotFoundException e) {
            assumeTrue("the web screen is not in this build", false);
        }
        // The URL must reach the web activity unchanged in the yyweburl extra.
        new NavigationServiceImpl().navigateTo(host, "https://www.camera-app.example/tutorial.html");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertNotNull(web);
        assertEquals("com.obmevel.jswebview.web.JsSupportWebActivity", web.getComponent().getClassName());
        assertEquals("https://www.camera-app.example/tutorial.html", web.getStringExtra("yyweburl"));
    }
}

/*
 * Checks ARouter paths against the class names of the screens they should open. Each test
 * registers the app's RouteTable, starts ARouter afresh on the test's application, and resolves a
 * path into a Postcard. A screen that is not on the classpath skips its check instead of failing
 * it.
 */
package com.obmevel.basesdk.schemelaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every ARouter path the code navigates to reaches the screen its callers mean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // The routes are registered before ARouter starts, so that init finds them.
        RouteTable.register();
        // ARouter keeps the application it was started with: start it afresh for each test's.
        ARouter.openDebug();
        ARouter.init(app);
    }

    @After
    public void tearDown() {
        // Clears the started router so that the next setUp's init starts it again with that test's
        // application.
        ARouter.getInstance().destroy();
    }

    /**
     * Compares by class name, so a screen in another module is checked without a compile-time
     * reference to it.
     */
    private static void assertRoute(String path, String screen) {
        try {
            Class.forName(screen);
        } catch (ClassNotFoundException e) {
            // An assumption that fails marks the test as skipped, not failed.
            assumeTrue(screen + " is not in this build", false);
        }
        Postcard postcard = ARouter.getInstance().build(path);
        // Looks the path up in the loaded route table and sets the postcard's destination class.
        LogisticsCenter.completion(postcard);
        assertEquals(screen, postcard.getDestination().getName());
    }

    @Test
    public void schemeProxyRoute() {
        // The class literal makes this screen always present, so this check is never skipped.
        assertRoute("/Schema/Proxy", SchemeProxyActivity.class.getName());
    }

    @Test
    public void loginRouteOpensTheLoginScreen() {
        assertRoute("/Login/Activity", "com.obmevel.camera.login.ui.LoginActivity");
    }

    @Test
    public void albumCameraRouteOpensTheCamera() {
        assertRoute("/Album/camera", "com.obmevel.camera.main.camera.capture.CameraActivity");
    }

    @Test
    public void annotatedRoutes() {
        // The first missing screen skips the whole test, including the routes after it.
        assertRoute("/Web/open", "com.obmevel.jswebview.web.JsSupportWebActivity");
        assertRoute("/SUGGEST/Activity", "com.obmevel.camera.setting.SuggestActivity");
        assertRoute("/PICTURETAKER/Activity", "com.obmevel.camera.setting.photopick.PictureTakerActivity");
    }
}

/*
 * Tests of scheme link handling. YoyiUriServiceImpl maps a link to a code and hands it to
 * SchemeProxyActivity, SchemeProxyActivity then opens the target screen, and SodaUriService opens
 * web pages directly. Each test reads the next activity started on the application after the main
 * looper runs. Checks whose target screen is not in the build are skipped.
 */
package com.obmevel.basesdk.schemelaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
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
 * Scheme links (YoyiUriServiceImpl for push and settings, SodaUriService for the web bridge) open the
 * screens they name, through the app's ARouter routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriRoutingTest {

    /**
     * Only named as strings, because these screens may not be on the test classpath.
     */
    private static final String WEB_SCREEN = "com.obmevel.jswebview.web.JsSupportWebActivity";
    private static final String CAMERA_SCREEN = "com.obmevel.camera.main.camera.capture.CameraActivity";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        RouteTable.register();
        // ARouter keeps the application it was started with: start it afresh for each test's.
        ARouter.openDebug();
        // Started on each test's own application, because ARouter keeps the one it was first
        // started with.
        ARouter.init(app);
    }

    @After
    public void tearDown() {
        // Lets the next setUp start ARouter again.
        ARouter.getInstance().destroy();
    }

    /**
     * Runs the main looper first, because a start may be posted rather than made at once. Returns
     * null when nothing was started.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean inBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The link carries the page URL encoded, so its query stays inside the url parameter.
     */
    @Test
    public void appLinkGoesThroughTheSchemeProxy() {
        String link = "yoyi://Web/open?url=" + Uri.encode("https://example.org/page?a=1");
        int code = YoyiUriServiceImpl.getInstance().handleUriString(link);
        // The returned code is the one later forwarded to the proxy screen.
        assertEquals(YoyiUriCodes.WEB_OPEN, code);

        Intent proxy = nextStarted();
        assertNotNull(proxy);
        // This check needs only the proxy screen, so it runs even when the web screen is not in
        // the build.
        assertEquals(SchemeProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals(YoyiUriCodes.WEB_OPEN, proxy.getIntExtra("proxy_code", -1));
        // The whole original link is forwarded as a Uri extra.
        assertEquals(Uri.parse(link), proxy.getParcelableExtra("SchemaUri"));
    }

    @Test
    public void linkCodesFollowTheirPaths() {
        YoyiUriServiceImpl service = YoyiUriServiceImpl.getInstance();
        assertEquals(YoyiUriCodes.SETTING_OPEN, service.matchCode(Uri.parse("yoyi://Setting/open")));
        assertEquals(YoyiUriCodes.ALBUM_CREATE_NEW, service.matchCode(Uri.parse("yoyi://Album/createNew")));
        // The query does not change the code: only the host and path select it.
        assertEquals(YoyiUriCodes.ALBUM_ACTIVE, service.matchCode(Uri.parse("yoyi://Album/active?id=3")));
        assertEquals(YoyiUriCodes.ALBUM_ACTIVE_TO_SAMPLE_ALBUM,
                service.matchCode(Uri.parse("yoyi://Album/activeToSampleAlbum")));
    }

    @Test
    public void unknownOrEmptyLinksOpenNothing() {
        // -1 means no match, both for an unknown path and for an empty string.
        assertEquals(-1, YoyiUriServiceImpl.getInstance().handleUriString("yoyi://Nowhere/open"));
        assertEquals(-1, YoyiUriServiceImpl.getInstance().handleUriString(""));
        // SodaUriService does not take the plain Web/open form; its web links use the
        // Web/Features/1/Url/ path.
        assertEquals(-1, SodaUriService.getInstance().handleUriString("yoyi://Web/open"));
        // A link that does not match must start nothing.
        assertNull(nextStarted());
    }

    @Test
    public void proxyOpensTheWebPageOfAWebLink() {
        assumeTrue("web screen is not in this build", inBuild(WEB_SCREEN));
        Intent intent = new Intent(app, SchemeProxyActivity.class)
                .putExtra("proxy_code", YoyiUriCodes.WEB_OPEN)
                .putExtra("SchemaUri", Uri.parse("yoyi://Web/open?url=" + Uri.encode("https://example.org/x")));
        // setup runs the proxy through its start-up, during which it opens its target.
        Robolectric.buildActivity(SchemeProxyActivity.class, intent).setup();
        Intent web = nextStarted();
        assertNotNull(web);
        assertEquals(WEB_SCREEN, web.getComponent().getClassName());
        assertEquals("https://example.org/x", web.getStringExtra("yyweburl"));
    }

    @Test
    public void proxyOpensTheCameraForAlbumAndSettingLinks() {
        assumeTrue("camera screen is not in this build", inBuild(CAMERA_SCREEN));
        Uri link = Uri.parse("yoyi://Album/active?id=7");
        Intent intent = new Intent(app, SchemeProxyActivity.class)
                .putExtra("proxy_code", YoyiUriCodes.ALBUM_ACTIVE)
                .putExtra("SchemaUri", link);
        Robolectric.buildActivity(SchemeProxyActivity.class, intent).setup();
        Intent camera = nextStarted();
        assertNotNull(camera);
        assertEquals(CAMERA_SCREEN, camera.getComponent().getClassName());
        // The camera screen gets the link as a string, together with the same code.
        assertEquals(link.toString(), camera.getStringExtra("SchemaUriString"));
        assertEquals(YoyiUriCodes.ALBUM_ACTIVE, camera.getIntExtra("proxy_code", -1));
    }

    @Test
    public void webBridgeLinkOpensTheDecodedPage() {
        assumeTrue("web screen is not in this build", inBuild(WEB_SCREEN));
        String page = "https://example.org/feature?x=1";
        int code = SodaUriService.getInstance()
                .handleUriString("yoyi://Web/Features/1/Url/" + Uri.encode(page));
        assertEquals(SodaUriCodes.WEB_FEATURES_URL, code);
        Intent web = nextStarted();
        assertNotNull(web);
        assertEquals(WEB_SCREEN, web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("yyweburl"));
    }

    @Test
    public void webBridgeLinkKeepsThePagesOwnEscapes() {
        assumeTrue("web screen is not in this build", inBuild(WEB_SCREEN));
        // The page already holds an escape, %26, which must survive.
        String page = "https://example.org/search?q=rock%26roll";
        // Encoding turns %26 into %2526, so exactly one decode gives back %26. A second decode
        // would turn it into & and fail the check below.
        SodaUriService.getInstance().handleUriString("yoyi://Web/Features/1/Url/" + Uri.encode(page));
        Intent web = nextStarted();
        assertNotNull(web);
        assertEquals(page, web.getStringExtra("yyweburl"));
    }
}

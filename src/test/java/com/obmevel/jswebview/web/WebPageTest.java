/*
 * Drives the web page screen end to end under Robolectric. openPage registers the routes, starts
 * ARouter, navigates to /Web/open with the page address and builds JsSupportWebActivity from the
 * intent the route fired. fragment and systemWebView then pull out the content fragment and the
 * system WebView inside the C4 view. RecordingWebView replaces the WebView shadow for the whole
 * class and appends every loaded address and evaluated script to static lists. clearRecord empties
 * those lists before each test, and stopRouter destroys ARouter after each one so the next
 * openPage can init it again.
 */
package com.obmevel.jswebview.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.c4.api.C4WebView;
import com.obmevel.basesdk.schemelaunch.RouteTable;
import com.obmevel.jswebview.url.UrlUtils;
import com.obmevel.jswebview.web.js.bridge.JSBridge;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 34: a page opened through ARouter's /Web/open (extra yyweburl), as the program's links open it, lands in
 * JsSupportWebActivity, whose WebViewFragment
 * loads it into the C4 web view, drawn by the system web view; the page gets the JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = WebPageTest.RecordingWebView.class)
public class WebPageTest {

    /**
     * Already https, so the screen is expected to load it unchanged; the plain-http case uses its
     * own address.
     */
    static final String PAGE = "https://page.example/activity/index.html";

    /** The system web view as Robolectric has it, keeping every URL it is told to load and every script it runs. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static because Robolectric makes a new shadow for each WebView, so the list collects
         * from every view in a test until clearRecord empties it.
         */
        public static final List<String> LOADED = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The address is recorded first and then ShadowWebView's own loadUrl runs, so the
            // shadow's bookkeeping still works for other checks.
            LOADED.add(url);
            super.loadUrl(url);
        }

        /**
         * Scripts are kept in the order they ran, so after a clear index 0 is the first script
         * evaluated.
         */
        public static final List<String> EVALUATED = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Calling super keeps getLastEvaluatedJavascript in step; the bridge-reply tests read
            // that instead of this list.
            EVALUATED.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void clearRecord() {
        // Both lists are static and shared by every test in the class, so entries left from an
        // earlier test could otherwise satisfy a contains check.
        RecordingWebView.LOADED.clear();
        RecordingWebView.EVALUATED.clear();
    }

    @After
    public void stopRouter() {
        // Each openPage calls ARouter.init again, so the process-wide router from this test is
        // torn down here.
        ARouter.getInstance().destroy();
    }

    /**
     * Opens the page the way the program's links do, and runs the screen the route starts. ARouter is started
     * for this test's application (the routes registered before ARouter.init, as the app's start does); the
     * caller destroys it after the test.
     */
    static JsSupportWebActivity openPage(String url) {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication()); // as YoyiApplication does
        RouteTable.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Navigating with the application as the context lets Robolectric record the started
        // intent on the application's shadow instead of launching anything.
        ARouter.getInstance().build("/Web/open").withString("yyweburl", url).navigation(RuntimeEnvironment.getApplication());
        // Runs whatever ARouter posted to the main looper, so the start request is recorded before
        // it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route started a screen", intent);
        assertEquals(JsSupportWebActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start, post-create, resume and visible, so a fragment the activity
        // adds while starting is attached by the time it is returned.
        JsSupportWebActivity activity = Robolectric.buildActivity(JsSupportWebActivity.class, intent).setup().get();
        // Flushes what the screen posted while starting up, before callers inspect the recorded
        // loads.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static WebViewFragment fragment(JsSupportWebActivity activity) {
        // The tag must match the one the activity uses when it adds the fragment; a mismatch fails
        // the assertion below instead of the cast.
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("web_content");
        assertNotNull("the page's fragment", fragment);
        return fragment;
    }

    static WebView systemWebView(JsSupportWebActivity activity) {
        C4WebView c4 = fragment(activity).getWebView();
        assertNotNull(c4);
        // The inner view is held as Object here, so the check below confirms a system WebView
        // backs it before the cast.
        Object inner = c4.getWebView();
        assertTrue("drawn by the system web view", inner instanceof WebView);
        return (WebView) inner;
    }

    @Test
    public void openWebPageLoadsTheUrlInTheSystemWebViewWithTheBridge() {
        JsSupportWebActivity activity = openPage(PAGE);
        WebView web = systemWebView(activity);

        // The message prints the whole list, so a failure shows which addresses were loaded
        // instead.
        assertTrue("loaded: " + RecordingWebView.LOADED, RecordingWebView.LOADED.contains(PAGE));
        assertEquals(PAGE, fragment(activity).getCurrentUrl());
        ShadowWebView shadow = shadowOf(web);
        // The interface is looked up by exact name, so a renamed registration fails this check.
        assertTrue(shadow.getJavascriptInterface("AndroidJSInterfaceV2") instanceof JavaScriptBridge);
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void finishedPageGetsTheBridgeScriptAndARepliedCallReachesIt() {
        WebView web = systemWebView(openPage(PAGE));
        RecordingWebView.EVALUATED.clear();
        // onPageFinished is called on the registered client directly, since Robolectric's WebView
        // never loads or finishes a page on its own.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge script must be the first script evaluated after the clear; any earlier script
        // would shift it and fail the check.
        String script = RecordingWebView.EVALUATED.get(0);
        assertTrue(script, script.startsWith("javascript:") && script.contains("window.dispatchMsgToJs = ")
                && script.contains("_fetchQueue: "));

        // The page's call to getAPILevel is answered through the script's dispatchMsgToJs.
        JSBridge bridge = (JSBridge) shadowOf(web).getJavascriptInterface("wvJSBridgeObject");
        // One message: handler getAPILevel with callback id js_CB_1, whose reply must echo that id
        // as responseId with responseData 2.
        bridge.javaScriptMessageBridge("{\"handlerName\":\"getAPILevel\",\"callbackId\":\"js_CB_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The reply JSON has its quotes backslash-escaped for the single-quoted JavaScript string,
        // and the Java literal escapes those backslashes and quotes once more.
        assertEquals("javascript:dispatchMsgToJs('{\\\"responseId\\\":\\\"js_CB_1\\\",\\\"responseData\\\":2}')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void callsAfterAnUnknownHandlerInTheSameBatchAreStillAnswered() {
        WebView web = systemWebView(openPage(PAGE));
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        shadowOf(Looper.getMainLooper()).idle();

        JSBridge bridge = (JSBridge) shadowOf(web).getJavascriptInterface("wvJSBridgeObject");
        // Two messages joined by the separator; the first names a handler that does not exist, and
        // the second asks getAPILevel under js_CB_2.
        bridge.javaScriptMessageBridge("{\"handlerName\":\"noSuchHandler\",\"callbackId\":\"js_CB_1\"}"
                + "__WVJB_MESSAGE_SEPERATOR__{\"handlerName\":\"getAPILevel\",\"callbackId\":\"js_CB_2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The last evaluated script being the js_CB_2 reply shows the batch kept going past the
        // unknown handler.
        assertEquals("javascript:dispatchMsgToJs('{\\\"responseId\\\":\\\"js_CB_2\\\",\\\"responseData\\\":2}')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageOpenedWithReturnRefreshHandsBackOkWhenItCloses() {
        // openPage's steps are repeated inline because openPage builds the route without extras,
        // and this route also needs return_refresh.
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        RouteTable.register();
        ARouter.init(app);
        ARouter.getInstance().build("/Web/open").withString("yyweburl", PAGE).withInt("return_refresh", 1)
                .navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        JsSupportWebActivity activity = Robolectric.buildActivity(JsSupportWebActivity.class, intent).setup().get();

        activity.finish();

        // the result goes to the caller when the screen finishes, so it must be set by then
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void plainHttpPageIsLoadedAsUpgradedByUrlUtils() {
        // The expected address comes from UrlUtils itself, so the check follows whatever that
        // upgrade produces rather than a fixed string.
        openPage("http://page.example/a.html");
        assertTrue(RecordingWebView.LOADED.contains(UrlUtils.upgradeToHttps("http://page.example/a.html")));
    }
}

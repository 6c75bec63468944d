/*
 * Robolectric tests of the C4 web view with the system WebView underneath. They cover drawing and
 * loading, adapting a ProxyWebViewClient to the system WebViewClient, and the SSL handler proxy.
 * The system client is taken from the WebView's shadow and called directly, as the platform would
 * call it.
 */
package com.duowan.c4.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.c4.api.proxy.ProxySslErrorHandler;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.duowan.c4.api.proxy.ProxyWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The C4 web view without the Chromium engine's assets takes its fallback path: the system web view draws it, and
 * the system web view's callbacks reach the app's ProxyWebViewClient with the C4 proxy as the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class C4WebViewTest {

    @Test
    public void drawsThroughTheSystemWebView() {
        // A fresh view for each test, on Robolectric's application context.
        C4WebView view = new C4WebView(RuntimeEnvironment.getApplication());
        assertTrue(view.getWebView() instanceof WebView);
        // The system WebView must be the first child, so that it is the one that draws.
        assertSame(view.getWebView(), view.getChildAt(0));
        view.loadUrl("https://page.example/");
        // The shadow records the last URL given to loadUrl, which shows that the call reached the
        // system WebView.
        assertEquals("https://page.example/", shadowOf((WebView) view.getWebView()).getLastLoadedUrl());
        view.getSettings().setJavaScriptEnabled(true);
        // Settings changed through the C4 view must be the system WebView's own settings.
        assertTrue(((WebView) view.getWebView()).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void systemCallbacksReachTheClientUnderItsFullNames() {
        C4WebView view = new C4WebView(RuntimeEnvironment.getApplication());
        final List<String> seen = new ArrayList<>();
        // Arrays let the anonymous client write results that the test reads afterwards.
        final ProxyWebView[] viewSeen = new ProxyWebView[1];
        view.setWebViewClient(new ProxyWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(ProxyWebView v, String url) {
                viewSeen[0] = v;
                seen.add("override " + url);
                // Returning true for "app:" links tells the system WebView not to load them
                // itself.
                return url.startsWith("app:");
            }

            @Override
            public void onPageFinished(ProxyWebView v, String url) {
                seen.add("finished " + url);
            }
        });
        WebView web = (WebView) view.getWebView();
        // The client the C4 view installed on the system WebView, which wraps the proxy client.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Both return values must pass through unchanged: true for "app:open" and false for the
        // https page.
        assertTrue(client.shouldOverrideUrlLoading(web, "app:open"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://page.example/"));
        client.onPageFinished(web, "https://page.example/");

        assertEquals("override app:open", seen.get(0));
        assertEquals("finished https://page.example/", seen.get(2));
        // The view from the latest override call must be the C4 proxy, not the raw system WebView.
        assertTrue(viewSeen[0] instanceof com.duowan.c4.api.proxy.SysWebViewProxy);
    }

    @Test
    public void certificateErrorsAreCancelledByDefault() {
        C4WebView view = new C4WebView(RuntimeEnvironment.getApplication());
        // A client that overrides nothing, so the default SSL behaviour is what gets tested.
        view.setWebViewClient(new ProxyWebViewClient());
        WebView web = (WebView) view.getWebView();
        final boolean[] cancelled = new boolean[1];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // A null SslError is enough here, because the default path reaches cancel on the handler.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void sslHandlerProxyProceedsOnStartAndCancelsOnStop() {
        final List<String> calls = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.add("proceed");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        // Wraps a system handler so that proxy onStart maps to proceed and onStop maps to cancel.
        ProxySslErrorHandler proxy = new com.duowan.c4.api.proxy.SysWebViewProxy.SslErrorHandlerProxy(handler);
        proxy.onStart();
        proxy.onStop();
        // Checks both calls and their order: one proceed, then one cancel.
        assertEquals("[proceed, cancel]", calls.toString());
    }
}

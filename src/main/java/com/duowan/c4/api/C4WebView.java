/*
 * Hosts a web view inside a FrameLayout and forwards the ProxyWebView interface to an inner
 * delegate. Each constructor runs the FrameLayout constructor and then initDelegate, which starts
 * ChromiumLoader on non-x86 ABIs and asks ProxyWebViewFactory for a delegate, passing whether the
 * Chromium engine is enabled at that moment. The delegate's view is added as a full-size child.
 * Apart from getWebView, each forwarder first runs checkDelegate and then calls the same method on
 * the delegate, returning its result unchanged.
 */
package com.duowan.c4.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.duowan.c4.api.asset.AssetHelper;
import com.duowan.c4.api.proxy.C4WebBackForwardList;
import com.duowan.c4.api.proxy.ProxyDownloadListener;
import com.duowan.c4.api.proxy.ProxyWebChromeClient;
import com.duowan.c4.api.proxy.ProxySettings;
import com.duowan.c4.api.proxy.ProxyWebViewClient;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.duowan.c4.api.proxy.ProxyWebViewFactory;

/**
 * A FrameLayout that hosts a web view created by {@link ProxyWebViewFactory}
 * and forwards all calls to it.
 */
public class C4WebView extends FrameLayout implements ProxyWebView {

    /**
     * The delegate is created as soon as the FrameLayout is set up, so a view inflated from XML
     * already has it before any forwarder is called.
     */
    public C4WebView(@NonNull Context context) {
        super(context);
        initDelegate(context);
    }

    /**
     * The attrs and defStyleAttr values reach FrameLayout only; the delegate is built from the
     * Context alone.
     */
    public C4WebView(@NonNull Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDelegate(context);
    }

    public C4WebView(@NonNull Context context,
                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate(context);
    }

    /**
     * True only when ChromiumLoader reports support, a finished load and the device is not legacy;
     * for example, supported and loaded on API 19 still gives false.
     */
    protected boolean isChromiumEnabled() {
        return isChromiumAvailable() && isChromiumLoaded() && !isLegacyDevice();
    }

    /**
     * Reads ChromiumLoader's static flag, so every C4WebView instance sees the same value.
     */
    public boolean isChromiumAvailable() {
        return ChromiumLoader.isSupported();
    }

    /**
     * True only when ChromiumLoader's loadState is 1, meaning the stored asset version already
     * matched or decompression succeeded.
     */
    public boolean isChromiumLoaded() {
        return ChromiumLoader.isLoaded();
    }

    /**
     * LOLLIPOP is API 21, so API 19 or 20 counts as legacy and disables Chromium.
     */
    public boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    private void initDelegate(Context context) {
        // A load is started only on non-x86 ABIs, and init repeats this check itself; the null
        // callback means this view receives no completion notice.
        if (!AssetHelper.getAbi().contains("x86")) {
            ChromiumLoader.init(context, null);
        }
        createDelegate(context);
    }

    private void createDelegate(Context context) {
        // The engine choice is fixed here and never revisited. If ChromiumLoader had to start its
        // background decompression, loadState is still 0 unless that thread has already finished,
        // so this view gets a non-Chromium delegate even if loading later succeeds.
        delegate = ProxyWebViewFactory.create(context, isChromiumEnabled());
        // The cast requires the delegate's getWebView to return an android View, or construction
        // fails with ClassCastException. The child fills this layout in both dimensions.
        addView((View) delegate.getWebView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public <T> T getWebView() {
        // Unlike the other forwarders, this one tolerates a missing delegate and returns null. T
        // is unchecked, so a wrong type only fails at the caller's assignment.
        if (delegate == null) {
            return null;
        }
        return delegate.getWebView();
    }

    @Override
    public void loadUrl(String url) {
        checkDelegate();
        delegate.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        checkDelegate();
        delegate.stopLoading();
    }

    @Override
    public void reload() {
        checkDelegate();
        delegate.reload();
    }

    @Override
    public boolean canGoBack() {
        checkDelegate();
        return delegate.canGoBack();
    }

    @Override
    public void goBack() {
        checkDelegate();
        delegate.goBack();
    }

    @Override
    public void onPause() {
        checkDelegate();
        delegate.onPause();
    }

    @Override
    public void onResume() {
        checkDelegate();
        delegate.onResume();
    }

    @Override
    public void pauseTimers() {
        checkDelegate();
        delegate.pauseTimers();
    }

    @Override
    public void resumeTimers() {
        checkDelegate();
        delegate.resumeTimers();
    }

    @Override
    public void clearHistory() {
        checkDelegate();
        delegate.clearHistory();
    }

    @Override
    public void destroy() {
        // Only the delegate is destroyed; the field keeps referencing it, and its view stays a
        // child of this layout.
        checkDelegate();
        delegate.destroy();
    }

    @Override
    public String getUrl() {
        checkDelegate();
        return delegate.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        checkDelegate();
        return delegate.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        checkDelegate();
        return delegate.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        checkDelegate();
        return delegate.getFavicon();
    }

    @Override
    public int getProgress() {
        checkDelegate();
        return delegate.getProgress();
    }

    @Override
    public C4WebBackForwardList copyBackForwardList() {
        checkDelegate();
        return delegate.copyBackForwardList();
    }

    @Override
    public float getScale() {
        checkDelegate();
        return delegate.getScale();
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        checkDelegate();
        delegate.setInitialScale(scaleInPercent);
    }

    @Override
    public int getContentHeight() {
        checkDelegate();
        return delegate.getContentHeight();
    }

    @Override
    public int getWebScrollY() {
        checkDelegate();
        return delegate.getWebScrollY();
    }

    @Override
    public int getWebScrollX() {
        checkDelegate();
        return delegate.getWebScrollX();
    }

    /**
     * The client and listener setters pass the proxy objects through; this class keeps no
     * reference to them itself.
     */
    @Override
    public void setWebViewClient(ProxyWebViewClient client) {
        checkDelegate();
        delegate.setWebViewClient(client);
    }

    @Override
    public void setDownloadListener(ProxyDownloadListener listener) {
        checkDelegate();
        delegate.setDownloadListener(listener);
    }

    @Override
    public void setWebChromeClient(ProxyWebChromeClient client) {
        checkDelegate();
        delegate.setWebChromeClient(client);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        checkDelegate();
        delegate.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        checkDelegate();
        delegate.removeJavascriptInterface(name);
    }

    @Override
    public ProxySettings getSettings() {
        checkDelegate();
        return delegate.getSettings();
    }

    @Override
    public SslCertificate getCertificate() {
        checkDelegate();
        return delegate.getCertificate();
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        checkDelegate();
        delegate.setCertificate(certificate);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        checkDelegate();
        delegate.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        checkDelegate();
        delegate.setNetworkAvailable(networkUp);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        checkDelegate();
        delegate.evaluateJavascript(script, resultCallback);
    }

    @Override
    public C4WebBackForwardList saveState(Bundle state) {
        checkDelegate();
        return delegate.saveState(state);
    }

    @Override
    public C4WebBackForwardList restoreState(Bundle state) {
        checkDelegate();
        return delegate.restoreState(state);
    }

    /**
     * Overrides View.setBackgroundColor without calling super, so the colour goes to the delegate
     * and not to this FrameLayout's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        checkDelegate();
        delegate.setBackgroundColor(color);
    }

    private void checkDelegate() {
        // A plain assert: with assertions disabled, which is the Java default, this does nothing,
        // and a null delegate then surfaces as a NullPointerException on the next call.
        assert delegate != null;
    }

    /**
     * Assigned once in createDelegate during construction. A null from the factory would already
     * throw there, at delegate.getWebView().
     */
    private ProxyWebView delegate;
}

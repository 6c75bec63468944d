/*
 * Keeps browsing state in memory: a list of loaded URLs and an index to the current one, which
 * loadUrl, goBack, goForward and clearHistory move. copyBackForwardList, saveState and
 * restoreState turn that list into snapshots or Bundle entries. The settings, clients, download
 * listener, certificate, initial scale and script interfaces are only stored for their getters or
 * the caller.
 */
package com.duowan.c4;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the C4 Chromium engine's web view (the engine is a native renderer that is not part of this build):
 * it keeps what the SDK sets on it and the URLs it is told to load, and draws nothing. C4WebView takes this engine
 * only once the engine's assets are unpacked; otherwise the system web view serves.
 */
public class WebView extends FrameLayout {
    /**
     * URLs in load order, oldest first.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * -1 means the history is empty; getUrl then returns null.
     */
    private int index = -1;
    /**
     * Keyed by name, so adding an object under a name already in use replaces the earlier object.
     */
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();
    /**
     * Created once per view, so getSettings returns the same object on every call.
     */
    private final WebSettings settings = new WebSettings() { };
    /**
     * Both clients start as defaults, so their getters return null only after null is set.
     */
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();
    private DownloadListener downloadListener;
    private SslCertificate certificate;
    private int initialScale;

    public WebView(Context context) {
        super(context);
    }

    public void loadUrl(String url) {
        // A null or "javascript:" URL is dropped and leaves the history unchanged.
        if (url == null || url.startsWith("javascript:")) {
            return;
        }
        // Entries after the current one are dropped first, as a browser does: with [a, b, c] and
        // index 0 after two goBack calls, loading d gives [a, d] with index 1.
        while (history.size() > index + 1) {
            history.remove(history.size() - 1);
        }
        history.add(url);
        index = history.size() - 1;
    }

    public void stopLoading() { }
    public void reload() { }
    /**
     * Needs an entry before the current one; an index of 0 or -1 gives false.
     */
    public boolean canGoBack() { return index > 0; }
    public void goBack() { if (canGoBack()) index--; }
    /**
     * Moves only when an entry exists after the current one.
     */
    public void goForward() { if (index + 1 < history.size()) index++; }
    public void onResume() { }
    public void onPause() { }
    /**
     * Settings, clients and the certificate survive destroy; only the history and the script
     * interfaces are reset.
     */
    public void destroy() { history.clear(); index = -1; javascriptInterfaces.clear(); }
    public void clearFormData() { }
    /**
     * Keeps only the current entry, at index 0; an empty history stays empty.
     */
    public void clearHistory() {
        if (index >= 0) {
            String current = history.get(index);
            history.clear();
            history.add(current);
            index = 0;
        }
    }
    public String getUrl() { return index >= 0 ? history.get(index) : null; }
    public String getOriginalUrl() { return getUrl(); }
    /**
     * The title is the current URL, or null when nothing has been loaded.
     */
    public String getTitle() { return getUrl(); }
    public Bitmap getFavicon() { return null; }
    /**
     * Progress is always 100 and the scale always 1, whatever has been loaded.
     */
    public int getProgress() { return 100; }
    public float getScale() { return 1f; }
    public void setInitialScale(int scaleInPercent) { initialScale = scaleInPercent; }
    public int getContentHeight() { return 0; }
    public void setWebViewClient(WebViewClient client) { webViewClient = client; }
    public WebViewClient getWebViewClient() { return webViewClient; }
    public void setWebChromeClient(WebChromeClient client) { webChromeClient = client; }
    public WebChromeClient getWebChromeClient() { return webChromeClient; }
    public void setDownloadListener(DownloadListener listener) { downloadListener = listener; }
    public void addJavascriptInterface(Object object, String name) { javascriptInterfaces.put(name, object); }
    public void removeJavascriptInterface(String name) { javascriptInterfaces.remove(name); }
    public Object getJavascriptInterface(String name) { return javascriptInterfaces.get(name); }
    public WebSettings getSettings() { return settings; }
    public SslCertificate getCertificate() { return certificate; }
    public void setCertificate(SslCertificate certificate) { this.certificate = certificate; }
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) { }
    public void setNetworkAvailable(boolean networkUp) { }

    /** No script engine: the callback gets null. */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (resultCallback != null) {
            resultCallback.onReceiveValue(null);
        }
    }

    /**
     * The URL list is copied, so a later load does not change the snapshot.
     */
    public WebBackForwardList copyBackForwardList() {
        return new HistoryList(new ArrayList<>(history), index);
    }

    /**
     * Writes the keys that restoreState reads back; the returned snapshot reflects the state just
     * saved.
     */
    public WebBackForwardList saveState(Bundle outState) {
        outState.putStringArrayList("c4.history", new ArrayList<>(history));
        outState.putInt("c4.index", index);
        return copyBackForwardList();
    }

    public WebBackForwardList restoreState(Bundle inState) {
        ArrayList<String> saved = inState.getStringArrayList("c4.history");
        // A Bundle without the history key yields null and leaves this view's history as it was.
        if (saved == null) {
            return null;
        }
        history.clear();
        history.addAll(saved);
        // Without a saved index the last entry becomes current: three saved URLs give index 2.
        index = inState.getInt("c4.index", history.size() - 1);
        return copyBackForwardList();
    }

    /**
     * Read-only view of a URL list taken at snapshot time.
     */
    static final class HistoryList extends WebBackForwardList {
        private final List<String> urls;
        private final int current;

        HistoryList(List<String> urls, int current) {
            this.urls = urls;
            this.current = current;
        }

        /**
         * An empty snapshot, with current at -1, has no current item.
         */
        @Override public WebHistoryItem getCurrentItem() { return current >= 0 ? new Item(urls.get(current)) : null; }
        @Override public int getCurrentIndex() { return current; }
        /**
         * Indexes outside the list give null instead of an exception.
         */
        @Override public WebHistoryItem getItemAtIndex(int i) { return i >= 0 && i < urls.size() ? new Item(urls.get(i)) : null; }
        @Override public int getSize() { return urls.size(); }
        /**
         * The clone copies the list, so the two snapshots share no list.
         */
        @Override public WebBackForwardList clone() { return new HistoryList(new ArrayList<>(urls), current); }
    }

    static final class Item extends WebHistoryItem {
        final String url;

        Item(String url) { this.url = url; }

        /**
         * Each call returns a new Item with the same URL.
         */
        @Override public WebHistoryItem copy() { return new Item(url); }
    }
}

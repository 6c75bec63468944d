/*
 * Per-bundle cache of intercepted WebView resources, keyed by request URL. Construction creates a
 * WebResourceDownloader and starts its preload at once. A request goes through
 * shouldInterceptRequest first: it looks in the map, otherwise asks the downloader for a finished
 * resource and caches it. buildWebResourceResponse then reads only from that map, so it returns
 * null for a URL that shouldInterceptRequest did not accept. clear empties the map and shuts the
 * downloader down.
 */
package com.obmevel.jswebview.lighten.bridge;

import android.content.Context;

import com.duowan.c4.api.proxy.WebResourceResponse;
import com.obmevel.jswebview.lighten.download.WebResourceDownloader;
import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class WebResourceBundle {
    /**
     * Plain HashMap, so calls are expected on one thread or kept from overlapping.
     */
    final Map<String, WebResourceBridge> cache = new HashMap<>();
    final WebResourceDownloader downloader;
    final String bundleName;

    public WebResourceBundle(Context context, String bundleName) {
        this.bundleName = bundleName;
        this.downloader = new WebResourceDownloader(context, bundleName);
        // 开启预加载
        downloader.startPreload();
    }

    /**
     * Ignores empty URLs, URLs not starting with "http" and null resources, so the map only ever
     * holds http(s) entries.
     */
    public void cacheResource(String url, WebResourceBridge resource) {
        MLog.debug("WebResourceBundle", "interceptRequest():" + url);
        if (LightenWebUtils.isEmpty(url) ||
                !url.startsWith("http") ||
                null == resource) {
            return;
        }
        cache.put(url, resource);
    }

    /**
     * Returns true only when a ready resource exists; if the downloader has only queued a
     * download, this returns false and the WebView loads the URL itself this time.
     */
    public boolean shouldInterceptRequest(String url) {
        MLog.debug("WebResourceBundle", "shouldInterceptRequest():" + url);
        if (LightenWebUtils.isEmpty(url) ||
                !url.startsWith("http")) {
            return false;
        }

        WebResourceBridge resource = cache.get(url);
        if (null != resource) {
            return true;
        }

        // 缓存中没有时，由下载器创建资源
        resource = downloader.createWebResource(url);
        if (null != resource) {
            cacheResource(url, resource);
            return true;
        }

        return false;
    }

    public WebResourceResponse buildWebResourceResponse(String url) {
        MLog.debug("WebResourceBundle", "buildWebResourceResponse():" + url);
        WebResourceBridge resource = cache.get(url);
        if (null == resource) return null;
        return resource.buildWebResourceResponse();
    }

    /**
     * Returns a local cache URL for media already downloaded, otherwise the URL unchanged.
     */
    public String overrideMediaUrl(String url) {
        return downloader.shouldOverrideMediaUrl(url);
    }

    public void clear() {
        if (!cache.isEmpty()) {
            cache.clear();
        }
        if (null != downloader) {
            downloader.shutdown();
        }
    }

}

/*
 * Download task for one web resource that can answer a request from disk, from memory or from a
 * download still in progress. startDownloadIfNeeded tries the on-disk cache and marks the task
 * finished when that works; it runs both when called directly and when the task starts on a pool
 * thread. createWebResource picks the source: the cached file for a successful cacheable download,
 * the in-memory buffer for a successful uncacheable one, or the live stream while the download is
 * still going. Only CSS, HTML, JSON, JavaScript, audio/mp4 and any image/ type count as cacheable.
 */
package com.obmevel.jswebview.lighten.download;

import com.obmevel.jswebview.lighten.bridge.FileWebResource;
import com.obmevel.jswebview.lighten.bridge.StreamWebResource;
import com.obmevel.jswebview.lighten.bridge.WebResourceBridge;
import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class WebResourceTask extends HttpDownloadTask {
    public WebResourceTask(String url, String cacheDir, DownloadListener listener) {
        super(url, cacheDir, listener);
    }

    /**
     * 从缓存加载，加载成功则结束任务
     */
    public synchronized void startDownloadIfNeeded() {
        // synchronized, with this check, keeps the cache load and onFinish from running twice when
        // the caller's thread and the pool thread race.
        if (isFinished()) return;
        if (loadFromCache(url)) {
            onFinish(url);
        }
    }

    /**
     * 创建web资源
     */
    public WebResourceBridge createWebResource() {
        MLog.debug("WebResourceTask", "createWebResource() isStart():" + url + " ," + isFinished());
        WebResourceBridge bridge = null;
        // When no branch matches, for example after an error or with no buffer, null is returned
        // and the WebView loads the URL itself.
        if (isSuccess() && isCacheable()) {
            // 从disk读取资源
            MLog.debug("WebResourceTask", "createWebResource() from disk.");
            bridge = new FileWebResource(url, contentType, charset, getDataFile());
            bridge.setHeaders(headers);
        } else if (isSuccess() && cacheBuffer != null) {
            // 没有磁盘缓存，使用内存缓存
            MLog.debug("WebResourceTask", "createWebResource() from memory.");
            // 内存缓存
            InputStream inputStream = new ByteArrayInputStream(cacheBuffer.toByteArray());
            bridge = new StreamWebResource(url, contentType, charset, inputStream);
            bridge.setHeaders(headers);
        } else if (!isError() && cacheBuffer != null) {
            // 未出错且有内存缓存，读取数据流
            InputStream inputStream = getInputStream();
            if (inputStream == null) return null;
            MLog.debug("WebResourceTask", "createWebResource() from both.");
            bridge = new StreamWebResource(url, contentType, charset, inputStream);
            bridge.setHeaders(headers);
        }
        return bridge;
    }

    @Override
    public void onStart(String url) {
        super.onStart(url);
        // 开始时先尝试从缓存加载
        startDownloadIfNeeded();
    }

    @Override
    public void onFinish(String url) {
        super.onFinish(url);
        // Once a cacheable download has finished, the resource is served from the data file, so
        // the memory buffer is closed here.
        if (isCacheable() && null != cacheBuffer) {
            LightenWebUtils.closeQuietly(cacheBuffer);
        }
    }

    @Override
    boolean isCacheableMimeType(String mimeType) {
        if (LightenWebUtils.isEmpty(mimeType)) return false;
        if ( // web
                "text/css".equals(mimeType) ||
                        "text/html".equals(mimeType) ||
                        "application/json".equals(mimeType) ||
                        "application/x-javascript".equals(mimeType) ||
                        "application/javascript".equals(mimeType) ||
                        // 音频
                        "audio/mp4".equals(mimeType)
        ) {
            return true;
        }
        if (mimeType.startsWith("image/")) return true;
        return false;
    }
}

/*
 * Downloads and tracks the files of one web bundle, keyed by URL, into a per-bundle cache
 * directory. startPreload fetches the bundle's "native.json", reads it as a JSON array of URLs and
 * queues a WebResourceTask for each. createWebResource reuses a task from the map or makes one,
 * tries the disk cache first and otherwise queues a network download. The pool has no queue, so
 * tasks that can't get a thread are rejected; preload then runs them on the current thread, while
 * on-demand requests give up and leave loading to the WebView. Task progress callbacks are
 * forwarded to an optional listener.
 */
package com.obmevel.jswebview.lighten.download;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.obmevel.jswebview.lighten.bridge.WebResourceBridge;
import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.obmevel.jswebview.lighten.service.CacheUrls;
import com.yy.mobile.util.log.MLog;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WebResourceDownloader implements DownloadListener {

    final String bundleName;
    final String bundleKey;
    final String cacheDir;
    /**
     * Core size is the CPU count and the maximum is 128; a SynchronousQueue hands each task
     * straight to a thread, so when 128 threads are busy execute throws RejectedExecutionException
     * instead of waiting.
     */
    final ExecutorService executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
            128,
            60L,
            TimeUnit.SECONDS,
            new SynchronousQueue<>()
    );
    /**
     * Non-null once startPreload has run, which makes later startPreload calls no-ops.
     */
    JsonDownloadTask preloadTask;

    /**
     * Concurrent map because tasks are added from callers and from the preload callback, which
     * runs on a pool thread.
     */
    ConcurrentMap<String, WebResourceTask> tasks = new ConcurrentHashMap<>();

    /**
     * Optional external observer; every DownloadListener callback below forwards to it only when
     * it is non-null.
     */
    DownloadListener listener;

    public WebResourceDownloader(Context context, String bundleName) {
        this.bundleName = bundleName;
        this.bundleKey = LightenWebUtils.hashKey(bundleName);
        this.cacheDir = LightenWebUtils.bundleCacheDir(context, bundleKey);
    }

    /**
     * The listener refers to preloadTask, which is assigned before execute, so the field is set by
     * the time onFinish runs.
     */
    public void startPreload() {
        if (null != preloadTask) return;

        EmptyDownloadListener listener = new EmptyDownloadListener() {
            @Override
            public void onFinish(String url) {
                MLog.debug("PreloadBundleTask", "onFinish() start:" + url);
                // A failed manifest download preloads nothing.
                if (preloadTask.isError()) return;
                try {
                    String jsonData = new String(preloadTask.getData(), preloadTask.charset);
                    if (LightenWebUtils.isEmpty(jsonData)) return;
                    JSONArray jsonArray = JSON.parseArray(jsonData);
                    int length = jsonArray.size();
                    for (int i = 0; i < length; i++) {
                        String absolutePath = jsonArray.getString(i);
                        // 预下载
                        try {
                            preloadWebResource(absolutePath);
                        } catch (RejectedExecutionException e) {
                            // Once shutdown has started, the remaining URLs in the manifest are
                            // skipped.
                            if (executor.isShutdown()) return;
                            // 线程池已满时在当前线程下载
                            WebResourceTask task = tasks.get(absolutePath);
                            if (task != null) task.run();
                        }
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    MLog.error("PreloadBundleTask", "onFinish()" + e.getMessage());
                }
                MLog.debug("PreloadBundleTask", "onFinish() end:" + url);
            }
        };
        // The bundle name is used as a prefix; a name ending in "/" gives the manifest path inside
        // that directory.
        String path = bundleName + "native.json";
        preloadTask = new JsonDownloadTask(path, cacheDir, listener);
        executor.execute(preloadTask);
    }

    /**
     * Always replaces any task already mapped to the URL and may throw RejectedExecutionException
     * when the pool is full.
     */
    public void preloadWebResource(String url) {
        MLog.debug("WebResourceDownloader", "preloadWebResource():" + url);
        // 创建下载任务
        WebResourceTask task = new WebResourceTask(url, cacheDir, this);
        tasks.put(url, task);
        executor.execute(task);
    }

    /**
     * Three outcomes: an existing task gives a resource only once it succeeded, and null while
     * running or after failing; a new task satisfied from the disk cache gives a resource at once;
     * otherwise the download is queued and null is returned.
     */
    public WebResourceBridge createWebResource(String url) {
        MLog.debug("WebResourceDownloader", "createWebResource():" + url);
        WebResourceTask task = fetchDownloadTask(url);
        if (task != null) {
            if (task.isSuccess()) {
                return task.createWebResource();
            }
            return null;
        }
        // 创建下载任务
        task = new WebResourceTask(url, cacheDir, this);
        // Registered before the cache check so concurrent callers and shouldOverrideMediaUrl see
        // the same task.
        tasks.put(url, task);
        // 先尝试从缓存加载
        task.startDownloadIfNeeded();
        if (task.isFinished()) {
            return task.createWebResource();
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // 线程池已满时由WebView自行加载
            tasks.remove(url);
        }
        return null;
    }

    /**
     * Maps a successfully downloaded URL to the address CacheUrls builds from the task's cache
     * directory, key and content type; any other URL comes back unchanged.
     */
    public String shouldOverrideMediaUrl(String url) {
        MLog.debug("WebResourceDownloader", "shouldOverrideMediaUrl():" + url);
        WebResourceTask task = tasks.get(url);
        if (task != null && task.isSuccess()) {
            return CacheUrls.buildUrl(task.cacheDir, task.cacheKey, task.contentType);
        }
        return url;
    }


    private WebResourceTask fetchDownloadTask(String url) {
        MLog.debug("WebResourceDownloader", "fetchDownloadTask():" + url);
        return tasks.get(url);
    }

    @Override
    public void onStart(String url) {
        MLog.debug("WebResourceDownloader", "onStart():" + url);
        if (null != listener) {
            listener.onStart(url);
        }
    }

    @Override
    public void onProgress(String url, int percent) {
        MLog.debug("WebResourceDownloader", "onProgress():" + url + ", progress:" + percent);
        if (null != listener) {
            listener.onProgress(url, percent);
        }
    }

    @Override
    public void onError(String url, int code, String message) {
        MLog.debug("WebResourceDownloader", "onError():" + url + ", code:" + code + ", message:" + message);
        if (null != listener) {
            listener.onError(url, code, message);
        }
    }

    @Override
    public void onFinish(String url) {
        MLog.debug("WebResourceDownloader", "onFinish():" + url);
        if (null != listener) {
            listener.onFinish(url);
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops none queued (the pool has no queue), and each
     * tracked task is also cancelled; the tasks map itself is kept.
     */
    public void shutdown() {
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
        for (HttpDownloadTask task : tasks.values()) {
            task.cancel();
        }
    }
}

/*
 * Each download runs as one task on the TaskEngine, whose worker thread streams the body to disk
 * in 8 KB chunks. Every event is posted to the main-thread Handler, so callbacks never run on the
 * worker. The volatile canceled flag is the only state shared between cancel() and the worker, and
 * download() clears it, so a new download undoes an earlier cancel. With a null callback, no
 * events are posted at all.
 */
package com.yy.yyappupdate;

import android.os.Handler;
import android.os.Looper;

import com.yy.yyappupdate.callback.DownloadCallback;
import com.yy.yyappupdate.callback.response.DownloadResult;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.task.TaskEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk the query found (request.config.apkUrl) into the app's external cache (which the installer
 * can read before Android 7) as update.apk,
 * reporting start (901), progress and completion (902, or a failure code) to the callback on the
 * main thread, as the query and the install report theirs. A finished download moves the request
 * on to status 2, so it can be installed.
 */
public class ApkDownloader {
    public static final int START = 901;
    public static final int COMPLETE = 902;
    public static final int FAILED = 903;
    public static final int CANCELED = 904;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TaskEngine engine;
    private volatile boolean canceled = false;

    public ApkDownloader(TaskEngine engine) {
        this.engine = engine;
    }

    public void download(final UpdateRequest.ContextRequest request, final DownloadCallback callback) {
        // The flag is cleared before the task is queued, so a cancel() between this call and the
        // task's start still stops it at the first chunk.
        canceled = false;
        engine.execute(new Runnable() {
            @Override
            public void run() {
                String apkUrl = request.config.apkUrl;
                post(callback, () -> callback.onStart(START, apkUrl));
                File out = new File(request.context.getExternalCacheDir(), "update.apk");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(60000);
                    // getContentLength is -1 when the server sends no length, and progress then
                    // reports the bytes so far as the total, for example (16384, 16384) after two
                    // full chunks.
                    long total = conn.getContentLength();
                    long done = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            // The flag is checked after each read, so a cancel takes effect within
                            // one chunk; the partial update.apk stays on disk and the request's
                            // status is left unchanged.
                            if (canceled) {
                                ULog.info("download canceled");
                                post(callback, () -> callback.onComplete(false, CANCELED, new DownloadResult(apkUrl, null)));
                                return;
                            }
                            os.write(buf, 0, n);
                            done += n;
                            final long size = total > 0 ? total : done, got = done;
                            post(callback, () -> callback.onProgress(size, got));
                        }
                    }
                    // The status is set before the completion event is posted, so the callback
                    // already sees the request as ready to install.
                    request.status = 2;
                    post(callback, () -> callback.onComplete(true, COMPLETE, new DownloadResult(apkUrl, out.getAbsolutePath())));
                } catch (Exception e) {
                    ULog.error("download fail: %s", e);
                    post(callback, () -> callback.onComplete(false, FAILED, new DownloadResult(apkUrl, null)));
                } finally {
                    // This runs on every exit path, including the return on cancel.
                    if (conn != null) conn.disconnect();
                }
            }
        });
    }

    private static void post(DownloadCallback callback, Runnable event) {
        if (callback != null) {
            MAIN.post(event);
        }
    }

    public void cancel() {
        canceled = true;
    }
}

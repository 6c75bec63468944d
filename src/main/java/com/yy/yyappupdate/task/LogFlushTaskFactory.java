/*
 * Builds the Runnables the update service hands to its worker: a log flush that appends buffered
 * lines to a file, a version query that fetches and parses the server's answer, a launch of the
 * system installer on the downloaded apk, and an install-success note. Each task does its blocking
 * work on whatever thread runs it and posts results to the main thread through one shared Handler.
 * The query writes the apk url and status into the ContextRequest it is given, and the install
 * task reads that request's context and config. The install task sets the pref_target_ver
 * preference and the install-success task empties it.
 */
package com.yy.yyappupdate.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.yy.yyappupdate.AppUpdateConfig;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.TaskController;
import com.yy.yyappupdate.UpdateRequest;
import com.yy.yyappupdate.callback.InstallCallback;
import com.yy.yyappupdate.callback.InstallListener;
import com.yy.yyappupdate.callback.UpdateCallback;
import com.yy.yyappupdate.callback.VerUpdateListener;
import com.yy.yyappupdate.callback.VersionCheckCallback;
import com.yy.yyappupdate.callback.response.InstallVerInfo;
import com.yy.yyappupdate.callback.response.VerInfo;
import com.yy.yyappupdate.callback.response.VersionCheckResult;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.storage.PreferenceStore;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Makes the update service's tasks: the log flush, the version query against the update server,
 * the install, and the install-success note.
 */
public final class LogFlushTaskFactory {
    /** Query status: no answer from the server at all. */
    public static final int QUERY_FAILED = -1;
    /**
     * queryUrl adds this after stripping any trailing slash from the host.
     */
    public static final String QUERY_PATH = "/update/query";

    /**
     * Bound to the main looper when the class loads, so every callback posted through it runs on
     * the UI thread whichever thread ran the task.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LogFlushTaskFactory() {
    }

    public static TaskController createController() {
        return new TaskController() {
        };
    }

    /** Takes the buffered lines now (clearing the buffer) and appends them to logPath when run. */
    public static Runnable create(final String logPath, List<String> logs) {
        // The copy is taken when the task is made, not when it runs, so the caller may keep
        // filling the cleared buffer while the flush waits on the worker.
        final List<String> lines = new ArrayList<>(logs);
        logs.clear();
        return new Runnable() {
            @Override
            public void run() {
                // With no path the task returns at once and writes nothing.
                if (logPath == null || logPath.isEmpty()) {
                    return;
                }
                File file = new File(logPath);
                File dir = file.getParentFile();
                // A bare file name has a null parent, so no folders are made for it.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // Opened in append mode, so each flush adds to what earlier flushes wrote; each
                // line gets a trailing newline.
                try (Writer w = new FileWriter(file, true)) {
                    for (String line : lines) {
                        w.write(line);
                        w.write('\n');
                    }
                } catch (Exception e) {
                    // A write failure goes to the platform log and nothing is retried.
                    android.util.Log.w("ULog", "log flush failed: " + e);
                }
            }
        };
    }

    /**
     * The version query: GET {apiHost, or debugHost in debug}/update/query with the app's ids,
     * the version range and the query type (3 normal, 1 forced). A 200 answer is JSON
     * {version, content, apkUrl}: the request then may download (status 1). The HTTP status is
     * handed to the callback on the main thread (-1 when there was no answer).
     */
    public static Runnable createQueryTask(final int type, final UpdateRequest.ContextRequest request,
                                           final Executor executor, final UpdateCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                // Starts as -1 so a failure before any answer reports -1; every answer but a
                // parsed 200 hands the callback the empty VerInfo.
                int status = QUERY_FAILED;
                VerInfo info = new VerInfo("", "", "");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(queryUrl(type, request.config)).openConnection();
                    // Connect may wait 10 s and each read 20 s before a timeout exception ends the
                    // query with -1.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    // Any HTTP status, such as 204 or 500, is passed on as is; only 200 is parsed.
                    status = conn.getResponseCode();
                    if (status == 200) {
                        // Fields missing from the JSON become empty strings through optString. If
                        // parsing throws, status becomes -1 below and the request is left
                        // unchanged, since its fields are set only after parsing.
                        JSONObject json = new JSONObject(read(conn.getInputStream()));
                        info = new VerInfo(json.optString("version"), json.optString("content"), json.optString("apkUrl"));
                        request.config.apkUrl = info.getApkUrl();
                        // Status 1 marks the request as having a version to fetch; other answers
                        // leave it as it was.
                        request.status = 1;
                    }
                    ULog.info("query type %d status %d", type, status);
                } catch (Exception e) {
                    ULog.error("query failed: %s", e);
                    status = QUERY_FAILED;
                } finally {
                    if (conn != null) conn.disconnect();
                }
                deliver(callback, status, info);
            }
        };
    }

    /**
     * Takes the ids from config.snapshot and the version range from config itself; for apiHost
     * "host/" and type 3 the result begins host/update/query?appId= and ends with &type=3.
     */
    static String queryUrl(int type, AppUpdateConfig config) throws Exception {
        AppUpdateService service = AppUpdateService.INSTANCE;
        AppUpdateConfig.Snapshot s = config.snapshot;
        // The debug host wins only when the service is in debug mode and that host is non-empty;
        // otherwise the snapshot's apiHost is used.
        String host = service.isDebug && service.debugHost != null && !service.debugHost.isEmpty()
                ? service.debugHost : s.apiHost;
        // Strips one trailing slash so the path is not doubled: "host/" becomes "host", while
        // "host//" keeps one slash.
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + QUERY_PATH
                + "?appId=" + enc(s.appId)
                + "&channel=" + enc(s.channel)
                + "&appVersion=" + enc(s.appVersion)
                + "&deviceId=" + enc(s.deviceId)
                + "&userId=" + enc(s.userId)
                + "&minVersionCode=" + config.minVersionCode
                + "&maxVersionCode=" + config.maxVersionCode
                + "&type=" + type;
    }

    /**
     * Null values go out as empty parameters; others are form-encoded as UTF-8, so a space becomes
     * +.
     */
    private static String enc(String v) throws Exception {
        return URLEncoder.encode(v == null ? "" : v, "UTF-8");
    }

    /**
     * Reads the whole body in 4 KiB chunks and closes the stream through try-with-resources; the
     * bytes are decoded as UTF-8 whatever charset the server declares.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Dispatches by type on the main thread: a callback that implements both listener interfaces
     * receives both calls, one that implements neither receives none.
     */
    private static void deliver(final UpdateCallback callback, final int status, final VerInfo info) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof VerUpdateListener) {
                    ((VerUpdateListener) callback).onVerUpdateStatus(status, info);
                }
                // The result carries only the release notes and always reports the apk as not
                // downloaded.
                if (callback instanceof VersionCheckCallback) {
                    ((VersionCheckCallback) callback).onVersionChecked(status,
                            new VersionCheckResult(info.getContent(), false));
                }
            }
        });
    }

    /** Starts the system installer on the downloaded apk; the listener gets 0, or -1 on failure. */
    public static Runnable createInstallTask(final UpdateRequest.ContextRequest request, final Executor executor,
                                             final InstallCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                // The apk is looked for under the fixed name update.apk in the app's external
                // cache directory.
                final File apk = new File(request.context.getExternalCacheDir(), "update.apk");
                int code;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // From Android 7 the installer takes a content Uri, served by the manifest's FileProvider.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(request.context, "com.obmevel.supervideo.provider", apk)
                            : Uri.fromFile(apk);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK lets a non-Activity context start the installer; the read grant
                    // lets the installer open the content Uri.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no activity can take the intent this throws, so the preference below is
                    // written only after the installer was started.
                    request.context.startActivity(intent);
                    new PreferenceStore(request.context).putString("pref_target_ver",
                            request.config.snapshot == null ? "" : request.config.snapshot.channel);
                    // 0 means the installer was launched, not that the user finished installing.
                    code = 0;
                } catch (Exception e) {
                    ULog.error("install failed: %s", e);
                    code = -1;
                }
                // A final copy is needed because code is assigned in two branches and the posted
                // Runnable can capture only an effectively final variable.
                final int status = code;
                // Other InstallCallback types get no call; the listener receives the apk path
                // whatever the outcome.
                if (callback instanceof InstallListener) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            ((InstallListener) callback).onInstallStatus(status, new InstallVerInfo(apk.getAbsolutePath()));
                        }
                    });
                }
            }
        };
    }

    /** Notes that the version installed last time now runs, and clears the pending target. */
    public static Runnable createInstallSuccessTask(final Context context, final String logDir, final String appId,
                                                    final String appVersion, final String deviceId) {
        return new Runnable() {
            @Override
            public void run() {
                ULog.info("install success: appId=%s version=%s device=%s", appId, appVersion, deviceId);
                // Empties the same pref_target_ver key the install task sets.
                new PreferenceStore(context).putString("pref_target_ver", "");
            }
        };
    }
}

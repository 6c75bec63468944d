package com.yy.yyappupdate;

import android.content.Context;

import com.yy.yyappupdate.log.LogWriter;

/**
 * What the app gives the update service at init: who it is (app id, channel, version, device and
 * user id), where the update server is (apiHost, or debugHost when isDebug), and where logs go
 * (logDir, logPath; autoReport is the writer that takes the log lines over, null for the built-in
 * buffer flushed to logPath).
 */
public class AppUpdateSettings {
    public Context context;
    public String appId = "";
    public String channel = "";
    public String appVersion = "";
    public String deviceId = "";
    public String userId = "";
    public String apiHost = "";
    public String debugHost = "";
    /**
     * The query uses debugHost only when the debug flag is set and debugHost is non-empty;
     * otherwise apiHost.
     */
    public boolean isDebug = false;
    public String logDir = "";
    public String logPath = "";
    public LogWriter autoReport = null;
}

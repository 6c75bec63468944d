/*
 * Holds the settings for one update request: version-code bounds, a report flag and a Snapshot
 * copied from AppUpdateSettings; the constructor sets only the bounds, both to 0, and autoReport,
 * to true.
 */
package com.yy.yyappupdate;

import java.util.List;

public class AppUpdateConfig {
    public String appId;

    public String channel;

    public String appVersion;

    public String deviceId;

    public String apkUrl;

    public String apiHost;

    public String hostOverride;

    public String logDir;

    public List<String> tags;

    public long minVersionCode;

    public long maxVersionCode;

    public boolean autoReport;

    public Snapshot snapshot;

    public AppUpdateConfig() {
        minVersionCode = 0;
        maxVersionCode = 0;
        autoReport = true;
    }

    /**
     * Stored config snapshot from AppUpdateSettings
     */
    public static class Snapshot {

        public final String appId;

        public final String channel;

        public final String appVersion;

        public final String deviceId;

        public final String apiHost;

        public final String logDir;

        public final String userId;


        /**
         * Copies each value once at construction, so later changes to the fields of the settings
         * object do not reach this snapshot.
         */
        public Snapshot(AppUpdateSettings config) {
            appId = config.appId;
            channel = config.channel;
            appVersion = config.appVersion;
            deviceId = config.deviceId;
            apiHost = config.apiHost;
            logDir = config.logDir;
            userId = config.userId;
        }
    }
}

// Stand-in for the crash report SDK's identity settings (com.yy.sdk.crashreport, not served).
package com.yy.sdk.crashreport;

public final class ReportUtils {
    private static String sGuid = "";
    private static String sAppId = "";

    private ReportUtils() {
    }

    public static void setGUid(String guid) {
        sGuid = guid;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getGUid() {
        return sGuid;
    }

    public static String getAppId() {
        return sAppId;
    }
}

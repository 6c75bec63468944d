// Stand-in for the crash report SDK (com.yy.sdk.crashreport, not served): no native dumps and no upload server.
// init() installs an uncaught-exception handler that tells the crash callback before, at and after the crash, then
// hands the exception to the previous handler.
package com.yy.sdk.crashreport;

import android.content.Context;
import com.yy.sdk.crashreport.anr.ANRDetector;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CrashReport {
    public interface CrashCallback {
        void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);

        void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);

        void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);
    }

    public interface DynamicExtInfoProvider {
        Map<String, String> getExtInfo();
    }

    public static class CrashReportBuilder {
        Context context;
        String appMarket;
        ILog logger;

        public CrashReportBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CrashReportBuilder setAppMarket(String appMarket) {
            this.appMarket = appMarket;
            return this;
        }

        public CrashReportBuilder setLogger(ILog logger) {
            this.logger = logger;
            return this;
        }
    }

    private static CrashReportBuilder sBuilder;
    private static CrashCallback sCallback;
    private static List<String> sUserLogList;
    private static DynamicExtInfoProvider sDynamicExtInfoProvider;
    private static final Map<String, String> sExtInfo = new HashMap<>();
    private static ANRDetector.ANRListener sAnrListener;
    private static Thread.UncaughtExceptionHandler sPrevious;
    private static boolean sInstalled;

    private CrashReport() {
    }

    public static synchronized void init(CrashReportBuilder builder) {
        sBuilder = builder;
        if (!sInstalled) {
            sInstalled = true;
            sPrevious = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                handleCrash(e);
                if (sPrevious != null) {
                    sPrevious.uncaughtException(thread, e);
                }
            });
        }
    }

    /** What the installed handler does with a Java crash. */
    public static void handleCrash(Throwable e) {
        CrashCallback cb = sCallback;
        if (sBuilder != null && sBuilder.logger != null) {
            sBuilder.logger.e("CrashReport", "crash", e);
        }
        if (cb == null) {
            return;
        }
        String crashId = UUID.randomUUID().toString();
        cb.preCrashCallback(false, null, null, null);
        cb.crashCallback(crashId, false, null, null, null);
        cb.afterCrashCallback(crashId, false, null, null, null);
    }

    public static void setCrashCallback(CrashCallback callback) {
        sCallback = callback;
    }

    public static void startANRDetecting(Context context) {
    }

    public static void setANRListener(ANRDetector.ANRListener listener) {
        sAnrListener = listener;
    }

    public static List<String> getUserLogList() {
        return sUserLogList;
    }

    public static void setUserLogList(List<String> list) {
        sUserLogList = list;
    }

    public static void setDynamicExtInfoProvider(DynamicExtInfoProvider provider) {
        sDynamicExtInfoProvider = provider;
    }

    public static void addExtInfo(Map<String, String> extInfo) {
        sExtInfo.putAll(extInfo);
    }

    public static void setExtInfo(Map<String, String> extInfo) {
        sExtInfo.clear();
        sExtInfo.putAll(extInfo);
    }

    public static Map<String, String> getExtInfo() {
        return sExtInfo;
    }
}

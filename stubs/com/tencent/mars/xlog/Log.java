// Stand-in for Mars' xlog Log: formats like the real one and writes to android.util.Log unless an
// implementation is set (no native appender here).
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void logI(String tag, String msg);

        void logE(String tag, String msg);
    }

    private static volatile LogImp logImp = null;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    private static String format(String format, Object... obj) {
        if (format == null) {
            return "";
        }
        if (obj == null || obj.length == 0) {
            return format;
        }
        try {
            return String.format(format, obj);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static void i(String tag, String format, Object... obj) {
        String msg = format(format, obj);
        LogImp imp = logImp;
        if (imp != null) imp.logI(tag, msg); else android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String format, Object... obj) {
        String msg = format(format, obj);
        LogImp imp = logImp;
        if (imp != null) imp.logE(tag, msg); else android.util.Log.e(tag, msg);
    }
}

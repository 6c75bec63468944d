// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.inner.util.log;

public class L {
    private static String format(String fmt, Object... args) {
        try {
            return args == null || args.length == 0 ? String.valueOf(fmt) : String.format(fmt, args);
        } catch (RuntimeException e) {
            return String.valueOf(fmt);
        }
    }

    public static void warn(Object owner, String fmt, Object... args) {
        android.util.Log.w("hiido", format(fmt, args));
    }

    public static void error(Object owner, String fmt, Object... args) {
        android.util.Log.e("hiido", format(fmt, args));
    }
}

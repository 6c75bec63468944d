// Stand-in for Mars' native xlog appender: no file appender, lines go to android.util.Log.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    private static volatile boolean consoleOpen = false;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, String pubkey) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void logI(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

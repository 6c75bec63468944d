/*
 * Helpers for the logger: message formatting that falls back to the raw template on error,
 * null-safe string comparison, a thread label that names the main Looper thread "main", and file
 * creation that makes parent directories.
 */
package com.yy.mobile.util.log.logger;

import android.os.Looper;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.IOException;

public class Utils {
    /**
     * Replaces the placeholders with the parameters by calling {@link String#format(String, Object...)}.
     */
    public static String createMessage(String msgWithFormat, Object... args) {
        try {
            // With no args the template is returned untouched, so a literal "%" in an
            // argument-free message is never parsed as a format specifier.
            return args == null || args.length == 0 ? msgWithFormat : String.format(msgWithFormat, args);
        } catch (Exception e) {
            // On a bad format, such as "%d" with a String argument, the raw template is returned;
            // the error goes to Android's log only in debuggable builds.
            if (BasicConfig.getInstance().isDebuggable()) {
                AndroidPrinter.log("E/:", "Utils format error:", e, msgWithFormat);
            }
            return msgWithFormat;
        }
    }

    public static Boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    public static boolean equal(String l, String r) {
        return equal(l, r, false);
    }

    public static boolean equal(String l, String r, boolean ignoreCase) {
        // Two nulls count as equal; null against non-null does not.
        if (l == null || r == null) {
            return (l == null && r == null);
        }

        return ignoreCase ? l.equalsIgnoreCase(r) : l.equals(r);
    }

    private static Thread sMainThread;

    public static String getCurrentThreadName() {
        // The main thread is looked up once and cached for later calls.
        if (sMainThread == null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                sMainThread = mainLooper.getThread();
            }
        }
        Thread currentThread = Thread.currentThread();
        if (sMainThread == currentThread) {
            return "main";
        }
        if (currentThread.getName() == null || currentThread.getName().length() == 0) {
            // An empty or null name falls back to the numeric thread id.
            return String.valueOf(currentThread.getId());
        }
        return currentThread.getName();
    }

    /**
     * Returns true only when the file was newly created; a null file, an existing file or an
     * IOException give false.
     */
    public static boolean ensureFileExist(File file) {
        if (file != null && !file.exists()) {
            File parent = new File(file.getParent());
            parent.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                return false;
            }
            return true;
        }
        return false;
    }
}

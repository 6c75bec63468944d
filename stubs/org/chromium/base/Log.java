// Stand-in for the Chromium runtime's org.chromium.base.Log (shrunk names a/b/c as the C4 SDK calls them):
// writes to android.util.Log.
package org.chromium.base;

public final class Log {
    private Log() {
    }

    /** Debug line; args format the message. */
    public static void a(String tag, String message, Object... args) {
        android.util.Log.d(tag, format(message, args));
    }

    /** Info line; a trailing Throwable is logged with it. */
    public static void b(String tag, String message, Object... args) {
        android.util.Log.i(tag, format(message, args), throwable(args));
    }

    /** Error line; a trailing Throwable is logged with it. */
    public static void c(String tag, String message, Object... args) {
        android.util.Log.e(tag, format(message, args), throwable(args));
    }

    private static Throwable throwable(Object[] args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    private static String format(String message, Object[] args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}

// Stand-in for the athena platform's runtime info (shrunk name "q"): a() gives the application
// context, set with set() or else found from the running application.
package tv.athena.util;

import android.content.Context;

public final class q {
    private static volatile Context sContext;

    private q() {
    }

    public static void set(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context a() {
        Context c = sContext;
        if (c != null) {
            return c;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}

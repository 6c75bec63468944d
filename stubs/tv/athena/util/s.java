// Stand-in for the athena platform's file helper (shrunk name "s", a singleton in field "a"):
// a(Context) gives the app's storage directory (external files when present, else internal).
package tv.athena.util;

import android.content.Context;

import java.io.File;

public final class s {
    public static final s a = new s();

    private s() {
    }

    public String a(Context context) {
        File dir = null;
        try {
            dir = context.getExternalFilesDir(null);
        } catch (RuntimeException ignored) {
            // fall back to internal storage
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}

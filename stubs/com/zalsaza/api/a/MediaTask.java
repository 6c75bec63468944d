// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The stand-ins' shared work for a media task without an encoder: the output is the input's bytes. */
final class MediaTask {
    private MediaTask() {
    }

    static boolean copy(String from, String to) {
        if (from == null || to == null || !new File(from).isFile()) {
            return false;
        }
        File out = new File(to);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void finish(e listener, boolean ok) {
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onProgress(1f);
            listener.onEnd();
        } else {
            listener.onError(-1, "cannot read or write the file");
        }
    }
}

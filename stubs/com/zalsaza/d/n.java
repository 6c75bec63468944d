// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.d;

import com.zalsaza.api.a.e;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a video into a GIF: a(in, out, width, height, from, length, fps) runs, cancel(), release().
 * Without a decoder the GIF is a single blank frame of the asked size.
 */
public class n {
    private e listener;
    private boolean cancelled;

    public void setMediaListener(e listener) {
        this.listener = listener;
    }

    public void a(String input, String output, int width, int height, int from, int length, int fps) {
        if (cancelled) {
            return;
        }
        boolean ok = input != null && new File(input).isFile() && writeGif(output, width, height);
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

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        listener = null;
    }

    private static boolean writeGif(String path, int width, int height) {
        if (path == null) {
            return false;
        }
        int w = Math.max(1, Math.min(width, 0xFFFF));
        int h = Math.max(1, Math.min(height, 0xFFFF));
        byte[] gif = {
                'G', 'I', 'F', '8', '9', 'a', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8),
                (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';'};
        File out = new File(path);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(gif);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

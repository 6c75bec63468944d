// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.jpeg;

import android.graphics.Bitmap;

import java.nio.Buffer;

/** A decoded JPEG held as pixels. */
public class YYJpeg {
    private Bitmap bitmap;

    YYJpeg(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Like the native copy, leaves the buffer's position where it was. */
    public void copyPixelsToBuffer(Buffer buffer) {
        int position = buffer.position();
        bitmap.copyPixelsToBuffer(buffer);
        buffer.position(position);
    }

    public void recycle() {
        bitmap.recycle();
    }
}

// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.jpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image files (through the platform decoder); null when the file is not an image. */
public class YYJpegFactory {
    public static YYJpeg decodeFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : new YYJpeg(bitmap);
    }
}

// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.process;

import android.graphics.Bitmap;

public interface ImageProcessListener {
    void onProcessFinish(Bitmap bitmap, String path, int id);
}

// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zalsaza.api.process.ImageProcessListener;
import com.zalsaza.gpuimagefilter.a.h;
import com.zalsaza.gpuimagefilter.filter.FilterController;

import java.io.File;

/**
 * Applies a filter group to one image file. Without a renderer the "processed" image is the source
 * decoded as it is. As on a device, startProcess returns before the finish: it is posted to the main
 * looper and goes to the listener set then, or nowhere after release.
 */
public class ImageProcessor {
    private final Context context;
    private final h filterGroup = new h();
    private ImageProcessListener listener;
    private String imagePath;
    private int imageId;
    private boolean smallOutput;
    private boolean released;

    public ImageProcessor(Context context) {
        this.context = context;
    }

    public void setImagePath(String path, int id) {
        imagePath = path;
        imageId = id;
    }

    public void setProcessListener(ImageProcessListener listener) {
        this.listener = listener;
    }

    public FilterController getFilterController() {
        return filterGroup;
    }

    protected h filterGroup() {
        return filterGroup;
    }

    public void setSmallOutput(boolean small) {
        smallOutput = small;
    }

    public void startProcess() {
        if (released || imagePath == null) {
            return;
        }
        Bitmap result = null;
        if (new File(imagePath).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = smallOutput ? 4 : 1;
            result = BitmapFactory.decodeFile(imagePath, options);
        }
        if (result == null) {
            result = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        final Bitmap done = result;
        final String path = imagePath;
        final int id = imageId;
        new Handler(Looper.getMainLooper()).post(() -> {
            ImageProcessListener l = listener;
            if (l != null) {
                l.onProcessFinish(done, path, id);
            }
        });
    }

    /** Renders again with the current filters. */
    public void refresh() {
    }

    public void render() {
        startProcess();
    }

    public void release() {
        released = true;
        listener = null;
    }

    public Context getContext() {
        return context;
    }
}

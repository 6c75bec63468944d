// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalsaza.api.process.ImageProcessListener;
import com.zalsaza.gpuimagefilter.a.h;
import com.zalsaza.gpuimagefilter.filter.FilterController;

import java.io.File;

/**
 * Applies a filter group to one image file. Without a renderer the "processed" image is the source
 * decoded as it is; startProcess hands it to the listener at once, on the calling thread.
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
        ImageProcessListener l = listener;
        if (l != null) {
            l.onProcessFinish(result, imagePath, imageId);
        }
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

/*
 * Applies sticker effects to a photo file through a session object from an external image-effect
 * library. The source's size is read from the file without decoding its pixels and exposed for
 * coordinate mapping. applyEffects adds one parameter entry per existing effect file, then calls
 * the session once. With the callback constructor, a bitmap delivered to the session listener is
 * saved over the source file and compressed to the output path when that differs, and the callback
 * runs at most once.
 */
package com.obmevel.camera.main.camera.photoedit.stickercontainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.zalsaza.gpuimagefilter.a.h;
import com.obmevel.basesdk.image.ImageLoaderHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贴纸渲染
 */
public class StickerEffectRenderer {
    private com.zalsaza.api.common.a session;
    private h effectHandle;
    private Callback2 callback;
    private RectF bounds = new RectF();
    private boolean listening;
    private String outputPath;
    private int outputWidth;
    private String sourcePath;

    /**
     * Source image size in pixels, read in the constructor; the fragment uses it to convert
     * sticker positions into image coordinates.
     */
    public int imageWidth;
    public int imageHeight;


    public StickerEffectRenderer(String sourcePath, com.zalsaza.api.common.a session) {
        this.sourcePath = sourcePath;
        this.session = session;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // allocated.
        BitmapFactory.decodeFile(sourcePath, opt);
        this.imageWidth = opt.outWidth;
        this.imageHeight = opt.outHeight;
        this.session.a(sourcePath, 1000);
        this.effectHandle = this.session.c();
    }

    public StickerEffectRenderer(String sourcePath, Callback2 callback, Context context) {
        this(sourcePath, new com.zalsaza.api.common.a(context));
        this.listening = true;
        this.callback = callback;
        // setOutputPath must be called before this listener fires, because saveThumbnail compares
        // the source with outputPath.
        this.session.a((bitmap, path, w) -> saveThumbnail(sourcePath, bitmap, path, w));
    }

    private void saveThumbnail(String sourcePath, Bitmap bitmap, String path, int w) {
        ImageLoaderHelper.saveBitmap(bitmap, sourcePath);
        // When the output and the source are the same file, the saved bitmap already is the
        // output, so no compressed copy is made.
        if (!this.outputPath.equals(sourcePath)) {
            ImageLoaderHelper.compressImage(sourcePath, this.outputPath);
        }
        // Cleared after the first call so the finish callback runs at most once per renderer.
        if (this.callback != null) {
            this.callback.onFinish();
            this.callback = null;
        }
    }

    public void setTargetWidth(int targetWidth) {
        this.outputWidth = targetWidth;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * paths and values are parallel lists matched by index; the index also advances for missing
     * files, so a skipped entry never shifts later parameters.
     */
    public void applyEffects(List<String> paths, List<float[]> values) {
        int index = 0;
        for (String path : paths) {
            File res = new File(path);
            int current = index + 1;
            float[] value = values.get(index);
            if (res.exists()) {
                int paramHandle = this.effectHandle.a(14, "-1");
                Map<Integer, Object> data = new HashMap();
                data.put(Integer.valueOf(1), path);
                float[] vector = new float[]{value[0], value[1]};
                data.put(Integer.valueOf(8), vector);
                data.put(Integer.valueOf(256), Float.valueOf(value[2]));
                data.put(Integer.valueOf(1024), Float.valueOf(value[3]));
                if (this.outputWidth > 0) {
                    // Bitmap width over output width, e.g. 200 / 1080 ≈ 0.185; the entry is left
                    // out while outputWidth is 0.
                    data.put(Integer.valueOf(4096), Float.valueOf((value[4] * 1.0f) / ((float) this.outputWidth)));
                }
                this.effectHandle.a(paramHandle, data);
            }
            index = current;
        }
        this.session.b();
    }

    /**
     * Nulling the session makes a repeated release skip the call.
     */
    public void release() {
        if (this.session != null) {
            this.session.d();
        }
        this.session = null;
    }

    public interface Callback2 {
        void onFinish();
    }

}

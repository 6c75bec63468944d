/*
 * Builds a thumbnail for a video path and shows it in an image view. ThumbnailTask grabs a frame
 * from the video and falls back to a bundled default image if that fails. It then center-crops the
 * image to the requested height-to-width ratio. Finally it posts a task to the main thread that
 * caches the drawable under the path and sets it on the view when one is present.
 */
package com.obmevel.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;

import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * Holder class; the thumbnail work lives in ThumbnailTask.
 */
public class VideoThumbnailLoader {

    static final class ThumbnailTask implements Runnable {
        String path;
        double aspectRatio;
        ImageConfig imageConfig;
        RecycleImageView imageView;

        public void run() {
            Bitmap bitmap = null;
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(path, 1);
            } catch (Exception e) {
                MLog.error("VideoScreenUtil", "alex-record album createVideoThumbnail error=" + e);
            }
            if (bitmap == null) {
                // Decoding the default resource can also yield null, and that null then passes
                // through to the posted task.
                bitmap = BitmapFactory.decodeResource(BasicConfig.getInstance().getAppContext().getResources(), R.drawable.icon_default_live);
            }
            YYTaskExecutor.RunnableEx task = new YYTaskExecutor.RunnableEx() {
                public void run() {
                    // A null argument fails this check, so nothing is cached or shown.
                    if (getArg() instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) getArg();
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        ImageLoader.addBitmapToCache(path, bitmapDrawable, imageConfig);
                        if (imageView != null) {
                            imageView.setImageDrawable(bitmapDrawable);
                        }
                    }
                }
            };
            if (bitmap != null) {
                Bitmap source = bitmap;
                // 读取尺寸出错时不回传图片
                bitmap = null;
                try {
                    int w = source.getWidth();
                    int h = source.getHeight();
                    bitmap = source;
                    // The ratio is height over width, like aspectRatio; an aspectRatio of 0 means
                    // no crop.
                    double ratio = h / ((double) w);
                    if (0.0d != aspectRatio && ratio != aspectRatio) {
                        int newWidth;
                        int newHeight;
                        // When the frame is too tall, the width is kept and the height is cut: a
                        // 100x300 frame at aspectRatio 1.5 becomes 100x150 with a top offset of
                        // 75.
                        if (ratio > aspectRatio) {
                            newWidth = w;
                            newHeight = (int) (((double) w) * aspectRatio);
                        } else {
                            // When the frame is too wide, the height is kept: a 400x100 frame at
                            // aspectRatio 0.5 becomes 200x100 with a left offset of 100.
                            newHeight = h;
                            newWidth = (int) (((double) h) / aspectRatio);
                        }
                        int leftRect = (w - newWidth) / 2;
                        int topRect = (h - newHeight) / 2;
                        Bitmap old = bitmap;
                        bitmap = Bitmap.createBitmap(bitmap, leftRect, topRect, newWidth, newHeight);
                        // The source is recycled only after the crop exists. If createBitmap
                        // throws, bitmap still points at the uncropped source, and that source is
                        // posted.
                        old.recycle();
                    }
                } catch (Exception e2) {
                    MLog.error("VideoScreenUtil", "alex-record album uncatched error=" + e2);
                }
            }
            // The bitmap is posted with no delay, and the main-thread task then caches and shows
            // it.
            task.setArg(bitmap);
            YYTaskExecutor.postToMainThread(task, 0);
        }
    }
}

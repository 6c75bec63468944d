/*
 * Holds two image-load helpers for a RecycleImageView. One listener shows a placeholder resource
 * as the view background when a load fails, and clears that background once a resource is ready.
 * One Glide target receives a downloaded file and reads and decodes it as an animated WebP inside
 * the first runnable passed to YYTaskExecutor.execute. That runnable builds an AnimationDrawable
 * from the frames, and the second runnable then sets it on the view and starts it.
 */
package com.obmevel.camera.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Holder class; the listeners and targets live in its nested classes.
 */
public class ImageReuseUtils {

    static final class PlaceholderBackgroundListener implements ImageLoader.ImageLoadListener {
        RecycleImageView imageView;
        int placeholderResId;

        public void onLoadFailed(Exception e) {
            // The view field may be unset; both callbacks skip all work in that case.
            if(this.imageView != null) {
                this.imageView.setBackgroundResource(this.placeholderResId);
            }

        }

        public void onResourceReady(Object resource, boolean isFromMemoryCache) {
            if(this.imageView != null) {
                // Clearing the background removes the placeholder that an earlier failure may have
                // set.
                this.imageView.setBackgroundDrawable(null);
            }

        }
    }

    static final class WebpFramesTarget extends SimpleTarget<File> {
        RecycleImageView imageView;

        public void onResourceReady(File resource, Transition transition) {
            this.loadWebpFrames(resource, transition);
        }

        public void loadWebpFrames(File file, Transition<? super File> transition) {
            MLog.info("ImageReuseUtil", "onResourceReady: ");
            // A one-slot array lets the decoding runnable hand its drawable to the second
            // runnable, because a local captured by an anonymous class must be effectively final.
            final AnimationDrawable[] drawableHolder = new AnimationDrawable[1];
            YYTaskExecutor.execute(new Runnable() {
                public void run() {
                    if(file != null) {
                        if(file.exists()) {
                            byte[] buff = null;
                            try (FileInputStream inputStream = new FileInputStream(file)) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // The file is read in 100-byte chunks until read returns -1; a
                                // 250-byte file takes three reads of 100, 100 and 50 bytes.
                                byte[] tem = new byte[100];
                                while (true) {
                                    int len = inputStream.read(tem, 0, tem.length);
                                    if (len == -1) {
                                        break;
                                    }

                                    outputStream.write(tem, 0, len);
                                }

                                buff = outputStream.toByteArray();
                            } catch (Throwable e) {
                                MLog.error("ImageReuseUtil", e);
                            }

                            // Reached only after a read failure. The holder then stays null and
                            // nothing is decoded.
                            if (buff == null) {
                                return;
                            }
                            WebPImage image = WebPImage.create(buff);
                            drawableHolder[0] = new AnimationDrawable();

                            for (int i = 0; i < image.getFrameCount(); i++) {
                                WebPFrame frame = image.getFrame(i);
                                // Each frame gets an ARGB_8888 bitmap at that frame's own size,
                                // and renderFrame draws the frame into it.
                                Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                                frame.renderFrame(frame.getWidth(), frame.getHeight(), bitmap);
                                // Each frame gets an equal share of the total duration by integer
                                // division, so 1000 ms over 3 frames gives 333 ms per frame.
                                drawableHolder[0].addFrame(new BitmapDrawable(bitmap), image.getDuration() / image.getFrameCount());
                            }
                        }
                    }
                }
            }, new Runnable() {
                public void run() {
                    // This runs even when nothing was decoded. The view then gets a null drawable,
                    // and start is skipped.
                    WebpFramesTarget.this.imageView.setImageDrawable(drawableHolder[0]);
                    if (drawableHolder[0] != null) {
                        drawableHolder[0].start();
                    }
                }
            });
        }
    }
}

/*
 * Static helpers that send image loads into ImageViews through Glide, plus plain BitmapFactory
 * utilities for reading sizes, saving JPEGs and downscaling files. Each public entry point that
 * takes a non-null ImageView first walks the view's context with isContextAlive and returns early
 * unless it reaches a valid Activity. Calls that pass this check go to buildAndLoad for most
 * options, to loadWithPlaceholder or loadResourceIntoView, or build a Glide chain inline.
 * buildAndLoad and loadWithPlaceholder share one rule: an empty path puts the placeholder resource
 * straight on the view and starts no request.
 */
package com.obmevel.basesdk.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.obmevel.basesdk.util.DisplayInfo;
import com.yy.mobile.config.BasicConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoaderHelper {


    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, whose validity ActivityChecker
     * decides; a chain that ends in any other context gives false, so the load is skipped.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return ActivityChecker.isValid((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return isContextAlive(((ContextWrapper) context).getBaseContext());
        }
        return false;
    }

    public static void loadResource(int resourceId, ImageView target) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        // Always uses full disk caching, no animation and no center crop; a zero resource id makes
        // loadResourceIntoView do nothing.
        loadResourceIntoView(Glide.with(target.getContext()), resourceId, target, false);
    }

    public static void loadWithPlaceholderId(String path, ImageView target, @DrawableRes int placeholderId) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        // Takes the loadWithPlaceholder path, which caches only the source data on disk and leaves
        // Glide's default animation in place.
        loadWithPlaceholder(Glide.with(target.getContext()), path, target, null, placeholderId, null, DecodeFormat.PREFER_RGB_565);
    }

    public static void loadWithPlaceholderDrawable(String path, ImageView target, Drawable placeholderDrawable) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        // Passes id 0, so only the drawable placeholder is set.
        loadWithPlaceholder(Glide.with(target.getContext()), path, target, null, 0, placeholderDrawable, DecodeFormat.PREFER_RGB_565);
    }

    public static void loadWithDiskCache(String path, ImageView target, @DrawableRes int placeholderId,
                                         boolean cacheEnabled) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        // Passing false for cacheEnabled skips both the memory and the disk cache, so every call
        // fetches the image again.
        buildAndLoad(Glide.with(target.getContext()), path, target, false,
                false, placeholderId, cacheEnabled, null, DecodeFormat.PREFER_RGB_565,
                null);
    }

    public static void loadWithListener(String path, ImageView target, @DrawableRes int placeholderId, RequestListener listener) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        buildAndLoad(Glide.with(target.getContext()), path, target, false,
                false, placeholderId, true, null, DecodeFormat.PREFER_RGB_565,
                listener);
    }

    public static void loadImage(String url, ImageView imageView) {
        if (imageView != null && !ImageLoaderHelper.isContextAlive(imageView.getContext())) {
            return;
        }
        // Goes through loadIntoView and loadIntoViewWithOptions to buildAndLoad with no
        // placeholder, caching on and no animation.
        ImageLoaderHelper.loadIntoView(Glide.with(imageView.getContext()), url, imageView, false);
    }

    /**
     * Returns the Target Glide binds to the view, or null when the context check fails or the path
     * is empty.
     */
    public static Target loadAsTarget(String path, ImageView target, @DrawableRes int placeholderId) {
        if (target != null && !isContextAlive(target.getContext())) {
            return null;
        }
        return loadTransformedTarget(path, target, placeholderId, null);
    }

    public static void loadTransformed(String path, ImageView target, @DrawableRes int placeholderId,
                                       boolean centerCrop, BitmapTransformation transform) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        buildAndLoad(Glide.with(target.getContext()), path, target, false, centerCrop, placeholderId, true, transform, DecodeFormat.PREFER_RGB_565, null);
    }

    public static Target loadTransformedTarget(String path, ImageView target, @DrawableRes int placeholderId,
                                               BitmapTransformation transform) {
        if (target != null && !isContextAlive(target.getContext())) {
            return null;
        }
        return buildAndLoad(Glide.with(target.getContext()), path, target, false, false, placeholderId,
                true, transform, DecodeFormat.PREFER_RGB_565, null);
    }

    public static void loadWithoutCache(String path, ImageView target, boolean centerCrop,
                                        @DrawableRes int placeholderId) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        buildAndLoad(Glide.with(target.getContext()), path, target, false, centerCrop, placeholderId, false,
                null, DecodeFormat.PREFER_RGB_565, null);
    }

    private static void loadIntoView(RequestManager glide, String path, ImageView target, boolean centerCrop) {
        loadIntoViewWithOptions(glide, path, target, false, centerCrop);
    }

    private static void loadIntoViewWithOptions(RequestManager glide, String path, ImageView target,
                                                boolean animate, boolean centerCrop) {
        buildAndLoad(glide, path, target, animate, centerCrop, 0, true, null, DecodeFormat.PREFER_RGB_565,
                null);
    }

    /**
     * Central builder for most public loads: it turns the flags into one RequestOptions, loads the
     * path as a Drawable into the view and returns the resulting Target.
     */
    private static Target buildAndLoad(RequestManager glide, String path,
                                       ImageView target, boolean animate,
                                       boolean centerCrop, @DrawableRes int placeholderId,
                                       boolean cacheEnabled, BitmapTransformation transform, DecodeFormat decodeFormat,
                                       RequestListener listener) {
        if (glide == null || target == null) {
            return null;
        }
        // An empty path never reaches Glide; the placeholder, if non-zero, is set synchronously
        // and null is returned.
        if (TextUtils.isEmpty(path)) {
            if (placeholderId != 0) {
                target.setImageResource(placeholderId);
            }
            return null;
        }
        RequestOptions requestOptions = new RequestOptions();
        if (decodeFormat != null) {
            requestOptions.format(decodeFormat);
        }
        if (centerCrop) {
            requestOptions.centerCrop();
        }
        // With caching on, ALL stores both the source data and the transformed result on disk;
        // with it off, neither cache is read or written.
        if (cacheEnabled) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            requestOptions.skipMemoryCache(true);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (!animate) {
            requestOptions.dontAnimate();
        }
        if (placeholderId != 0) {
            requestOptions.placeholder(placeholderId);
        }
        // Applied after centerCrop, so a caller passing both gets both calls on the same options
        // object.
        if (transform != null) {
            requestOptions.transform(transform);
        }
        // The listener is attached before into, so it sees the outcome of this request.
        RequestBuilder<Drawable> requestBuilder = glide.asDrawable().apply(requestOptions).load(path);
        if (listener != null) {
            requestBuilder.listener(listener);
        }
        return requestBuilder.into(target);
    }

    public static void preloadImage(String path) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Uses the application context, so the preload is not tied to any Activity lifecycle;
        // RESOURCE caches only the decoded result, at original size since preload is given none.
        Glide.with(BasicConfig.getInstance().getAppContext()).asDrawable().apply(requestOptions).load(path).preload();
    }

    private static void loadResourceIntoView(RequestManager glide, int resourceId, ImageView target,
                                             boolean centerCrop) {
        // A zero resource id is treated as nothing to load and leaves the view unchanged.
        if (glide == null || resourceId == 0 || target == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        if (centerCrop) {
            requestOptions.centerCrop();
        }
        requestOptions.dontAnimate();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        glide.asDrawable().apply(requestOptions).load(resourceId).into(target);
    }

    /**
     * Unlike buildAndLoad, this path caches only the original source data on disk (DATA), keeps
     * the default animation and never center-crops.
     */
    private static void loadWithPlaceholder(RequestManager glide, String path,
                                            ImageView target, BitmapTransformation transformation,
                                            @DrawableRes int placeholderId, Drawable placeholderDrawable,
                                            DecodeFormat decodeFormat) {
        if (glide == null || target == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (placeholderId != 0) {
                target.setImageResource(placeholderId);
            }
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(decodeFormat);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        if (transformation != null) {
            requestOptions.transform(transformation);
        }
        if (placeholderId != 0) {
            requestOptions.placeholder(placeholderId);
        }
        // If both placeholders were given, the drawable is applied second; the current callers set
        // only one of them.
        if (placeholderDrawable != null) {
            requestOptions.placeholder(placeholderDrawable);
        }

        glide.load(path).apply(requestOptions).into(target);
    }

    public static void preloadWithListener(Context context, String url, RequestListener requestListener) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        // Decodes at a 68dp square converted to pixels by DisplayInfo, while DATA keeps the source
        // bytes on disk so a later load of the same URL can skip the network.
        Glide.with(context).load(url).apply(requestOptions).listener(requestListener).preload(DisplayInfo.getInstance().dpToPx(68), DisplayInfo.getInstance().dpToPx(68));
    }

    public static void loadBitmapSized(Context context, String url, int targetWidth, int targetHeight, RequestListener<Bitmap> listener) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).fitCenter();
        // No cache is read or written, and the bitmap is scaled with fitCenter to fit within
        // targetWidth by targetHeight; the FutureTarget from submit is dropped, so the result
        // reaches the caller only through the listener.
        Glide.with(context).asBitmap().load(url).apply(requestOptions).listener(listener).submit(targetWidth, targetHeight);
    }

    /**
     * 读取图片属性：宽度和高度
     *
     * @param imagepath 图片的完整路径
     * @return 图片的宽度和高度，int[0] 存储宽度，int[1]存储高度
     */
    public static int[] readImageSize(String imagepath) {
        // The bounds-only pass allocates no pixels; if the file cannot be decoded both values come
        // back as -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 不去真的解析图片，只是获取图片的头部信息，包含宽度和高度
        BitmapFactory.decodeFile(imagepath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 保存bitmap到文件
     */
    public static void saveBitmap(Bitmap b, String path) {
        // Quality 100 is the highest JPEG setting, the least lossy.
        saveBitmapWithQuality(b, path, 100);
    }

    /**
     * Always writes JPEG, whatever the path's extension, so any alpha is lost; quality runs from 0
     * to 100.
     */
    public static void saveBitmapWithQuality(Bitmap b, String path, int quality) {
        // A null bitmap returns before the file is opened, so no file is created or truncated.
        if (b == null) {
            return;
        }
        File file = new File(path);
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            b.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even after a failed compress.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The long is folded into Glide's cache key, so changing it makes the same path miss the cache
     * and load again, while an unchanged value reuses the cached image.
     */
    public static void loadWithSignature(String path, ImageView target, long signature) {

        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        Glide.with(target.getContext())
                .load(path)
                .apply(RequestOptions.signatureOf(new ObjectKey(signature)))
                .into(target);
    }

    public static void loadWithSignatureAndListener(String path, ImageView target, long signature, RequestListener<Bitmap> listener) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        // Same as loadWithSignatureAndPlaceholder with no placeholder.
        loadWithSignatureAndPlaceholder(path, target, signature, null, listener);
    }

    public static void loadWithSignatureAndPlaceholder(String path, ImageView target, long signature, Drawable placeholderDrawable, RequestListener<Bitmap> listener) {
        if (target != null && !isContextAlive(target.getContext())) {
            return;
        }
        // Loads as a Bitmap so the Bitmap-typed listener fits; ARGB_8888 keeps alpha, unlike the
        // RGB_565 used elsewhere, and dontTransform stops Glide from applying a transform based on
        // the view's scaleType.
        Glide.with(target.getContext())
                .asBitmap()
                .load(path)
                .apply(RequestOptions.signatureOf(new ObjectKey(signature)).dontAnimate().dontTransform().format(DecodeFormat.PREFER_ARGB_8888).placeholder(placeholderDrawable))
                .listener(listener)
                .into(target);
    }

    public static void compressImage(String srcPath, String dstPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        float ww = 1080f;// 这里设置宽度为1080f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        //根据图片宽度计算缩放比
        int be = (int) Math.ceil(newOpts.outWidth * 1.0f / ww);
        // The decoder rounds inSampleSize down to a power of two, so 3 becomes 2 and a 3000-wide
        // image decodes to 1500 pixels wide, which can still be above 1080.
        newOpts.inSampleSize = be;
        //重新读入图片，注意：已经把options.inJustDecodeBounds 设回false了
        newOpts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // If the second decode returns null, saveBitmap writes nothing; otherwise dstPath gets a
        // JPEG at quality 100.
        saveBitmap(bitmap, dstPath);
    }

}

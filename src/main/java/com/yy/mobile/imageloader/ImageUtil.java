/*
 * Decodes images from app resources, files and byte arrays at a reduced sample size and applies
 * resource images to views as foreground or background. Resource loads build a key from the
 * resource id and target size, check ImageLoader's memory cache, and on a miss decode and store
 * the result. Every decode uses the two-pass BitmapFactory pattern: a bounds-only pass fills
 * outWidth and outHeight, calculateInSampleSize picks the reduction, then the real decode runs.
 * The class also holds a process-wide disk cache, which is null until initDiskCache runs, plus
 * helpers for EXIF rotation, bitmap byte counts and writing Base64 data to a file.
 */
package com.yy.mobile.imageloader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.http.HttpLog;
import com.yy.mobile.http.httpsparser.HttpsParser;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image utility.To help loading image and transforming image.
 */
public class ImageUtil {
    /**
     * Shared disk cache; getCache returns null until initDiskCache has run once.
     */
    private static Cache sCache;

    public static void initDiskCache(String cacheName) {
        // Locking on Cache.class means concurrent first calls create and initialize a single
        // DiskCache; later calls do nothing, whatever cacheName they pass.
        synchronized (Cache.class) {
            if (sCache == null) {
                // The capacity is 20 * 1024 * 1024 = 20,971,520 bytes; DiskCache defines what the
                // 0.15f argument means.
                sCache = new DiskCache(
                    DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(), cacheName),
                    20 * 1024 * 1024, 0.15f);
                sCache.initialize();
            }
        }
    }

    public static Cache getCache() {
        return sCache;
    }

    private static String getCacheKey(String url, int widthPx, int heightPx) {
        // Key is "#W", width, "#H", height, then the converted url, so one resource at two sizes
        // gets two entries; the 12 extra chars only presize the builder.
        String errorCache = HttpsParser.convertToHttps(url);
        return new StringBuilder(errorCache.length() + 12).append("#W").append(widthPx).append("#H")
            .append(heightPx).append(errorCache).toString();
    }

    // =========================== methods for ImageView && Background =====================//

    public static void loadImageResource(int resId, RecycleImageView recycleImageView, ImageConfig imageConfig) {
        // imageConfig must be non-null; the drawable comes from the size-keyed cache or a fresh
        // decode.
        if (recycleImageView == null) {
            HttpLog.e("recycleImageView is null");
            return ;
        }

        BitmapDrawable bitmapDrawable = getBitmapDrawableFromResource(
                imageConfig.getImagePrecision().getWidth(),
                imageConfig.getImagePrecision().getHeight(), resId);

        recycleImageView.setImageDrawable(bitmapDrawable);
    }

    public static void loadImageResource(String resName, RecycleImageView recycleImageView, ImageConfig imageConfig, int defaultId) {
        if (recycleImageView == null) {
            HttpLog.e("recycleImageView is null");
            return ;
        }

        // getIdentifier returns 0 when the app package has no drawable of that name, and defaultId
        // is used instead.
        int resId = BasicConfig.getInstance().getAppContext().getResources().getIdentifier(
                resName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());

        if (resId == 0) {
            resId = defaultId;
        }

        BitmapDrawable bitmapDrawable = getBitmapDrawableFromResource(
                imageConfig.getImagePrecision().getWidth(),
                imageConfig.getImagePrecision().getHeight(), resId);

        recycleImageView.setImageDrawable(bitmapDrawable);
    }

    public static void loadImageBackgroundResource(int resId, View view, ImageConfig imageConfig) {
        if (view == null) return ;

        BitmapDrawable bitmapDrawable = getBitmapDrawableFromResource(
                imageConfig.getImagePrecision().getWidth(),
                imageConfig.getImagePrecision().getHeight(), resId);

        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(bitmapDrawable);
        } else {
            view.setBackgroundDrawable(bitmapDrawable);
        }
    }

    public static void loadImageBackgroundResource(String resName, View view, ImageConfig imageConfig, int defaultId) {
        if (view == null) return ;

        int resId = BasicConfig.getInstance().getAppContext().getResources().getIdentifier(
                resName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
        if (resId == 0) {
            resId = defaultId;
        }

        BitmapDrawable bitmapDrawable = getBitmapDrawableFromResource(
                imageConfig.getImagePrecision().getWidth(),
                imageConfig.getImagePrecision().getHeight(), resId);

        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(bitmapDrawable);
        } else {
            view.setBackgroundDrawable(bitmapDrawable);
        }
    }

    public static void loadImageBackgroundResource(String resName, RecycleImageView recycleImageView, ImageConfig imageConfig, int defaultId) {
        if (recycleImageView == null) {
            HttpLog.e("recycleImageView is null");
            return;
        }

        int resId = BasicConfig.getInstance().getAppContext().getResources().getIdentifier(
                resName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());

        if (resId == 0) {
            resId = defaultId;
        }

        BitmapDrawable bitmapDrawable = getBitmapDrawableFromResource(
                imageConfig.getImagePrecision().getWidth(),
                imageConfig.getImagePrecision().getHeight(), resId);
        // This RecycleImageView overload always uses setBackgroundDrawable, with no API check.
        recycleImageView.setBackgroundDrawable(bitmapDrawable);
    }

    public static BitmapDrawable getBitmapDrawableFromResource(int resWidth, int resHeight, int resId) {
        // The int overload decodes with a null ImageConfig, so the bitmap is RGB_565, while the
        // ImageConfig overload follows its transparency setting.
        String cacheKey = getCacheKey(String.valueOf(resId), resWidth, resHeight);

        BitmapDrawable bitmapDrawable =  ImageLoader.getBitmapFromCache(cacheKey);

        // A resId of 0 or less skips decoding and returns whatever the cache gave, which is null
        // on a miss.
        if (bitmapDrawable == null && resId > 0) {
            Bitmap bitmap = decodeSampledBitmapFromResourceId(BasicConfig.getInstance().getAppContext(),
                    resId, resWidth, resHeight, null);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
            } else {
                bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
            }

            // put into cache
            if (null != bitmap) {
                ImageLoader.addBitmapToCache(cacheKey, bitmapDrawable);
            }
        }

        return bitmapDrawable;
    }

    /**
     * Same flow as the size-based overload, with size and bitmap config both taken from
     * imageConfig.
     */
    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfig imageConfig) {
        String cacheKey = getCacheKey(String.valueOf(resId),
                imageConfig.getImagePrecision().getWidth(), imageConfig.getImagePrecision().getHeight());

        BitmapDrawable bitmapDrawable =  ImageLoader.getBitmapFromCache(cacheKey);

        if (bitmapDrawable == null && resId > 0) {
            Bitmap bitmap = decodeSampledBitmapFromResourceId(BasicConfig.getInstance().getAppContext(),
                    resId, imageConfig);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
            } else {
                bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
            }

            // put into cache
            if (null != bitmap) {
                ImageLoader.addBitmapToCache(cacheKey, bitmapDrawable);
            }
        }

        return bitmapDrawable;
    }

    // =============================== methods for bitmap  ==========================//

    /**
     * Decode a bitmap file compress to a expect saze。
     *
     * @param iPath        targetpath。
     * @param formatConfig bitmap format and wanted size
     * @return bitmap
     */
    public static Bitmap decodeSampledBitmapFile(String iPath, ImageConfig formatConfig) {
        return decodeSampledBitmapFile(iPath, formatConfig, false);
    }

    /**
     * Returns null for an empty path, a missing file, or an OutOfMemoryError during the real
     * decode.
     */
    public static Bitmap decodeSampledBitmapFile(String iPath, ImageConfig formatConfig, boolean needCheckOrientation) {
        if (iPath == null || iPath.length() == 0) {
            if (HttpLog.isDebug()) {
                HttpLog.d("DecodeSampledBitmapFile path is empty");
            }
            return null;
        }

        File file = new File(iPath);
        if (!file.exists()) {
            if (HttpLog.isDebug()) {
                HttpLog.d("DecodeSampledBitmapFile file not exists");
            }
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = formatConfig.getImageTransparency().getBitmapConfig();
        options.inJustDecodeBounds = true;    // 设置为true,不会真正生成bitmap而是快速获取bitmap的宽高
        // Bounds-only pass; it fills options.outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, formatConfig.getImagePrecision().getWidth(),
                formatConfig.getImagePrecision().getHeight());
        options.inJustDecodeBounds = false;
        try {
            // On OutOfMemoryError, bitmap stays null and System.gc is requested.
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            HttpLog.e(e, "Decode file oom.");
            System.gc();
        }

        if (needCheckOrientation) {
            // If the decode failed, rorateBitmap gets null, fails inside its try, and hands back
            // null.
            bitmap = rorateBitmap(iPath, bitmap);
        }

        return bitmap;
    }

    /**
     * 获取合适的缩放系数，参照google API。
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth,
            int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        // Returns 1 when both sides already fit the request. Otherwise it starts from the smaller
        // of the rounded height and width ratios. Example: 4000x3000 for 400x300 gives ratios 10
        // and 10. Then 12,000,000/100 = 120,000 pixels is at most the cap of 240,000, and 4000/10
        // = 400 is at most 4096, so the result is 10.
        final int width = options.outWidth;
        int inSampleSize = 1; // 要缩放的倍数

        // 先根据传入的宽高计算原始bitmap的宽高与传入的宽高比
        if (height > reqHeight || width > reqWidth) {
            // 取最小的比
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
            // Choose the smallest ratio as inSampleSize value, this will guarantee a final
            // image with both dimensions larger than or equal to the requested height and width.
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            // The loop raises inSampleSize until the decoded area is at most twice the requested
            // area and neither side exceeds 4096 px. Example: 1000x1000 for 200x100 starts at 5,
            // and 1,000,000/25 = 40,000 is not above the 40,000 cap, so 5 stays.
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap
                    || isBitmapOverSize(inSampleSize, width, height)) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation from iPath and rotates by the matched angle. Any exception, such
     * as an unreadable file or a null bitmap, is logged and the input bitmap is returned
     * unchanged.
     */
    public static Bitmap rorateBitmap(String iPath, final Bitmap m) {
        try {
            ExifInterface exif = new ExifInterface(iPath);
            int ans = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int ra;
            switch (ans) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ra = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ra = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ra = 90;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    ra = 45;
                    break;
                default:
                    ra = 0;
                    break;
            }
            // postRotate on a fresh Matrix rotates about the origin; createBitmap then sizes the
            // output to the transformed bounds.
            Matrix rotate = new Matrix();
            rotate.postRotate(ra);
            return Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(), rotate, false);
        } catch (Exception e) {
            HttpLog.e(e, "RotateBitmap error");
            return m;
        }
    }

    public static boolean isBitmapOverSize(int inSampleSize, int width, int height) {
        // Sample sizes above 2 are rounded down to even before checking, e.g. 5 becomes 4; width
        // 9000 with size 3 checks 9000/2 = 4500 > 4096, which is true.
        if (inSampleSize > 2) {
            inSampleSize = inSampleSize / 2 * 2;
        }
        return ((width / inSampleSize > 4096)
                || (height / inSampleSize > 4096));
    }

    public static Bitmap decodeSampledBitmapFromResourceId(Context context, int resourceId, ImageConfig imageConfig) {
        return decodeSampledBitmapFromResourceId(context, resourceId, imageConfig.getImagePrecision().getWidth(), imageConfig.getImagePrecision().getHeight(), imageConfig);
    }

    /**
     * A null imageConfig decodes as RGB_565. An OutOfMemoryError in the real decode returns null
     * after requesting System.gc; an OOM in the bounds pass is not caught.
     */
    public static Bitmap decodeSampledBitmapFromResourceId(Context context, int resourceId, int reqWidth, int reqHeight,ImageConfig imageConfig) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (imageConfig != null) {
            options.inPreferredConfig = imageConfig.getImageTransparency().getBitmapConfig();
        } else {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        } catch (OutOfMemoryError e) {
            HttpLog.e(e, "decodeSampledBitmapFromResourceId oom.");
            System.gc();
        }
        return bitmap;
    }

    /**
     * 根据预期的宽，高压缩bitmap
     */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data,
                                                          int reqWidth,
                                                          int reqHeight,
                                                          Object cache,ImageConfig imageConfig) {
        // First decode with inJustDecodeBounds=true to check dimensions。
        BitmapFactory.Options options = new BitmapFactory.Options();
        // data must be non-null, because data.length is read for both passes.
        options.inJustDecodeBounds = true;

        if (imageConfig != null) {
            options.inPreferredConfig = imageConfig.getImageTransparency().getBitmapConfig();
        } else {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        // The bounds pass reads only dimensions; the second decode below uses the computed
        // inSampleSize, and an OutOfMemoryError there propagates to the caller.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Calculate inSampleSize。
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set。
        options.inJustDecodeBounds = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            addInBitmapOptions(options, cache);
        }

        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 根据预期的宽，高压缩bitmap
     */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, ImageConfig imageConfig) {
        // First decode with inJustDecodeBounds=true to check dimensions。
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With a null imageConfig, the default config supplies the target size, but the format
        // falls back to RGB_565 rather than the default config's transparency.
        if (imageConfig != null) {
            options.inPreferredConfig = imageConfig.getImageTransparency().getBitmapConfig();
        } else {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Calculate inSampleSize。
        if (imageConfig == null) {
            options.inSampleSize = calculateInSampleSize(options, ImageConfig.defaultImageConfig().
                    getImagePrecision().getWidth(), ImageConfig.defaultImageConfig().getImagePrecision().getHeight());
        } else {
            options.inSampleSize = calculateInSampleSize(options, imageConfig.getImagePrecision().getWidth(),
                    imageConfig.getImagePrecision().getHeight());
        }

        // Decode bitmap with inSampleSize set。
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Get bitmap's byte count
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        // Returns 0 for null. Above API 12 it uses getByteCount; otherwise rowBytes times height,
        // e.g. 100x50 ARGB_8888 gives 400 * 50 = 20,000 bytes.
        if (bitmap == null) return 0;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @TargetApi(11)
    private static void addInBitmapOptions(BitmapFactory.Options options,
                                           Object cache) {
    }

    /**
     * 实现base64数据还原图片的功能
     *
     * @param base64Data Base64文件内容
     * @param savePath   保存还原后的图片的路径
     * @return 当生成成功时返回true，否则返回false
     */
    public static boolean base64ToFile(String base64Data, String savePath) {
        // 解码
        byte[] b = Base64.decode(base64Data, Base64.DEFAULT);

        // 处理数据
        for (int i = 0; i < b.length; ++i) {
            if (b[i] < 0) {
                b[i] += 256;
            }
        }

        // 写入到文件
        OutputStream out = null;
        // Writes the decoded bytes to savePath, creating or truncating the file. It returns true
        // after close and false on FileNotFoundException or IOException; invalid Base64 input
        // makes Base64.decode throw IllegalArgumentException before this point.
        try {
            out = new FileOutputStream(savePath);
            out.write(b);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}

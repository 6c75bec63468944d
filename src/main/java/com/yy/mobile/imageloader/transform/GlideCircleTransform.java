/*
 * Crops a bitmap to a circle for Glide. transform ignores the requested output size and calls
 * circleCrop, which picks a square from the source, draws an opaque circle into a square bitmap
 * and paints the source through it with SRC_IN. The disk cache key is the class name alone, so
 * every instance shares one key.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideCircleTransform extends YYBitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float radius;
        int boxWidth = bitmap.getWidth();
        int boxHeight =bitmap.getHeight();
        float left;
        float top;
        float right;
        float bottom;
        // For a tall or square source, the top square is used; a 100x160 image gives src
        // (0,0,100,100), and the lower 60 rows are dropped.
        if (boxWidth <= boxHeight) {
            // Integer division runs before the float conversion, so an odd side of 101 gives
            // radius 50.
            radius = boxWidth / 2;
            left = 0;
            top = 0;
            right = boxWidth;
            bottom = boxWidth;
            boxHeight = boxWidth;
        } else {
            radius = boxHeight/ 2;
            left = (boxWidth - boxHeight) / 2;
            top = 0;
            right = boxWidth - left;
            bottom = boxHeight;
            boxWidth = boxHeight;
        }

        // A pooled bitmap of the square size is reused when available; otherwise a new one is
        // allocated.
        Bitmap result = bitmapPool.get(boxWidth, boxHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result =  Bitmap.createBitmap(boxWidth, boxHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        // bottom equals the square's side in both branches, so dst fills the whole result.
        Rect dst = new Rect(0, 0, (int)bottom, (int)bottom);
        RectF rect = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // A round rect whose radius is half its side is a circle; its colour matters only through
        // its full alpha.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps source pixels only where the circle is opaque, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return result;
    }

    public String getId() {
        return getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The UTF-8 bytes of the class name make up the whole key, which is safe only while the
        // transform has no parameters.
        messageDigest.update(getId().getBytes(Charset.forName("UTF-8")));
    }
}

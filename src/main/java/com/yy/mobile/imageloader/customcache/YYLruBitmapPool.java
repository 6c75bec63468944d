/*
 * A Glide LruBitmapPool that logs puts and gets in debug builds, returns null for non-positive
 * sizes in getDirty, and raises low trim levels to TRIM_MEMORY_BACKGROUND. Logging happens only
 * when sDebug is set and MLog allows debug output.
 */
package com.yy.mobile.imageloader.customcache;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.MLog;

public class YYLruBitmapPool extends LruBitmapPool {

    private static final String TAG = "YYLruBitmapPool";
    /**
     * Evaluated once when the class loads, so later changes to the switch or config are not seen.
     */
    private static boolean sDebug = ImageLoader.sDebugSwitch && BasicConfig.getInstance().isDebuggable();

    public YYLruBitmapPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public synchronized void put(Bitmap bitmap) {
        // The threshold is 1536 * 1024 = 1,572,864 bytes; this check only picks which message is
        // logged, and every bitmap is handed to super.put below.
        if(bitmap != null && bitmap.getByteCount() > 1536 * 1024) {
            if(sDebug && !MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,"not add bitmap exLarge:" + bitmap.getByteCount());
            }
        } else {
            if(bitmap != null && sDebug && !MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "add bitmap:" + bitmap.getWidth() + " " + bitmap.getHeight());
            }
        }
        super.put(bitmap);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Zero or negative dimensions return null without reaching the superclass, so callers must
        // handle null.
        if(width > 0 && height > 0) {
            Bitmap bmp = super.getDirty(width,height, config);
            if(bmp != null && sDebug && !MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "get bitmap:" + bmp.getWidth() + " " + bmp.getHeight());
            }
            return bmp;
        }
        return null;
    }

    @Override
    public void trimMemory(int level) {
        MLog.info(TAG, "trimMemory, level=" + level );
        // Lower levels, such as TRIM_MEMORY_UI_HIDDEN (20), are passed on as BACKGROUND (40), so
        // the pool is trimmed at least at that level.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            super.trimMemory(level);
        } else {
            super.trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        }
    }
}

/*
 * Keeps decoded bitmap drawables in an Android LruCache whose size is counted in bitmap bytes.
 * Once the byte budget is passed, least recently used entries are evicted; null keys and drawables
 * are ignored.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/** An in-memory LRU cache of decoded bitmaps by key, sized to one eighth of the app's memory. */
public class ImageCache {
    private final LruCache<String, BitmapDrawable> mMemCache;

    public ImageCache(Context context) {
        // Clamped to Integer.MAX_VALUE because LruCache takes an int; a 512 MB heap gives a 64 MB
        // budget.
        this((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    public ImageCache(int maxBytes) {
        mMemCache = new LruCache<String, BitmapDrawable>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap b = value.getBitmap();
                // A drawable without a bitmap counts as 1, so no entry adds zero to the total.
                return b == null ? 1 : Math.max(1, b.getByteCount());
            }
        };
    }

    public void addBitmapToCache(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            mMemCache.put(key, drawable);
        }
    }

    public BitmapDrawable getBitmapFromMemCache(String key) {
        return key == null ? null : mMemCache.get(key);
    }

    public void removeBitmapFromCache(String key) {
        if (key != null) {
            mMemCache.remove(key);
        }
    }

    public void cleanMemCache() {
        mMemCache.evictAll();
    }

    /** Drops the older half of the entries. */
    public void cleanHalfMemCache() {
        // size() is counted in bytes here, so this evicts least recently used entries until the
        // bytes in use are halved.
        mMemCache.trimToSize(mMemCache.size() / 2);
    }
}

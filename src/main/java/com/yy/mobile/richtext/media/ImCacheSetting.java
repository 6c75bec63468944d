/*
 * Holds the one chat image cache. The first call to getImageCache creates and initializes a disk
 * cache, unless setImageCache has put one in place before. setImageCache can replace the cache at
 * any time; setting null makes the next get build the default again.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache;
import com.yy.mobile.http.DiskCache;

/** Where chat images are cached: a 10 MB disk cache under "im_image". */
public class ImCacheSetting {
    private static final ImCacheSetting INSTANCE = new ImCacheSetting();
    private Cache mImageCache;

    public static ImCacheSetting instance() {
        return INSTANCE;
    }

    public synchronized Cache getImageCache() {
        if (mImageCache == null) {
            // 10L * 1024 * 1024 is 10,485,760 bytes, computed as a long.
            mImageCache = new DiskCache(DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(), "im_image"),
                    10L * 1024 * 1024, 0.2f);
            mImageCache.initialize();
        }
        return mImageCache;
    }

    public synchronized void setImageCache(Cache cache) {
        mImageCache = cache;
    }
}

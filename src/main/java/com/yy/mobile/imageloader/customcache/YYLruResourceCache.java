/*
 * A Glide LruResourceCache that logs removals, puts and lookups in debug builds and changes how
 * low trim levels shrink the cache. Logging needs sDebug, a non-null key and MLog debug output.
 * Every call still delegates to the superclass.
 */
package com.yy.mobile.imageloader.customcache;

import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.MLog;

public class YYLruResourceCache extends LruResourceCache {

    private static final String TAG = "YYLruResourceCache";
    /**
     * Evaluated once when the class loads.
     */
    private static boolean sDebug = ImageLoader.sDebugSwitch && BasicConfig.getInstance().isDebuggable();

    public YYLruResourceCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Resource<?> remove(Key key) {
    	if(sDebug && key != null && !MLog.isLogLevelAboveDebug()) {
    		MLog.debug(TAG, "remove key:" + key);
    	}
		return super.remove(key);
	}
    
    @Override
    public Resource<?> put(Key key, Resource<?> resource) {
    	if(sDebug && key != null && resource != null && !MLog.isLogLevelAboveDebug()) {
    		MLog.debug(TAG, "put key:" + key + " resource:" + resource.toString());
    	}
		return super.put(key, resource);
	}

    @Override
	public Resource<?> get(Key key) {
    	Resource<?> resource = super.get(key);
    	// Both hits and misses are logged, so the debug output shows the cache hit rate.
    	if(sDebug && key != null) {
	    	if(resource != null) {
	    		if(!MLog.isLogLevelAboveDebug()) {
	    			MLog.debug(TAG, "get key:" + key + " resource:" + resource.toString());
	    		}
	    	} else {
	    		if(!MLog.isLogLevelAboveDebug()) {
	    			MLog.debug(TAG, "get key:" + key + " resource null");
	    		}
	    	}
    	}
		return resource;
	}

	@Override
    public void trimMemory(int level) {
        MLog.info(TAG, "trimMemory, level=" + level);
        // Below BACKGROUND the cache is cut to half its current size instead; for example, 40 MB
        // held becomes 20 MB.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            super.trimMemory(level);
        } else {
            super.trimToSize(getCurrentSize() / 2);
        }
    }
}

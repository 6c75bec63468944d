/*
 * Cache controller whose interceptor returns null for every request, whatever request or cached
 * entry it is given.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.yy.mobile.http.Cache;
import com.yy.mobile.http.CacheController;
import com.yy.mobile.http.Request;

class NullCacheController implements CacheController {
    @Override
    public Cache.Entry onIntercept(Request<?> request, Cache.Entry entry) {
        return null;
    }
}

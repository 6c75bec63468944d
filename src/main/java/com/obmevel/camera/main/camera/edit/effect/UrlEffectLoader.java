/*
 * Cache-then-network loader for an effect catalog at an arbitrary address. The url field is both
 * the request address and the cache key, so each address keeps its own cached entry.
 */
package com.obmevel.camera.main.camera.edit.effect;

import com.obmevel.basesdk.data.DataCacheManager;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

class UrlEffectLoader extends CachedRemoteLoader<EffectDataResult> {
  EffectDataRepository repository;
  /**
   * Must be set before use; a different url reads and writes a different cache entry.
   */
  String url;

  @Override
  protected Observable<EffectDataResult> loadFromCache() {
    DataCacheManager cache = DataCacheManager.getInstance();
    // A miss logs null and returns an empty Observable, which completes without emitting.
    EffectDataResult result = cache.get(url, EffectDataResult.class, true);
    MLog.info(TAG, "loadFromCache result:" + result);
    if (result != null) {
      result.afterRestore();
      return Observable.just(result);
    } else {
      return Observable.empty();
    }
  }

  @Override
  protected Observable<EffectDataResult> loadFromRemote() {
    MLog.info(TAG, "loadFromRemote");
    return repository.api.getEffectsFromUrl(url, repository.getAppKey(), repository.getDeviceId(), 2, repository.getDeviceModel());
  }

  @Override
  protected void saveToCache(EffectDataResult result) {
    MLog.info(TAG, "saveToCache result:" + result);
    // The url is used as the cache key, matching the lookup in loadFromCache.
    result.setCacheKey(url);
    result.beforeSave();
    DataCacheManager.getInstance().put(result, true);
  }

  private static final String TAG = "EffectDataRepository";
}

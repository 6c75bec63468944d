/*
 * Cache-then-network loader for the general effect catalog. It reads a stored result under the key
 * effect_data, fetches from the effect endpoint through the repository's API, and writes results
 * back under the same key.
 */
package com.obmevel.camera.main.camera.edit.effect;

import com.obmevel.basesdk.data.DataCacheManager;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

class EffectDataLoader extends CachedRemoteLoader<EffectDataResult> {
  /**
   * Must be assigned before loadFromRemote runs, since the remote call reads its api and device
   * values.
   */
  EffectDataRepository repository;

  @Override
  protected Observable<EffectDataResult> loadFromCache() {
    MLog.debug(TAG, "getEffectData loadFromCache");
    DataCacheManager cache = DataCacheManager.getInstance();
    EffectDataResult result = cache.get(CACHE_KEY, EffectDataResult.class, true);
    // A cache miss returns an empty Observable, which completes without emitting, instead of null
    // or an error.
    if (result != null) {
      result.afterRestore();
      MLog.debug(TAG, "getEffectData loadFromCache");
      return Observable.just(result);
    } else {
      return Observable.empty();
    }
  }

  @Override
  protected Observable<EffectDataResult> loadFromRemote() {
    MLog.debug(TAG, "getEffectData loadFromRemote");
    return repository.api.getEffects(repository.getAppKey(), repository.getDeviceId(), 2, repository.getDeviceModel());
  }

  @Override
  protected void saveToCache(EffectDataResult result) {
    MLog.debug(TAG, "getEffectData saveToCache");
    // The key and beforeSave are applied before put, matching the afterRestore call made after a
    // cache read.
    result.setCacheKey(CACHE_KEY);
    result.beforeSave();
    DataCacheManager.getInstance().put(result, true);
  }

  private static final String TAG = "EffectDataRepository";
  private static final String CACHE_KEY = "effect_data";
}

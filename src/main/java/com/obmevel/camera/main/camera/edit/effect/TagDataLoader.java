/*
 * Cache-then-network loader for the dance catalog, stored under the key tag_data. It reads a
 * restored result from the data cache, fetches from the dance endpoint with app key and device id,
 * and saves results back under the same key.
 */
package com.obmevel.camera.main.camera.edit.effect;

import com.obmevel.basesdk.data.DataCacheManager;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;

import io.reactivex.Observable;

class TagDataLoader extends CachedRemoteLoader<EffectDataResult> {
  EffectDataRepository repository;

  @Override
  protected Observable<EffectDataResult> loadFromCache() {
    DataCacheManager cache = DataCacheManager.getInstance();
    EffectDataResult result = cache.get(CACHE_KEY, EffectDataResult.class, true);
    // A miss returns an empty Observable, which completes without emitting any item.
    if (result != null) {
      result.afterRestore();
      return Observable.just(result);
    } else {
      return Observable.empty();
    }
  }

  @Override
  protected Observable<EffectDataResult> loadFromRemote() {
    // This endpoint takes no device model, unlike the other effect loaders.
    return repository.api.getDanceEffects(repository.getAppKey(), repository.getDeviceId(), 2);
  }

  @Override
  protected void saveToCache(EffectDataResult result) {
    // The key is set and beforeSave is called before storing, in step with afterRestore on read.
    result.setCacheKey(CACHE_KEY);
    result.beforeSave();
    DataCacheManager.getInstance().put(result, true);
  }

  private static final String CACHE_KEY = "tag_data";
}

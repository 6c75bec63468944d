/*
 * Emits cached values first, then remote ones, saving each remote value to the cache. Remote
 * errors are dropped, and the stream fails only when neither source emits anything.
 */
package com.obmevel.camera.main.camera.edit.effect;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public abstract class CachedRemoteLoader<R> {
  protected Observable<R> loader;

  public CachedRemoteLoader() {
    // Defer rebuilds the chain for each subscriber, so every subscription rereads the cache and
    // re-requests the remote source after the cache completes.
    loader = Observable.defer(() -> Observable.concat(
        loadFromCache(),
        loadFromRemote()
            .doOnNext(this::onRemoteResult)
            .onErrorResumeNext((io.reactivex.functions.Function<Throwable, ObservableSource<? extends R>>) e-> ignoreError(e))
    ).switchIfEmpty(new Observable<R>() {
      @Override
      protected void subscribeActual(Observer<? super R> observer) {
        // Reached when the cache is empty and the remote source emitted nothing or failed.
        observer.onError(new Exception("request error"));
      }
    }));
  }

  private void onRemoteResult(Object result) throws Exception {
    saveToCache((R)result);
  }

  protected abstract Observable<R> loadFromCache();
  protected abstract void saveToCache(R result);
  protected abstract Observable<R> loadFromRemote();

  /**
   * Turning the error into an empty completion keeps already-emitted cached values as a successful
   * result.
   */
  private static ObservableSource ignoreError(Throwable error) throws Exception {
    return Observable.empty();
  }
}

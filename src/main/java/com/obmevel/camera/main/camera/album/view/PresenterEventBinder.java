/*
 * Connects an AlbumListPresenter to two RxBus streams: FlagHolder events go to onShowAlbumEvent
 * and PairHolder events go to onPhotoSelectEvent. An atomic flag makes bind take effect once per
 * bound period and lets unBindEvent dispose both subscriptions once. The presenter's constructor
 * binds, and its release unbinds.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.FlagHolder;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PresenterEventBinder<T extends AlbumListPresenter> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T presenter;

    @Override
    public void bindEvent(Object target) {
        // T erases to AlbumListPresenter, so a target of any other type fails here with a
        // ClassCastException.
        bind((T) target);
    }

    public void bind(T target) {
        if (bound.compareAndSet(false, true)) {
            presenter = target;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(FlagHolder.class, true)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onAlbumEvent((FlagHolder) o);
                        }

                        public void onAlbumEvent(FlagHolder flagHolder) throws Exception {
                            // Delivery goes to the captured target. This check, not clearing the
                            // presenter field, is what drops events after unbinding.
                            if (bound.get()) {
                                target.onShowAlbumEvent(flagHolder);
                            }
                        }
                    }));
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PairHolder.class, true)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onPhotoSelectEvent((PairHolder) o);
                        }

                        public void onPhotoSelectEvent(PairHolder pairHolder) throws Exception {
                            if (bound.get()) {
                                target.onPhotoSelectEvent(pairHolder);
                            }
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        // Only the call that flips the flag from true to false disposes the subscriptions;
        // repeated unbinds do nothing.
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                // Cleared after disposal so that a later bind does not dispose the old
                // subscriptions a second time.
                subscriptions.clear();
            }
            presenter = null;
        }
    }
}

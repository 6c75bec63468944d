/*
 * Binds a TinyVideoConfigImpl to RxBus account events. bindTarget subscribes to
 * PlatformAccountHolder posts and forwards each one to the target's onLoginAccountChanged, and
 * unBindEvent disposes the subscriptions. The isBound flag gates both calls, so a repeated bind or
 * unbind does nothing until the opposite call has run.
 */
package com.obmevel.camera.service;

import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * login
 *
 */
public class LoginEventBinder<T extends TinyVideoConfigImpl> implements EventBinder {

    private T boundTarget;
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean isBound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object t) {
        bindTarget((T) t);
    }

    public void bindTarget(final T target) {
        // Only the first bind after construction or after an unbind subscribes; a second bind
        // while bound keeps the first target.
        if (isBound.compareAndSet(false, true)) {
            this.boundTarget = target;
            subscriptions.add(
                    RxBus.getDefault().observeWithOptions(PlatformAccountHolder.class, true, true)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object store) throws Exception {
                                    onAccountChanged((PlatformAccountHolder) store);
                                }

                                public void onAccountChanged(PlatformAccountHolder store) throws Exception {
                                    // Rechecked for each event, so a post arriving between
                                    // unBindEvent's flag flip and the dispose is dropped; the call
                                    // goes to the captured target parameter.
                                    if(isBound.get()){
                                        target.onLoginAccountChanged(store);
                                    }
                                }
                            })
            );
        }
    }

    @Override
    public void unBindEvent() {
        // Disposes each live subscription and clears the list, so a later bindTarget starts with
        // an empty list and subscribes afresh.
        if (isBound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable subscriptions1 = subscriptions.get(i);
                    if (!subscriptions1.isDisposed()) {
                        subscriptions1.dispose();
                    }
                }
                subscriptions.clear();
            }
            boundTarget = null;

        }
    }
}

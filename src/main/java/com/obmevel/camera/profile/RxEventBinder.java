/*
 * Links an AnchorWorksImpl to AnchorWorksEvent on RxBus. bind subscribes once and forwards each
 * event to the owner's onAnchorWorksResponse. unBindEvent disposes every subscription and clears
 * the owner, after which bind can subscribe again. Both sides test the bound flag.
 */
package com.obmevel.camera.profile;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.AnchorWorksEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RxEventBinder<T extends AnchorWorksImpl> implements EventBinder {
    private final ArrayList<Disposable> subscriptions;
    private final AtomicBoolean bound;
    private T owner;

    public RxEventBinder() {
        this.subscriptions = new ArrayList<>();
        this.bound = new AtomicBoolean(false);
    }

    @Override
    public void bindEvent(Object o) {
        // The cast checks against AnchorWorksImpl, so any other object fails here with
        // ClassCastException.
        bind((T) o);
    }

    public void bind(final T owner) {
        // compareAndSet lets only the first of concurrent or repeated bind calls subscribe; later
        // calls return without effect.
        if (bound.compareAndSet(false, true)) {
            this.owner = owner;
            subscriptions.add( // 观察AnchorWorksEvent事件
                    RxBus.getDefault().observeWithScheduler(AnchorWorksEvent.class, true)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object event) throws Exception {
                                    onEvent((AnchorWorksEvent) event);
                                }

                                public void onEvent(AnchorWorksEvent event) throws Exception {
                                    // Events delivered after unbinding are dropped. The closure
                                    // uses the owner parameter, not the field that unbinding
                                    // clears.
                                    if (bound.get())
                                        owner.onAnchorWorksResponse(event);
                                }
                            }));
        }
    }

    @Override
    public void unBindEvent() {
        // Only a bound binder disposes, so a second unBindEvent does nothing.
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable disposable = subscriptions.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                subscriptions.clear();
            }
            owner = null;
        }
    }
}

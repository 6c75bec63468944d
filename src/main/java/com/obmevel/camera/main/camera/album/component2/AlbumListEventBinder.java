/*
 * Subscribes an AlbumListComponent to PairHolder events on RxBus and forwards each one to
 * onAlbumEvent. An AtomicBoolean lets only the first bind subscribe and only a bound instance
 * dispose. The consumer checks the same flag, so events that arrive after an unbind are dropped.
 */
package com.obmevel.camera.main.camera.album.component2;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumListEventBinder<T extends AlbumListComponent> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private T boundComponent;
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object component) {
        // The cast erases to AlbumListComponent, so any other object throws ClassCastException
        // here.
        bind((T)component);
    }

    public void bind(final T component) {
        // A repeated bind while already bound returns without subscribing again.
        if (bound.compareAndSet(false, true)) {
            this.boundComponent = component;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PairHolder.class, true).subscribe(
                    new Consumer<PairHolder>() {
                        @Override
                        public void accept(PairHolder syntheticBeauty) throws Exception {
                            handleAlbumEvent(syntheticBeauty);
                        }
                        public void handleAlbumEvent(PairHolder syntheticBeauty) throws Exception {
                            // Skips events delivered after unBindEvent has cleared the flag.
                            if(bound.get()) {
                                component.onAlbumEvent(syntheticBeauty);
                            }
                        }
                    }
            ));
        }
    }

    @Override
    public void unBindEvent() {
        // Does nothing unless bound; otherwise it disposes the live subscription, empties the list
        // and forgets the component so a later bind starts fresh.
        if (bound.compareAndSet(true, false)) {
            if(subscriptions != null) {
                for(int i = 0; i < subscriptions.size(); ++i) {
                    Disposable subscription = subscriptions.get(i);
                    if(!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                subscriptions.clear();
            }
            boundComponent = null;
        }
    }
}

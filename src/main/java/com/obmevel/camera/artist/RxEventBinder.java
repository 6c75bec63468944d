/*
 * Implements EventBinder by subscribing an ArtistModule to EntertainmentEvent posts on the default
 * RxBus. attach stores the owner and adds one disposable subscription. unBindEvent disposes the
 * stored subscriptions, clears the list and drops the owner. An AtomicBoolean lets each transition
 * run once, so a second attach without unbinding, or an unbind without a bind, does nothing.
 */
package com.obmevel.camera.artist;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.EntertainmentEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RxEventBinder<T extends ArtistModule> implements EventBinder{

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T owner;

    @Override
    public void bindEvent(Object target) {
        // Target must be an ArtistModule; the cast to T is unchecked.
        attach((T) target);
    }

    public void attach(T activity) {
        if (bound.compareAndSet(false, true)) {
            owner = activity;
            subscriptions.add(RxBus.getDefault()
                    .observeWithScheduler(EntertainmentEvent.class, true)
                    .subscribe(new Consumer(){
                        @Override
                        public void accept(Object o) throws Exception {
                            onEvent((EntertainmentEvent)o);
                        }

                        public void onEvent(EntertainmentEvent evt) throws Exception {
                            // Events delivered after unBindEvent flips the flag are dropped, even
                            // before the subscription is disposed.
                            if (bound.get()) {
                                // Delivery uses the captured parameter, not owner, so nulling
                                // owner alone would not stop events; the flag does.
                                activity.onEvent(evt);
                            }
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                // Clearing the list lets a later attach start fresh with a single new
                // subscription.
                subscriptions.clear();
            }
            owner = null;
        }
    }
}

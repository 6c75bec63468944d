/*
 * Connects one owner object to ProtocolEvent traffic on the default RxBus and disconnects it
 * again. One AtomicBoolean guards both directions: only the first bindEvent after construction or
 * after an unbind subscribes, and only the first unBindEvent after a bind disposes the stored
 * subscriptions and clears the target. Each delivered event is checked against the same flag, so
 * events arriving after an unbind are dropped even before disposal completes.
 */
package com.obmevel.jswebview.business.event;

import com.obmevel.basesdk.RxBus;
import com.obmevel.jswebview.business.model.ProtocolEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubscriptionBinder<T extends ReportCoreImpl> implements EventBinder {
    private T target;
    private final ArrayList<Disposable> disposables;
    private final AtomicBoolean bound;

    public SubscriptionBinder() {
        disposables = new ArrayList<>();
        bound = new AtomicBoolean(false);
    }

    @Override
    public void bindEvent(Object obj) {
        // The cast is checked against ReportCoreImpl, the bound of T, so passing any other object
        // throws ClassCastException.
        T t = (T) obj;
        subscribeEvents(t);
    }

    public void subscribeEvents(final T owner) {
        // compareAndSet lets exactly one caller flip the flag to true, so concurrent or repeated
        // binds never add a second subscription.
        if (bound.compareAndSet(false, true)) {
            target = owner;
            // The returned Disposable is stored so that unBindEvent can cancel this subscription
            // later.
            disposables.add(RxBus.getDefault().observeWithScheduler(ProtocolEvent.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleEvent((ProtocolEvent) o);

                }

                public void handleEvent(final ProtocolEvent event) throws Exception {
                    // This per-event check drops any delivery that arrives after unBindEvent has
                    // already cleared the flag.
                    if (bound.get()) {
                        owner.onProtocolEvent(event);
                    }
                }
            }));

        }
    }


    @Override
    public void unBindEvent() {
        // Teardown runs only when the binder is bound; a second unbind, or an unbind before any
        // bind, does nothing.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int size = disposables.size(), i = 0; i < size; i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            target = null;
        }
    }

}

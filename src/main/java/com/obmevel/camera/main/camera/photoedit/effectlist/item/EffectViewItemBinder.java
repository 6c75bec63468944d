/*
 * Connects an EffectViewItem to the RxBus for as long as it is bound. subscribeEvents registers
 * three subscriptions: one for FilterProgressEvent and two for FilterStateEvent, each forwarding
 * to a different item method. Both state handlers receive every state event and filter by state
 * themselves. The atomic bound flag makes repeat binds no-ops until unBindEvent disposes and
 * clears all subscriptions; after that, binding again subscribes afresh.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.item;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterProgressEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterStateEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class EffectViewItemBinder<T extends EffectViewItem> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    /**
     * Flipped with compareAndSet, so bind and unbind each run their body only once per cycle even
     * if called twice.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T viewItem;

    @Override
    public void bindEvent(Object target) {
        // The cast erases to EffectViewItem, so a target of any other type throws
        // ClassCastException here.
        subscribeEvents((T) target);
    }

    public void subscribeEvents(final T item) {

        if (bound.compareAndSet(false, true)) {

            viewItem = item;

            subscriptions.add(RxBus.getDefault().observeWithScheduler(FilterProgressEvent.class, true)
                    .subscribe(new Consumer<FilterProgressEvent>() {
                        @Override
                        public void accept(FilterProgressEvent filterProgressEvent) throws Exception {
                            handleProgress(filterProgressEvent);
                        }

                        public void handleProgress(FilterProgressEvent filterProgressEvent) throws Exception {
                            // Drops events that arrive after the flag has been cleared on unbind.
                            if (bound.get()) {
                                // Uses the captured item parameter rather than the viewItem field,
                                // so clearing the field does not affect delivery.
                                item.onEffectValueChanged(filterProgressEvent);
                            }
                        }
                    }));

            // onAnimationTrigger acts only on state 1 and onAnimationReset only on state 0.
            subscriptions.add(RxBus.getDefault().observeWithScheduler(FilterStateEvent.class, true)
                    .subscribe(new Consumer<FilterStateEvent>() {
                        @Override
                        public void accept(FilterStateEvent filterStateEvent) throws Exception {
                            handleState(filterStateEvent);
                        }

                        public void handleState(FilterStateEvent filterStateEvent) throws Exception {
                            if (bound.get()) {
                                item.onAnimationTrigger(filterStateEvent);
                            }
                        }
                    }));

            subscriptions.add(RxBus.getDefault().observeWithScheduler(FilterStateEvent.class, true)
                    .subscribe(new Consumer<FilterStateEvent>() {
                        @Override
                        public void accept(FilterStateEvent filterStateEvent) throws Exception {
                            handleReset(filterStateEvent);
                        }

                        public void handleReset(FilterStateEvent filterStateEvent) throws Exception {
                            if (bound.get()) {
                                item.onAnimationReset(filterStateEvent);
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

                    Disposable disposable = subscriptions.get(i);

                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }

                }
                // Emptying the list lets the next bind start from no subscriptions instead of
                // disposing old ones again.
                subscriptions.clear();
            }

            viewItem = null;
        }
    }
}

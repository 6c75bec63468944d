/*
 * Subscribes a FilterListTabFragment to FilterChangeEvent on the RxBus between bindEvent and
 * unBindEvent. An atomic bound flag makes repeated binds no-ops until unbinding. Unbinding
 * disposes every subscription, empties the list and drops the fragment reference, so the next bind
 * starts fresh.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.capture.component.filter.FilterChangeEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FilterListTabBinder<T extends FilterListTabFragment> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T fragment;

    @Override
    public void bindEvent(Object target) {
        // The target must be a FilterListTabFragment; the cast throws otherwise.
        subscribeEvents((T) target);
    }

    public void subscribeEvents(final T tabFragment) {

        if (bound.compareAndSet(false, true)) {

            fragment = tabFragment;

            subscriptions.add(RxBus.getDefault().observeWithScheduler(FilterChangeEvent.class, true)
                    .subscribe(new Consumer<FilterChangeEvent>() {
                        @Override
                        public void accept(FilterChangeEvent filterChangeEvent) throws Exception {
                            handleEvent(filterChangeEvent);
                        }

                        public void handleEvent(FilterChangeEvent event) throws Exception {
                            // Events that arrive after the bound flag has been cleared are dropped
                            // instead of reaching the fragment.
                            if (bound.get()) {
                                // Calls the captured tabFragment, not the fragment field, so
                                // nulling that field on unbind does not change delivery.
                                tabFragment.onFilterSelected(event);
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
                subscriptions.clear();
            }

            fragment = null;
        }
    }
}

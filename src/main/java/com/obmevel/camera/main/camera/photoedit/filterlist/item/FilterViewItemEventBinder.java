/*
 * Connects a FilterViewItem to the default bus while bound. It holds one subscription for
 * FilterProgressEvent and two for FilterStateEvent, so each state event reaches both onFilterState
 * and onSelectionReset. The bound flag makes binding happen once per cycle, and unbinding disposes
 * all three subscriptions and drops the view.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.item;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterProgressEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterStateEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FilterViewItemEventBinder<T extends FilterViewItem> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<Disposable>();
    /**
     * The dispatch methods check this flag, so events delivered after unbinding are dropped
     * instead of reaching the cleared itemView.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    private T itemView;

    public FilterViewItemEventBinder() {
    }

    @Override
    public void bindEvent(Object target) {
        // The cast is checked against FilterViewItem, so any other target fails here with a
        // ClassCastException.
        subscribeEvents((T)target);
    }

    public void subscribeEvents(T item) {
        if (bound.compareAndSet(false, true)) {
            this.itemView = item;
            Disposable disposable0;
            Disposable disposable1;
            Disposable disposable2;

            disposable0 = RxBus.getDefault().observeWithScheduler(FilterProgressEvent.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    //noinspection unchecked
                    FilterViewItemEventBinder.this.dispatchProgress((FilterProgressEvent) o);
                }
            });
            subscriptions.add(disposable0);

            disposable1 = RxBus.getDefault().observeWithScheduler(FilterStateEvent.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    //noinspection unchecked
                    FilterViewItemEventBinder.this.dispatchState((FilterStateEvent) o);
                }
            });
            subscriptions.add(disposable1);

            // A second subscription to the same event type, so every state event triggers both the
            // lock handler and the reset handler.
            disposable2 = RxBus.getDefault().observeWithScheduler(FilterStateEvent.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    //noinspection unchecked
                    FilterViewItemEventBinder.this.dispatchReset((FilterStateEvent) o);
                }
            });
            subscriptions.add(disposable2);
        }
    }

    public void dispatchProgress(FilterProgressEvent data) throws Exception {
        if (bound.get()) {
            itemView.onFilterProgress(data);
        }
    }

    public void dispatchState(FilterStateEvent data) throws Exception {
        if (bound.get()) {
            itemView.onFilterState(data);
        }
    }

    public void dispatchReset(FilterStateEvent data) throws Exception {
        if (bound.get()) {
            itemView.onSelectionReset(data);
        }
    }

    @Override
    public void unBindEvent() {
        // Only the bound-to-unbound transition disposes. Already-disposed entries are skipped, and
        // the list is cleared so the next bind adds exactly three fresh subscriptions.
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
            this.itemView = null;
        }
    }
}

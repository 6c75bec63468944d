/*
 * Connects a PhotoEditActivity to RxBus. bind subscribes once to FilterItemEvent and forwards each
 * event to onFilterItemSelected, and unBindEvent disposes that subscription. An AtomicBoolean
 * makes repeated bind or unbind calls no-ops, and the handler checks it again so an event still
 * being delivered after unbinding is dropped.
 */
package com.obmevel.camera.main.camera.photoedit;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterItemEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoEditEventBinder<T extends PhotoEditActivity> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean subscribed = new AtomicBoolean(false);

    private T boundActivity;

    @Override
    public void bindEvent(Object o) {
        // T is erased to PhotoEditActivity, so passing any other object throws ClassCastException
        // here.
        bind((T) o);
    }


    public void bind(final T activity) {
        if (subscribed.compareAndSet(false, true)) {
            boundActivity = activity;
            subscriptions.add(
                    RxBus.getDefault().observeWithScheduler(FilterItemEvent.class, true).subscribe(
                            new Consumer<FilterItemEvent>() {
                                @Override
                                public void accept(FilterItemEvent event) throws Exception {
                                    handleEvent(event);
                                }

                                public void handleEvent(FilterItemEvent event) throws Exception {
                                    // The flag is read again per event because disposal and
                                    // delivery can race.
                                    if (subscribed.get()) {
                                        activity.onFilterItemSelected(event);
                                    }
                                }
                            }));
        }
    }

    @Override
    public void unBindEvent() {
        // compareAndSet makes only the first call after a bind dispose and clear, so calling it
        // twice is harmless.
        if (subscribed.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable disposable = subscriptions.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                subscriptions.clear();
            }
            boundActivity = null;
        }
    }
}

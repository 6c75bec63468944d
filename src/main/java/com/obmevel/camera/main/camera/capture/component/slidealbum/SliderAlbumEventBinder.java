/*
 * Connects a SliderAlbumComponent to TimeHolder events on the app RxBus, calling its
 * onAlbumSwitched for each one. An atomic bound flag makes bind and unbind each take effect once
 * per cycle, so repeated calls are no-ops and the binder can be bound again after unbinding.
 * Subscriptions are kept in a list so unbinding can dispose all of them.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.capture.component.slidealbum.event.TimeHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SliderAlbumEventBinder<T extends SliderAlbumComponent> implements EventBinder {
    private final ArrayList<Disposable> subscriptions = new ArrayList();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T boundView;

    public void bindEvent(Object component) {
        // The cast throws if the object passed in is not a SliderAlbumComponent.
        this.subscribeEvents((T) (SliderAlbumComponent) component);
    }

    public void subscribeEvents(final T component) {
        if (this.bound.compareAndSet(false, true)) {
            this.boundView = component;
            this.subscriptions.add(RxBus.getDefault().observeWithScheduler(TimeHolder.class, true).subscribe(new Consumer() {
                public void accept(Object t) throws Exception {
                    this.onTimeHolder((TimeHolder)t);
                }

                public void onTimeHolder(TimeHolder t) throws Exception {
                    // Events still delivered after unBindEvent has flipped the flag are dropped
                    // rather than reaching the component.
                    if (SliderAlbumEventBinder.this.bound.get()) {
                        component.onAlbumSwitched(t);
                    }

                }
            }));
        }
    }

    public void unBindEvent() {
        if (this.bound.compareAndSet(true, false)) {
            if (this.subscriptions != null) {
                for(int i = 0; i < this.subscriptions.size(); ++i) {
                    Disposable subscription = this.subscriptions.get(i);
                    // Already-disposed subscriptions are skipped, and the list is cleared
                    // afterwards so the next bind starts empty.
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }

                this.subscriptions.clear();
            }

            this.boundView = null;
        }
    }

}

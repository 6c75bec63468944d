/*
 * Subscribes a GuideShootComponent to GuideShootEvent posts on RxBus and disposes the subscription
 * on unbind. The bound flag is switched with compareAndSet, so attach and unBindEvent each take
 * effect once per cycle and repeated binds add no second subscription.
 */
package com.obmevel.camera.main.camera.capture.component.guideshoot;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RxEventBinder<T extends GuideShootComponent> implements EventBinder {
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    private T target;
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override public void bindEvent(Object target) {
        // The cast erases to GuideShootComponent, so any other target throws ClassCastException
        // here.
        attach((T) target);
    }

    public void attach(final T component) {
        if (bound.compareAndSet(false, true)) {
            target = component;
            disposables.add(RxBus.getDefault().observeWithScheduler(GuideShootEvent.class, true).subscribe(new Consumer() {
                @Override public void accept(Object o) throws Exception {
                    onEvent((GuideShootEvent) o);
                }

                public void onEvent(GuideShootEvent event) throws Exception {
                    // Checked on each event, so events that arrive after unBindEvent flips the
                    // flag are dropped.
                    if (bound.get()) {
                        component.onGuideEvent(event);
                    }
                }
            }));
        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                // Clearing the list lets a later attach start with no old subscriptions.
                disposables.clear();
            }
            target = null;
        }
    }
}

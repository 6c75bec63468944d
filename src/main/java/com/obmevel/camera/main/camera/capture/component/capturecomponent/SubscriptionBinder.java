/*
 * Subscribes a CaptureComponent to guide progress events on the app's RxBus and cancels that
 * subscription on demand. The AtomicBoolean lets only the first bindTarget subscribe and only the
 * next unBindEvent dispose, and each event is forwarded only while still bound.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideProgressEvent;
import com.yy.android.sniper.api.event.EventBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubscriptionBinder<T extends CaptureComponent> implements EventBinder {

    private final ArrayList<Disposable> disposables = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T target;

    @Override
    public void bindEvent(Object target) {
        // A target that is not a CaptureComponent fails this cast.
        bindTarget((T) target);
    }

    public void bindTarget(T target) {
        if (bound.compareAndSet(false, true)) {
            this.target = target;
            disposables.add(RxBus.getDefault().observeWithScheduler(GuideProgressEvent.class, true)
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object event) throws Exception {
                            onEvent((GuideProgressEvent) event);
                        }

                        public void onEvent(GuideProgressEvent event) throws Exception {
                            // Events arriving after unbinding are dropped by this check.
                            if (bound.get()) target.onAlphaEvent(event);
                        }
                    }));

        }
    }

    @Override
    public void unBindEvent() {
        // Disposes each live subscription and clears the list, so a later bind starts empty.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int index = 0; index < disposables.size(); index++) {
                    Disposable disposable = disposables.get(index);
                    if (!disposable.isDisposed()) disposable.dispose();
                }
                disposables.clear();
            }
            this.target = null;
        }
    }
}

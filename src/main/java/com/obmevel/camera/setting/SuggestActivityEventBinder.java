/*
 * Subscribes a SuggestActivity to SuggestFinishEvent posts from RxBus and forwards each event to
 * its onFinishEvent while bound. The atomic bound flag makes bindActivity subscribe only once per
 * binding, and unBindEvent dispose every subscription so a later bind can start over.
 */
package com.obmevel.camera.setting;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.event.SuggestFinishEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SuggestActivityEventBinder<T extends SuggestActivity> implements EventBinder {

    /**
     * Holds the subscription so unBindEvent can dispose it.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    private final AtomicBoolean bound = new AtomicBoolean(false);

    private T activity;

    @Override
    public void bindEvent(Object target) {
        SuggestActivity suggestActivity = (SuggestActivity)target;
        // Unchecked cast; any target that is not a SuggestActivity fails on the cast in the line
        // above.
        bindActivity((T)suggestActivity);
    }

    public void bindActivity(final T suggestActivity) {
        // Only the first call after construction or after an unbind subscribes; repeated binds are
        // ignored.
        if (bound.compareAndSet(false, true)) {
            activity = suggestActivity;

            disposables.add(RxBus.getDefault().observeWithScheduler(SuggestFinishEvent.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object event) throws Exception {
                    this.onEventReceived((SuggestFinishEvent)event);
                }

                public void onEventReceived(SuggestFinishEvent event) throws Exception {
                    // Events delivered after unbind are dropped instead of reaching the activity.
                    if (bound.get()) {
                        suggestActivity.onFinishEvent(event);
                    }
                }
            }));
        }
    }

    @Override
    public void unBindEvent() {
        T clearActivity;
        // Runs only if currently bound, then resets the flag so bindActivity can subscribe again.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                disposables.clear();
            }

            clearActivity = null;
            activity = clearActivity;
        }
    }
}

/*
 * Subscribes a PhotoListPresenter to two RxBus streams: PairHolder events go to
 * onCaptureStateChanged and CountHolder events to onSelectModeChanged. Both subscriptions are made
 * in one bindEvent and disposed in one unBindEvent. An AtomicBoolean guards both calls, so
 * repeated calls in the same state do nothing and a bind after an unbind starts over.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.CountHolder;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoListPresenterBinder<T extends PhotoListPresenter> implements EventBinder {

    private T target;
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object object) {
        // The object must be a PhotoListPresenter, or the cast fails here.
        subscribeTarget((T) object);
    }

    public void subscribeTarget(final T target) {
        if (bound.compareAndSet(false, true)) {
            Disposable subscription;
            this.target = target;
            subscription = RxBus.getDefault().observeWithScheduler(PairHolder.class, true).
                    subscribe(pairHolder -> {
                        // Both handlers check the flag, so events still queued after an unbind are
                        // dropped.
                        if (bound.get()) {
                            target.onCaptureStateChanged(pairHolder);
                        }
                    });
            subscriptions.add(subscription);

            // The second stream reuses the same local variable; each disposable is stored before
            // it is replaced, so both are disposed later.
            subscription = RxBus.getDefault().observeWithScheduler(CountHolder.class, true).
                    subscribe(countHolder -> {
                        if (bound.get()) {
                            target.onSelectModeChanged(countHolder);
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    @Override
    public void unBindEvent() {
        // Disposes each live subscription, clears the list and drops the target.
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                subscriptions.clear();
            }
            target = null;
        }
    }
}

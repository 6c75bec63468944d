/*
 * Forwards each AlbumRef posted on the RxBus to AlbumPresenter.onAlbumChanged. An AtomicBoolean
 * lets only the first bindEvent subscribe and only the first unBindEvent after it dispose, and
 * further calls in the same state do nothing. A bind after an unbind subscribes anew.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.AlbumRef;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumPresenterBinder<T extends AlbumPresenter> implements EventBinder {

    private T target;
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object object) {
        // The argument must be an AlbumPresenter, or the cast fails here.
        subscribeTarget((T) object);
    }

    public void subscribeTarget(final T target) {
        if (bound.compareAndSet(false, true)) {
            Disposable subscription;

            this.target = target;
            subscription = RxBus.getDefault().observeWithScheduler(AlbumRef.class, true).
                    subscribe(ref -> {
                        // Drops events still queued after unBindEvent cleared the flag; the lambda
                        // keeps the parameter, so nulling the field alone would not stop calls.
                        if (bound.get()) {
                            target.onAlbumChanged(ref);
                        }
                    });
            subscriptions.add(subscription);

        }
    }

    @Override
    public void unBindEvent() {
        // Disposes each live subscription and clears the list so that a later bind starts empty;
        // the target is dropped last.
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

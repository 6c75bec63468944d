/*
 * Forwards each UserInfoHolder posted on the RxBus to UserInfoPresenter.onUserInfoChanged. An
 * AtomicBoolean lets only the first bindEvent subscribe and the first unBindEvent after it
 * dispose, so duplicate calls change nothing. Unbinding disposes the subscription, after which a
 * new bindEvent can subscribe again.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.baseapi.service.user.UserInfoHolder;
import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserInfoPresenterBinder<T extends UserInfoPresenter> implements EventBinder {

    private T target;
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object object) {
        // The object must be a UserInfoPresenter, or the cast fails here.
        subscribeTarget((T) object);
    }

    public void subscribeTarget(final T target) {
        if (bound.compareAndSet(false, true)) {
            Disposable subscription;

            this.target = target;
            subscription = RxBus.getDefault().observeWithScheduler(UserInfoHolder.class, true).
                    subscribe(holder -> {
                        // Drops events still queued once the flag is cleared; the lambda keeps the
                        // parameter, so nulling the field alone would not stop calls.
                        if (bound.get()) {
                            target.onUserInfoChanged(holder);
                        }
                    });
            subscriptions.add(subscription);

        }
    }

    @Override
    public void unBindEvent() {
        // Disposes every live subscription, empties the list so a later bind starts clean, and
        // drops the target.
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

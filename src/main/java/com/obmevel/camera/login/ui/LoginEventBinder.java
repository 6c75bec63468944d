/*
 * Connects a LoginActivity to login events on the shared RxBus. bindEvent or bindActivity
 * subscribes for PlatformAccountHolder events and forwards them to the activity's onLoginEvent
 * while bound. unBindEvent disposes the subscription and drops the activity reference. The bound
 * flag makes repeated calls harmless, and after an unbind a fresh bind is allowed again.
 */
package com.obmevel.camera.login.ui;

import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presenter - View 事件绑定实现类
 * 用于LoginActivity
 */
public class LoginEventBinder<T extends LoginActivity> implements EventBinder {

    private T activity;
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    /**
     * Switched only through compareAndSet, so repeated or concurrent bind and unbind calls each
     * take effect once per state change.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object o) {
        // The cast is unchecked; an object that is not a T fails only when it is used as one.
        T activity = (T) o;
        bindActivity(activity);
    }

    public void bindActivity(final T activity) {
        // Only the first bind after construction or after an unbind subscribes; later calls while
        // bound do nothing.
        if (bound.compareAndSet(false, true)) {
            this.activity = activity;
            Disposable subscription = RxBus.getDefault().observeWithScheduler(PlatformAccountHolder.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleLoginEvent((PlatformAccountHolder) o);
                }

                public void handleLoginEvent(PlatformAccountHolder event) throws Exception {
                    // Drops events that arrive after unBindEvent, since the callback holds the
                    // captured activity parameter rather than the field that unbind clears.
                    if (bound.get()) {
                        activity.onLoginEvent(event);
                    }
                }
            });

            subscriptions.add(subscription);

        }
    }


    @Override
    public void unBindEvent() {
        // Only a bound binder tears down; disposing each stored subscription stops deliveries, and
        // clearing the list stops a later unbind from touching them again.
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
            activity = null;
        }
    }
}

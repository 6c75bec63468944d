/*
 * Connects an ApiChannel to the app-wide RxBus, so that while bound every LoginEvent and
 * LogoutEvent reaches the channel's onLoginEvent or onLogoutEvent. bind and unBindEvent switch an
 * atomic flag, so each one subscribes or disposes only once per cycle. After unbinding, the binder
 * can be bound again.
 */
package com.obmevel.jswebview.web.js.bridge;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.LoginEvent;
import com.garvato.core.ent.event.LogoutEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiChannelEventBinder<T extends ApiChannel> implements EventBinder {

    //region member
    private T channel;

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();

    /**
     * Flipped with compareAndSet by bind and unBindEvent, so a repeated bind or unbind does
     * nothing.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    //region event binder
    @Override
    public void bindEvent(Object object) {
        // Unchecked cast; an object that is not an ApiChannel throws ClassCastException.
        bind((T)object);
    }

    @Override
    public void unBindEvent() {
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

            channel = null;
        }
    }

    //region bind
    public void bind(T channel) {
        if (bound.compareAndSet(false, true)) {
            this.channel = channel;

            subscriptions.add(RxBus.getDefault().observeWithOptions(LoginEvent.class, true, true).subscribe(new Consumer<LoginEvent>() {
                @Override
                public void accept(LoginEvent o) throws Exception {
                    handleLoginEvent(o);
                }

                public void handleLoginEvent(LoginEvent o) throws Exception {
                    // Here channel is bind's parameter, captured at subscribe time. The bound
                    // check stops forwarding once unBindEvent has run.
                    if(bound.get()) {
                        channel.onLoginEvent(o);
                    }
                }
            }));

            subscriptions.add(RxBus.getDefault().observeWithOptions(LogoutEvent.class, true, true).subscribe(new Consumer<LogoutEvent>() {
                @Override
                public void accept(LogoutEvent o) throws Exception {
                    handleLogoutEvent(o);
                }

                public void handleLogoutEvent(LogoutEvent o) throws Exception {
                    if(bound.get()) {
                        channel.onLogoutEvent(o);
                    }
                }
            }));


        }
    }
}

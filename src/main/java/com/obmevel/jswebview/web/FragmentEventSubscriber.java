/*
 * Subscribes one WebViewFragment to three RxBus event streams and forwards each event to a
 * fragment method: FrameworkEvent to onLoginFail, LoginEvent to onLoginEvent and LogoutEvent to
 * onLogoutEvent. bindEvent and subscribeEvents start the subscriptions and unBindEvent disposes
 * them. The subscribed flag is shared with every consumer, so neither step runs twice and events
 * stop reaching the fragment once unbound. After unBindEvent the same instance can be bound again.
 */
package com.obmevel.jswebview.web;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.FrameworkEvent;
import com.garvato.core.ent.event.LoginEvent;
import com.garvato.core.ent.event.LogoutEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * function :     事件监听
 *
 */
public class FragmentEventSubscriber<T extends WebViewFragment> implements EventBinder {

    /**
     * Holds the three subscriptions made by one subscribeEvents call, so unBindEvent can dispose
     * them together.
     */
    private final ArrayList<Disposable> disposables;
    /**
     * Set true by the first subscribeEvents and false by unBindEvent, so a repeated call of either
     * does nothing; the consumers also read it to drop events that arrive after unbinding.
     */
    private final AtomicBoolean subscribed;

    private T webViewFragment;

    public FragmentEventSubscriber() {
        this.disposables = new ArrayList<Disposable>();
        this.subscribed = new AtomicBoolean(false);
    }

    @Override
    public void bindEvent(Object entBasePresenter) {
        // The cast is erased to WebViewFragment, so an argument of any other type fails here with
        // ClassCastException.
        this.subscribeEvents((T) entBasePresenter);
    }

    public void subscribeEvents(final T fragment) {
        // A second call while bound is ignored, so the fragment passed first stays the target;
        // each consumer calls the fragment captured here, not the field.
        if (subscribed.compareAndSet(false, true)) {
            webViewFragment = fragment;
            disposables.add(RxBus.getDefault().observeWithOptions(FrameworkEvent.class, true, true).subscribe(new Consumer<FrameworkEvent>() {
                @Override
                public void accept(FrameworkEvent cFrameworkEvent) throws Exception {
                    onEvent(cFrameworkEvent);
                }
                public void onEvent(FrameworkEvent fRxBusEvent) throws Exception {
                    if (subscribed.get())
                        fragment.onLoginFail(fRxBusEvent);
                }
            }));
            disposables.add(RxBus.getDefault().observeWithOptions(LoginEvent.class, true, true).subscribe(new Consumer<LoginEvent>() {
                @Override
                public void accept(LoginEvent loginEvent) throws Exception {
                    onEvent(loginEvent);
                }

                public void onEvent(LoginEvent fRxBusEvent) throws Exception {
                    if (subscribed.get())
                        fragment.onLoginEvent(fRxBusEvent);
                }
            }));
            disposables.add(RxBus.getDefault().observeWithOptions(LogoutEvent.class, true, true).subscribe(new Consumer<LogoutEvent>() {
                @Override
                public void accept(LogoutEvent logoutEvent) throws Exception {
                    onEvent(logoutEvent);
                }

                public void onEvent(LogoutEvent fRxBusEvent) throws Exception {
                    if (subscribed.get())
                        fragment.onLogoutEvent(fRxBusEvent);
                }
            }));
        }
    }

    @Override
    public void unBindEvent() {
        // Only the call that flips the flag from true to false disposes; entries already disposed
        // are skipped, and the list is cleared for a later rebind.
        if (subscribed.compareAndSet(true, false)) {
            if(disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            webViewFragment = null;
        }
    }
}

/*
 * Forwards PlatformAccountHolder events from RxBus to a BaseFragment's onUserEventReceived while
 * the binder is bound. bindEvent and bindFragment subscribe once, guarded by an atomic flag.
 * unBindEvent disposes the subscriptions and drops the fragment, after which the binder can be
 * bound again.
 */
package com.obmevel.baseui.basecomponent;

import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment版本绑定事件
 *
 */
public class FragmentEventBinder<T extends BaseFragment> implements EventBinder {

    private T fragment;
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    /**
     * Only the false-to-true transition subscribes and only the true-to-false transition tears
     * down, so repeated bind or unbind calls do nothing.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object obj) {
        // An argument that is not a BaseFragment makes this cast throw ClassCastException.
        bindFragment((T) obj);
    }

    public void bindFragment(T fragment) {
        if (bound.compareAndSet(false, true)) {
            this.fragment = fragment;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PlatformAccountHolder.class, true).subscribe(new Consumer<PlatformAccountHolder>() {
                @Override
                public void accept(PlatformAccountHolder o) throws Exception {
                    handleUserEvent(o);
                }

                public void handleUserEvent(PlatformAccountHolder o) throws Exception {
                    // Checks the flag again because an event can arrive after unBindEvent has
                    // cleared the flag and set fragment to null.
                    if (bound.get()) {
                        fragment.onUserEventReceived(o);
                    }
                }
            }));
        }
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
            fragment = null;
        }
    }
}

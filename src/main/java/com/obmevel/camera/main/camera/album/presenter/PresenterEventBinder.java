/*
 * Connects a VideoListPresenter to CountHolder events on RxBus. Binding subscribes and forwards
 * each event to onCountHolderEvent, and unbinding disposes that subscription. The AtomicBoolean
 * lets only the first bind after an unbind take effect, so repeated binds never stack
 * subscriptions, and bind, unbind, bind works again.
 */
package com.obmevel.camera.main.camera.album.presenter;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.CountHolder;
import com.yy.android.sniper.api.event.EventBinder;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PresenterEventBinder<T extends VideoListPresenter> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private T presenter;
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object target) {
        // The cast is unchecked, but T erases to VideoListPresenter, so a target of another class
        // fails here with ClassCastException.
        bindPresenter((T) target);
    }

    public void bindPresenter(final T target) {
        if (bound.compareAndSet(false, true)) {
            presenter = target;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(CountHolder.class, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onCountHolder((CountHolder) o);
                        }

                        public void onCountHolder(CountHolder event) throws Exception {
                            // Drops events that arrive once unBindEvent has cleared the flag; the
                            // handler calls the captured target, not the presenter field.
                            if (bound.get()) {
                                target.onCountHolderEvent(event);
                            }
                        }
                    })
            );

        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed())
                        subscription.dispose();
                }
                subscriptions.clear();
            }
            presenter = null;
        }
    }
}

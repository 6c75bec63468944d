/*
 * Subscribes an AlbumListFragment to PairHolder events on the app's RxBus and forwards them until
 * it is unbound. The atomic flag turns a repeated bind into a no-op and lets unBindEvent dispose
 * the subscriptions once. After that, bind can subscribe again.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumListFragmentEventBinder<T extends AlbumListFragment> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    /**
     * Guards the bind and unbind transitions and also each delivery, so events that arrive after
     * unbinding are dropped.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T fragment;

    @Override
    public void bindEvent(Object target) {
        // T erases to AlbumListFragment, so a target of any other type fails at this cast with a
        // ClassCastException.
        bind((T) target);
    }

    public void bind(T target) {
        if (bound.compareAndSet(false, true)) {
            fragment = target;
            // Both subscriptions observe the same PairHolder class, so each PairHolder posted
            // reaches the fragment twice: once as a refresh event and once as an operation event.
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PairHolder.class, true)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onRefreshEvent((PairHolder) o);
                        }

                        public void onRefreshEvent(PairHolder pairHolder) throws Exception {
                            if (bound.get()) {
                                // The callbacks call the captured target, not the fragment field,
                                // so clearing the field on unbind does not stop delivery; this
                                // bound check does.
                                target.onAlbumRefreshEvent(pairHolder);
                            }
                        }
                    }));
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PairHolder.class, true)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onOperationEvent((PairHolder) o);
                        }

                        public void onOperationEvent(PairHolder pairHolder) throws Exception {
                            if (bound.get()) {
                                target.onAlbumOperationEvent(pairHolder);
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
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                // The list is cleared after disposal so that a later bind starts empty and does
                // not dispose the old entries again.
                subscriptions.clear();
            }
            fragment = null;
        }
    }
}

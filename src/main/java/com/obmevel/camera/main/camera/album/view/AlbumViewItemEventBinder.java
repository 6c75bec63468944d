/*
 * Subscribes an AlbumViewItem to PairHolder events on the app's RxBus and passes each one to its
 * edit-state handler while bound. The atomic flag makes a repeated bind a no-op until unBindEvent
 * disposes the subscription. After that, the item can be bound again.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumViewItemEventBinder<T extends AlbumViewItem> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T viewItem;

    @Override
    public void bindEvent(Object target) {
        // T erases to AlbumViewItem, so a target of any other type fails at this cast with a
        // ClassCastException.
        bind((T) target);
    }

    public void bind(T target) {
        if (bound.compareAndSet(false, true)) {
            viewItem = target;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PairHolder.class, true)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onItemEvent((PairHolder) o);
                        }

                        public void onItemEvent(PairHolder pairHolder) throws Exception {
                            // Events go to the captured target, not the viewItem field, so this
                            // check is what stops delivery after unbinding.
                            if (bound.get()) {
                                target.onEditStateEvent(pairHolder);
                            }
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        // Only the call that flips the flag from true to false disposes the subscription; later
        // unbinds do nothing.
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                // Emptied after disposal so that a rebind starts from an empty list.
                subscriptions.clear();
            }
            viewItem = null;
        }
    }
}

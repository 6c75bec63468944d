/*
 * Connects one ExpressFragment to the RxBus stream of GameItemClickEvent between bindEvent and
 * unBindEvent. Binding stores the fragment and subscribes once. Each event reaches
 * fragment.onGameItemClick only while the bound flag is set. unBindEvent disposes the subscription
 * and drops the fragment, so a later bind can attach again.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.record.game.event.GameItemClickEvent;
import com.yy.android.sniper.api.event.EventBinder;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExpressBinder<T extends ExpressFragment> implements EventBinder {
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Guards both directions through compareAndSet: a second bind does nothing until an unbind,
     * and a second unbind does nothing until a bind.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    private T fragment;

    @Override
    public void bindEvent(Object target) {
        bindFragment((T) target);

    }

    public void bindFragment(final T fragment) {

        if (bound.compareAndSet(false, true)) {
            this.fragment = fragment;
            // The subscription is kept in disposables so unBindEvent can cancel it; without it the
            // subscription would outlive the binding.
            disposables.add(RxBus.getDefault().observeWithScheduler(GameItemClickEvent.class, true)
                .subscribe(new Consumer<GameItemClickEvent>() {
                    @Override
                    public void accept(GameItemClickEvent event) throws Exception {
                        onItemClickEvent(event);
                    }

                    public void onItemClickEvent(GameItemClickEvent event) throws Exception {
                            // Rechecks the flag so that an event delivered after unbinding is
                            // dropped rather than sent to the cleared fragment.
                            if (bound.get()) {
                                fragment.onGameItemClick(event);
                            }
                        }

                })
            );

        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            // Releasing the reference lets the fragment be collected once it is unbound.
            fragment = null;
        }
    }
}

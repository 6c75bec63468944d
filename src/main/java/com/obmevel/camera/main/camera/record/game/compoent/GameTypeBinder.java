/*
 * Routes three RxBus event types to a GameTypeComponent: GameStopEvent goes to onSelectUpdate,
 * GameTypePositionEvent to onItemUpdate, and GameTypeSelectEvent to onScrollToPosition.
 * bindComponent subscribes to all three once, guarded by an atomic flag, and stores their
 * subscriptions. unBindEvent disposes them all and clears the component. Each handler forwards
 * only while bound, so events that arrive after unbinding are dropped. Calls must alternate bind
 * then unbind; a repeated call in the same state does nothing.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.record.game.event.GameStopEvent;
import com.obmevel.camera.main.camera.record.game.event.GameTypePositionEvent;
import com.obmevel.camera.main.camera.record.game.event.GameTypeSelectEvent;
import com.yy.android.sniper.api.event.EventBinder;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameTypeBinder<T extends GameTypeComponent> implements EventBinder {
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Goes from false to true only in bindComponent, and from true to false only in unBindEvent.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    private T component;

    @Override
    public void bindEvent(Object target) {
        bindComponent((T) target);

    }

    public void bindComponent(final T component) {

        // If the binder is already bound, the new component is ignored and the first one keeps
        // receiving events.
        if (bound.compareAndSet(false, true)) {
            this.component = component;
            // The three subscriptions are independent, and each is stored so unBindEvent can
            // dispose it.
            disposables.add(RxBus.getDefault().observeWithScheduler(GameStopEvent.class, true)
                    .subscribe(new Consumer<GameStopEvent>() {
                        @Override
                        public void accept(GameStopEvent event) throws Exception {
                            onStopEvent(event);
                        }

                        public void onStopEvent(GameStopEvent event) throws Exception {
                            // Rechecks the flag so that a stop event arriving after unbinding
                            // never reaches the cleared component.
                            if (bound.get()) {
                                component.onSelectUpdate(event);
                            }
                        }
                    })
            );
            disposables.add(RxBus.getDefault().observeWithScheduler(GameTypePositionEvent.class, true)
                    .subscribe(new Consumer<GameTypePositionEvent>() {
                        @Override
                        public void accept(GameTypePositionEvent event) throws Exception {
                            onPositionEvent(event);
                        }


                        public void onPositionEvent(GameTypePositionEvent event) throws Exception {
                            // Same late-event guard as the other two handlers.
                            if (bound.get()) {
                                component.onItemUpdate(event);
                            }
                        }


                    })
            );
            disposables.add(RxBus.getDefault().observeWithScheduler(GameTypeSelectEvent.class, true)
                    .subscribe(new Consumer<GameTypeSelectEvent>() {
                        @Override
                        public void accept(GameTypeSelectEvent event) throws Exception {
                            onSelectEvent(event);
                        }


                        public void onSelectEvent(GameTypeSelectEvent event) throws Exception {
                            if (bound.get()) {
                                component.onScrollToPosition(event);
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
                // Disposes every stored subscription, skipping any already disposed. It then
                // clears the list so a later bindComponent starts empty instead of piling up stale
                // entries.
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            // Dropping the reference lets the component be collected after unbinding.
            component = null;
        }
    }
}

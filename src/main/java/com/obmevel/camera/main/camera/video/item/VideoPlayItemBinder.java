/*
 * Ties a VideoPlayItemView to the RxBus stream of ToggleState events, so each posted state reaches
 * the view's onPlayStateChanged while it is bound. An AtomicBoolean guards binding, so repeated
 * bind or unbind calls are no-ops. unBindEvent disposes every subscription and clears the view, so
 * a later bindView can subscribe again.
 */
package com.obmevel.camera.main.camera.video.item;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.video.toggle.ToggleState;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoPlayItemBinder<T extends VideoPlayItemView> implements EventBinder {

    private T boundView;

    private final AtomicBoolean bound = new AtomicBoolean(false);

    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public void bindEvent(Object o) {
        // Unchecked cast: the object passed in must be a T, or a ClassCastException is thrown
        // here.
        bindView((T) o);
    }

    public void bindView(T view) {
        // Only the first call after construction or after an unbind subscribes; a second bind
        // while bound is ignored and keeps the original view.
        if (bound.compareAndSet(false, true)) {
            boundView = view;

            final Disposable disposable = RxBus.getDefault()
                    .observeWithScheduler(ToggleState.class, true)
                    .subscribe(new Consumer<ToggleState>() {
                        @Override
                        public void accept(ToggleState playEvent) throws Exception {
                            // Events that arrive after unBindEvent has flipped the flag are
                            // dropped, even if disposal has not yet taken effect.
                            if (bound.get()) {
                                view.onPlayStateChanged(playEvent);
                            }
                        }
                    });
            disposables.add(disposable);

        }
    }

    @Override
    public void unBindEvent() {
        // Runs the teardown once per bind; calling it while unbound does nothing.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable d = disposables.get(i);
                    if (!d.isDisposed()) {
                        d.dispose();
                    }
                }
                disposables.clear();
            }
            boundView = null;
        }
    }
}

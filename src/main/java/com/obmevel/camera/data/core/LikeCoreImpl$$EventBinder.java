/*
 * Routes bus events to a LikeCoreImpl target: bindEvent subscribes once to RxBus for response and
 * error events and keeps both subscriptions, and unBindEvent disposes them. An AtomicBoolean is
 * shared by both methods and by the subscribers. It makes repeated bind or unbind calls do
 * nothing, and it stops delivery once unbound. Responses reach the target's onReceive and errors
 * reach its onError.
 */
package com.obmevel.camera.data.core;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.events.EntErrorEvent;
import com.garvato.core.ent.events.EntResponseEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LikeCoreImpl$$EventBinder<T extends LikeCoreImpl> implements EventBinder<T> {
    /**
     * Holds the two Disposables created in bindEvent so unBindEvent can dispose them; it is
     * cleared on unbind, so a later bind starts empty.
     */
    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList();
    private T target;
    /**
     * True while bound. It is flipped only through compareAndSet, so only the first of several
     * bindEvent calls subscribes, and only the first unBindEvent after it tears down.
     */
    private final AtomicBoolean invoke = new AtomicBoolean(false);

    public LikeCoreImpl$$EventBinder() {
    }

    @Override
    public void bindEvent(final T target) {
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(RxBus.getDefault().register(EntResponseEvent.class, true).subscribe(new Consumer<EntResponseEvent>() {
                @Override
                public void accept(EntResponseEvent event) throws Exception {
                    // The subscriber captures the target parameter, not the field, so clearing the
                    // field on unbind does not stop delivery; this flag check is what drops events
                    // that arrive after unbind.
                    if (LikeCoreImpl$$EventBinder.this.invoke.get()) {
                        target.onReceive(event);
                    }
                }
            }));
            // Errors are registered through registerSync, unlike responses, which matches the sync
            // = true on the target's onError.
            this.mSniperDisposableList.add(RxBus.getDefault().registerSync(EntErrorEvent.class, true, true).subscribe(new Consumer<EntErrorEvent>() {
                @Override
                public void accept(EntErrorEvent event) throws Exception {
                    if (LikeCoreImpl$$EventBinder.this.invoke.get()) {
                        target.onError(event);
                    }
                }
            }));
        }
    }

    @Override
    public void unBindEvent() {
        // After this succeeds the flag is false again, so bindEvent can subscribe afresh.
        if (this.invoke.compareAndSet(true, false)) {
            if (this.mSniperDisposableList != null) {
                for(int i = 0; i < this.mSniperDisposableList.size(); ++i) {
                    Disposable disposable = this.mSniperDisposableList.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                this.mSniperDisposableList.clear();
            }

            this.target = null;
        }
    }
}

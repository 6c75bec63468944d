/*
 * Binds a FavoriteVideoCoreImpl to the RxBus, forwarding EntertainmentEvent to onReceive and
 * EntErrorEvent to onError. An AtomicBoolean tracks whether binding is active. Repeated bindEvent
 * calls do nothing until unBindEvent runs, and unBindEvent disposes both subscriptions and drops
 * the target.
 */
package com.obmevel.camera.data.core;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.EntErrorEvent;
import com.garvato.core.ent.event.EntertainmentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FavoriteVideoCoreImpl$$EventBinder<T extends FavoriteVideoCoreImpl> implements EventBinder<T> {


    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList<>();

    /**
     * True between a successful bind and the next unbind. Both the bind/unbind transitions and
     * each event delivery read it.
     */
    private final AtomicBoolean invoke = new AtomicBoolean(false);
    private T target;

    @Override
    public void bindEvent(T target) {
        // compareAndSet lets only the first caller subscribe, so a second bind cannot add
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().observeWithScheduler(EntertainmentEvent.class, true)
                    .subscribe(new Consumer<EntertainmentEvent>() {
                        @Override
                        public void accept(EntertainmentEvent it) throws Exception {

                            // The consumer uses the bindEvent parameter, not the field, so
                            // clearing the field on unbind does not stop it. This check is what
                            // stops delivery once unbound.
                            if (invoke.get())
                                target.onReceive(it);
                        }
                    }));
            mSniperDisposableList.add(RxBus.getDefault().observeWithScheduler(EntErrorEvent.class, true)
                    .subscribe(new Consumer<EntErrorEvent>() {
                        @Override
                        public void accept(EntErrorEvent it) throws Exception {

                            if (invoke.get())
                                target.onError(it);
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        // Only an active binding is torn down, so calling unbind twice, or before any bind, does
        // nothing.
        if (invoke.compareAndSet(true, false)) {
            if (mSniperDisposableList != null) {
                for (int i = 0; i < mSniperDisposableList.size(); i++) {
                    Disposable it = mSniperDisposableList.get(i);
                    if (!it.isDisposed()) {
                        it.dispose();
                    }
                }
                mSniperDisposableList.clear();
            }
            target = null;
        }
    }

}

/*
 * Routes RxBus events to a SmallVideoCoreImpl owner. bindOwner subscribes to the EntEvent and
 * EntSyncEvent streams and passes each event to the matching onBusEvent overload. unBindEvent
 * disposes both subscriptions and drops the owner. The bound flag makes binding happen once per
 * bind/unbind cycle, so a later bind works again.
 */
package com.obmevel.camera.core;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.EntEvent;
import com.garvato.core.ent.event.EntSyncEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShenquEventBinder<T extends SmallVideoCoreImpl> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private T owner;
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object o) {
        // The cast throws ClassCastException for anything that is not a SmallVideoCoreImpl. The
        // cast to T is unchecked.
        SmallVideoCoreImpl oo = (SmallVideoCoreImpl) o;
        bindOwner((T)oo);
    }

    public void bindOwner(T owner) {
        // compareAndSet lets only the first caller past while the binder is unbound, so repeated
        // binds never add duplicate subscriptions.
        if (!bound.compareAndSet(false, true)) return;
        this.owner = owner;
        //订阅EntEvent事件
        subscriptions.add(RxBus.getDefault().observeWithScheduler(EntEvent.class, true)
                .subscribe(new Consumer<EntEvent>() {
                    @Override
                    public void accept(EntEvent event) throws Exception {
                        // Events already in flight when unBindEvent runs are dropped here. These
                        // consumers use the owner parameter captured at bind time, not the field
                        // that unbind clears.
                        if (bound.get()) {
                            owner.onBusEvent(event);
                        }

                    }
                }));
        //订阅EntSyncEvent事件
        subscriptions.add(RxBus.getDefault().observeWithOptions(EntSyncEvent.class, true, true)
                .subscribe(new Consumer<EntSyncEvent>() {
                    @Override
                    public void accept(EntSyncEvent event) throws Exception {
                        if (bound.get()) {
                            owner.onBusEvent(event);
                        }

                    }
                }));
    }

    @Override
    public void unBindEvent() {
        // Returns without action when not bound, so unbinding twice, or before any bind, is
        // harmless. Resetting the flag first also silences the consumers during disposal.
        if (!bound.compareAndSet(true, false)) return;
        if(subscriptions != null){
            for(int i = 0;i < subscriptions.size();i++){
                Disposable disposable = subscriptions.get(i);
                if(!disposable.isDisposed()){
                    disposable.dispose();
                }
            }
            subscriptions.clear();
        }
        owner = null;
    }

}

/*
 * Connects DeviceModule to RxBus LocationCacheEntry events. attach subscribes once and forwards
 * each entry to onLocationEvent while attached; unBindEvent disposes the subscription and resets
 * the state so the module can be attached again. The AtomicBoolean guards both paths so that only
 * one attachment is active at a time.
 */
package com.obmevel.jswebview.web.js.module;

import com.obmevel.baseapi.location.LocationCacheEntry;
import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:地理位置绑定
 */
public class LocationEventBinder<T extends DeviceModule> implements EventBinder {
    @Override
    public void bindEvent(Object target) {
        attach((T)target);
    }

    @Override
    public void unBindEvent() {
        // Only an attached binder cleans up; repeated calls do nothing.
        if(attached.compareAndSet(true, false)){
            if(subscriptions != null){
                for(int i = 0; i < subscriptions.size(); i++){
                    Disposable subscription = subscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                subscriptions.clear();
            }
            target = null;
        }
    }

    private final ArrayList<Disposable> subscriptions = new ArrayList<Disposable>();
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private T target;

    public void attach(T module){

        if(attached.compareAndSet(false, true)){
            target = module;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(LocationCacheEntry.class,true).subscribe(new Consumer<LocationCacheEntry>() {
                @Override
                public void accept(LocationCacheEntry pushAction) throws Exception {
                    // Entries that arrive after unBindEvent has cleared the flag are ignored.
                    if(attached.get()){
                        module.onLocationEvent(pushAction);
                    }
                }
            }));
        }

    }
}

/*
 * Forwards three RxBus event types to a UiModule: share events to onShareEvent,
 * PlatformAccountHolder updates to onLoginEvent and BindPhoneEvent to onBindPhoneState. attach
 * subscribes to all three once and keeps the Disposables; unBindEvent disposes them, clears the
 * list and drops the target, after which a new attach subscribes again. An AtomicBoolean lets only
 * one attachment be active at a time and mutes callbacks that arrive after unbinding.
 */
package com.obmevel.jswebview.web.js.module;

import com.obmevel.baseapi.service.share.constants.ShareConstants;
import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.jswebview.business.model.BindPhoneEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:UI相关接口事件绑定
 */
public class UiEventBinder<T extends UiModule> implements EventBinder {
    @Override
    public void bindEvent(Object target) {
        attach((T)target);
    }

    @Override
    public void unBindEvent() {
        // Cleanup runs only for the call that flips the flag from attached to detached; other
        // calls return at once.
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

        // Further attach calls while attached are ignored, so each event type keeps a single
        // subscription.
        if(attached.compareAndSet(false, true)){
            target = module;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(ShareConstants.class,true).subscribe(new Consumer<ShareConstants>() {
                @Override
                public void accept(ShareConstants shareEvent) throws Exception {
                    // Events delivered after unBindEvent are dropped here; the same check guards
                    // the other two consumers.
                    if(attached.get()){
                        module.onShareEvent(shareEvent);
                    }
                }
            }));
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PlatformAccountHolder.class,true).subscribe(new Consumer<PlatformAccountHolder>() {
                @Override
                public void accept(PlatformAccountHolder i) throws Exception {
                    if(attached.get()){
                        module.onLoginEvent(i);
                    }
                }
            }));
            // 绑定手机状态
            subscriptions.add(RxBus.getDefault().observeWithOptions(BindPhoneEvent.class,true, true).subscribe(new Consumer<BindPhoneEvent>() {
                @Override
                public void accept(BindPhoneEvent i) throws Exception {
                    if(attached.get()){
                        module.onBindPhoneState(i);
                    }
                }
            }));
        }

    }
}

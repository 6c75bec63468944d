/*
 * Forwards login success, failure and cancellation events from RxBus to one listener implementing
 * UiModule.LoginEventListener. attach subscribes to the three event types once and keeps each
 * Disposable; unBindEvent disposes them, empties the list and drops the target, after which attach
 * can subscribe afresh. The attached flag ties the two together: it allows only one active
 * attachment and makes callbacks that arrive after unbinding do nothing.
 */
package com.obmevel.jswebview.web.js.module;

import com.obmevel.basesdk.RxBus;
import com.garvato.core.ent.event.LoginCancelledEvent;
import com.garvato.core.ent.event.LoginEvent;
import com.garvato.core.ent.event.LoginFailedEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:ent 接口事件绑定
 */
public class EntEventBinder<T extends UiModule.LoginEventListener> implements EventBinder {
    @Override
    public void bindEvent(Object target) {
        // Unchecked cast: the caller must pass an object of the listener type this binder was
        // declared for.
        attach((T)target);
    }

    @Override
    public void unBindEvent() {
        // compareAndSet lets only the first unbind after an attach do the cleanup; later calls, or
        // calls before any attach, return at once.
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

        // A second attach while attached is ignored, even with a different module, so
        // subscriptions are not doubled.
        if(attached.compareAndSet(false, true)){
            target = module;
            subscriptions.add(RxBus.getDefault().observeWithOptions(LoginEvent.class,true, true).subscribe(new Consumer<LoginEvent>() {
                @Override
                public void accept(LoginEvent i) throws Exception {
                    // Checked on each event, so an event delivered after unbinding is dropped.
                    if(attached.get()){
                        module.onLoginSuccess(i);
                    }
                }
            }));

            subscriptions.add(RxBus.getDefault().observeWithOptions(LoginFailedEvent.class,true, true).subscribe(new Consumer<LoginFailedEvent>() {
                @Override
                public void accept(LoginFailedEvent i) throws Exception {
                    if(attached.get()){
                        module.onLoginFailed(i);
                    }
                }
            }));
            subscriptions.add(RxBus.getDefault().observeWithOptions(LoginCancelledEvent.class,true, true).subscribe(new Consumer<LoginCancelledEvent>() {
                @Override
                public void accept(LoginCancelledEvent i) throws Exception {
                    if(attached.get()){
                        module.onLoginCancelled(i);
                    }
                }
            }));


        }

    }
}

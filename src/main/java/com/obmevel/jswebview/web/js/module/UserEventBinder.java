/*
 * Passes UserInfoHolder events from RxBus to a DataModule's onLoginUserChanged while the binder is
 * attached. attach subscribes once and stores the Disposable; unBindEvent disposes it, clears the
 * list and drops the target, which lets a later attach subscribe again. The AtomicBoolean keeps a
 * single active attachment and silences events that arrive after unbinding.
 */
package com.obmevel.jswebview.web.js.module;

import com.obmevel.baseapi.service.user.UserInfoHolder;
import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:个人中心绑定
 */
public class UserEventBinder<T extends DataModule> implements EventBinder {
    @Override
    public void bindEvent(Object target) {
        attach((T)target);
    }

    @Override
    public void unBindEvent() {
        // Only the call that moves the flag from true to false disposes; other calls return
        // without effect.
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

        // Ignored while already attached, so repeated binds do not add subscriptions.
        if(attached.compareAndSet(false, true)){
            target = module;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(UserInfoHolder.class,true).subscribe(new Consumer<UserInfoHolder>() {
                @Override
                public void accept(UserInfoHolder userInfoHolder) throws Exception {
                    if(attached.get()){
                        module.onLoginUserChanged(userInfoHolder);
                    }
                }
            }));
        }

    }
}

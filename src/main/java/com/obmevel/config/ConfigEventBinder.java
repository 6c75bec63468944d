/*
 * Connects a ConfigCore to the bus. bind subscribes to protocol response and protocol error events
 * and forwards each to onConfigReceived or onProtocolError; unBindEvent disposes those
 * subscriptions. An atomic flag lets each of bind and unBindEvent act only on a real state change,
 * so repeated calls do nothing. The forwarders check the same flag, so events that arrive after
 * unbinding are dropped.
 */
package com.obmevel.config;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.ProtocolErrorEvent;
import com.garvato.core.ent.event.ProtocolResponseEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigEventBinder<T extends ConfigCore> implements EventBinder {

    private final ArrayList<Disposable> subscriptions = new ArrayList<>();

    private final AtomicBoolean bound = new AtomicBoolean(false);

    private T core;

    @Override
    public void bindEvent(Object target) {
        // target must be a ConfigCore, otherwise the cast throws ClassCastException.
        bind((T) target);
    }

    public void bind(final T configCore) {
        // compareAndSet lets only the first of several repeated or concurrent calls subscribe, so
        // a core is never subscribed twice.
        if (bound.compareAndSet(false, true)) {
            this.core = configCore;
            /****拉取config*****/
            subscriptions.add(RxBus.getDefault().
                    observeWithScheduler(ProtocolResponseEvent.class, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object event) throws Exception {
                            onEvent((ProtocolResponseEvent) event);
                        }

                        public void onEvent(ProtocolResponseEvent e) throws Exception {
                            // Dropped once unbinding has cleared the flag, even before the
                            // subscription is disposed.
                            if (bound.get()) {
                                configCore.onConfigReceived(e);
                            }
                        }
                    }));
            /****config 协议因为某种原因拉取失败*****/
            subscriptions.add(RxBus.getDefault().
                    observeWithOptions(ProtocolErrorEvent.class, true, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object event) throws Exception {
                            onEvent((ProtocolErrorEvent) event);
                        }

                        public void onEvent(ProtocolErrorEvent e) throws Exception {
                            if (bound.get()) {
                                configCore.onProtocolError(e);
                            }
                        }
                    }));
        }
    }


    @Override
    public void unBindEvent() {
        // Clears the flag, so a later bind subscribes again with fresh subscriptions.
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    if (!subscriptions.get(i).isDisposed()) {
                        subscriptions.get(i).dispose();
                    }
                }
                subscriptions.clear();
            }
            core = null;
        }
    }
}

/*
 * Subscribes a UserProfileImpl to EntertainmentEvent, LogoutEvent and KickOffEvent on RxBus and
 * forwards each event to the matching profile method. It keeps the Disposables so unBindEvent can
 * cancel them. One AtomicBoolean guards both sides: only the first bind since the last unbind
 * subscribes, and only the first unbind after a bind disposes. Each consumer also checks the flag,
 * so events delivered after unbinding starts are dropped. Binding again after an unbind creates
 * fresh subscriptions.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.obmevel.basesdk.RxBus;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.EntertainmentEvent;
import com.garvato.core.ent.event.KickOffEvent;
import com.garvato.core.ent.event.LogoutEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 事件监听绑定者，用来建立整个模块的事件关联，防止内存泄露后续可以做到解绑事件的作用
 */
public class UserEventBinder<T extends UserProfileImpl> implements EventBinder {
    /**
     * Set on bind and cleared on unbind; the consumers use the captured profile parameter, not
     * this field.
     */
    private T host;

    /**
     * Holds the three subscriptions of the current binding and is emptied on unbind, so the next
     * bind starts with an empty list.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<Disposable>();

    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object host) {
        // T erases to UserProfileImpl, so a host of any other type throws ClassCastException here
        // before anything is subscribed.
        subscribeEvents((T) host);
    }

    public void subscribeEvents(final T profile) {
        // compareAndSet makes a second call while bound a no-op, so each event type is never
        // subscribed twice.
        if (bound.compareAndSet(false, true)) {
            host = profile;

            disposables.add(RxBus.getDefault().observeWithScheduler(EntertainmentEvent.class, true)
                    .subscribe(new Consumer<EntertainmentEvent>() {
                        @Override
                        public void accept(EntertainmentEvent entertainmentEvent) throws Exception {
                            handleLoginEvent(entertainmentEvent);
                        }

                        public void handleLoginEvent(EntertainmentEvent event) throws Exception {
                            // Re-checking the flag drops an event that arrives after unBindEvent
                            // has flipped it, even if disposal has not finished yet.
                            if (bound.get()) {
                                profile.onLoginStateEvent(event);
                            }
                        }
                    })
            );

            disposables.add(RxBus.getDefault().observeWithOptions(LogoutEvent.class, true, true)
                    .subscribe(new Consumer<LogoutEvent>() {
                        @Override
                        public void accept(LogoutEvent logoutEvent) throws Exception {
                            handleLogoutEvent(logoutEvent);
                        }

                        public void handleLogoutEvent(LogoutEvent event) throws Exception {
                            if (bound.get()) {
                                profile.onLogout(event);
                            }
                        }
                    })
            );

            disposables.add(RxBus.getDefault().observeWithOptions(KickOffEvent.class, true, true)
                    .subscribe(new Consumer<KickOffEvent>() {
                        @Override
                        public void accept(KickOffEvent kickEvent) throws Exception {
                            handleKickOffEvent(kickEvent);
                        }

                        public void handleKickOffEvent(KickOffEvent event) throws Exception {
                            if (bound.get()) {
                                profile.onKickOff(event);
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void unBindEvent() {
        // Only a bound binder tears down, so repeated unbind calls do nothing.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    // Already-disposed subscriptions are skipped rather than disposed again.
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            host = null;
        }
    }
}

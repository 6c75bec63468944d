/*
 * Tests EventPublishRelay without Android. Subscribers attach through filter with an
 * EventPredictable naming an event class, and accept pushes events to them synchronously within
 * the call. The LoginEvt, LogoutEvt and SubLoginEvt fixtures let the first test show that a
 * subclass instance is not delivered to the parent's subscriber. Further tests cover disposal
 * after an event, disposal from inside onSubscribe, and wrapping the relay in
 * EventFlowableFromObservable with backpressure buffers before converting back to an Observable.
 */
package com.yy.mobile.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The event bus relay: each subscriber chain is filed under the event class its filter names and gets
 * only events of exactly that class, on the plain path and on the buffered Flowable path.
 */
public class EventPublishRelayTest {

    static class LoginEvt {
        final long uid;

        LoginEvt(long uid) {
            this.uid = uid;
        }
    }

    static class LogoutEvt {
    }

    /**
     * Subclass of LoginEvt, used to show that filtering goes by exact class and leaves it out.
     */
    static class SubLoginEvt extends LoginEvt {
        SubLoginEvt() {
            super(0);
        }
    }

    @Test
    public void subscribersGetOnlyTheirEventClass() {
        EventPublishRelay<Object> relay = EventPublishRelay.create();
        final List<Object> logins = new ArrayList<>();
        final List<Object> logouts = new ArrayList<>();
        relay.filter(new EventPredictable(LoginEvt.class)).cast(LoginEvt.class).subscribe(new Consumer<LoginEvt>() {
            @Override
            public void accept(LoginEvt e) {
                logins.add(e);
            }
        });
        relay.filter(new EventPredictable(LogoutEvt.class)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object e) {
                logouts.add(e);
            }
        });

        relay.accept(new LoginEvt(7));
        relay.accept(new LogoutEvt());
        // Not delivered to the LoginEvt subscriber, so logins stays at one.
        relay.accept(new SubLoginEvt());

        assertEquals(1, logins.size());
        // The single delivered login is the first one, carrying uid 7.
        assertEquals(7, ((LoginEvt) logins.get(0)).uid);
        assertEquals(1, logouts.size());
    }

    @Test
    public void disposedSubscriberGetsNothingMore() {
        EventPublishRelay<Object> relay = EventPublishRelay.create();
        final List<Object> got = new ArrayList<>();
        Disposable d = relay.filter(new EventPredictable(LogoutEvt.class)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object e) {
                got.add(e);
            }
        });
        relay.accept(new LogoutEvt());
        d.dispose();
        // Sent after dispose, so the count stays at one.
        relay.accept(new LogoutEvt());
        assertEquals(1, got.size());
    }

    @Test
    public void firstSubscriberDisposedInOnSubscribeIsNotAdded() {
        EventPublishRelay<Object> relay = EventPublishRelay.create();
        final List<Object> got = new ArrayList<>();
        relay.filter(new EventPredictable(LogoutEvt.class)).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposed inside onSubscribe, before any event is sent, so the later accept must
                // not reach onNext.
                d.dispose();
            }

            @Override
            public void onNext(Object e) {
                got.add(e);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        relay.accept(new LogoutEvt());
        assertEquals(0, got.size());
    }

    @Test
    public void bufferedFlowablePathDeliversByEventClass() {
        EventPublishRelay<Object> relay = EventPublishRelay.create();
        Flowable<Object> flowable = new EventFlowableFromObservable<>(relay);
        final List<Object> logins = new ArrayList<>();
        // The first buffer is unbounded and the one after the filter holds ten; with three events
        // neither limit is reached.
        flowable.onBackpressureBuffer()
                .filter(new EventPredictable(LoginEvt.class))
                .onBackpressureBuffer(10)
                .cast(LoginEvt.class)
                .toObservable()
                .subscribe(new Consumer<LoginEvt>() {
                    @Override
                    public void accept(LoginEvt e) {
                        logins.add(e);
                    }
                });

        // Filtered out, so two of the three events arrive.
        relay.accept(new LogoutEvt());
        relay.accept(new LoginEvt(1));
        relay.accept(new LoginEvt(2));

        assertEquals(2, logins.size());
        // The subscription made through the Flowable wrapper shows up as an observer on the relay.
        assertTrue(relay.hasObservers());
    }
}

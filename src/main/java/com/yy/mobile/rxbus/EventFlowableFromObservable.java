package com.yy.mobile.rxbus;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A Flowable over an event Observable (the bus relay), without backpressure of its own: the
 * operators after it (onBackpressureBuffer ...) decide what happens to surplus events. The observer
 * it subscribes keeps its subscriber in a field, so the relay can follow the chain to the event
 * filter and file the subscription under that event class.
 */
public final class EventFlowableFromObservable<T> extends Flowable<T> {
    private final Observable<T> upstream;

    public EventFlowableFromObservable(Observable<T> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        // Each subscriber gets its own subscription to the relay.
        upstream.subscribe(new SubscriberObserver<T>(s));
    }

    static final class SubscriberObserver<T> implements Observer<T>, Subscription {
        final Subscriber<? super T> downstream;
        Disposable upstream;

        SubscriberObserver(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // upstream is stored before downstream.onSubscribe, so a cancel made from inside
            // onSubscribe finds the Disposable.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        /**
         * n is not counted; downstream gets events beyond what it asked for unless an
         * onBackpressure operator follows.
         */
        @Override
        public void request(long n) {
            // No backpressure: events are pushed as they come.
        }

        @Override
        public void cancel() {
            // Disposing ends the relay subscription, so no events arrive after cancel.
            upstream.dispose();
        }
    }
}

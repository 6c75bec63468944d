/*
 * Event bus over a relay: post pushes any object into the relay, and each observe variant filters
 * the stream to one event class and casts it. getOrCreate shares buses by name through EventApi
 * before it builds a new one, while the static default bus stays outside that registry. With a
 * positive buffer size, observers go through a Flowable that buffers up to that many events. Zero
 * or less gives a plain filtered Observable. Of the two nested Consumers, one posts a held event
 * to a bus and the other logs a Throwable.
 */
package com.obmevel.basesdk;

import android.util.Log;
import androidx.annotation.NonNull;

import com.jakewharton.rxrelay2.Relay;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.rxbus.EventFlowableFromObservable;
import com.yy.mobile.rxbus.EventPredictable;
import com.yy.mobile.rxbus.EventPublishRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.BackpressureKind;
import io.reactivex.annotations.BackpressureSupport;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureError;
import io.reactivex.plugins.RxJavaPlugins;

public class RxBus{

    /**
     * Buffer bound for observers; zero or below takes the unbuffered path.
     */
    private final int maxBufferSize;
    private final String busName;
    /**
     * Package-private, and DelayedPostConsumer posts straight into it.
     */
    final Relay<Object> relay;

    /**
     * the default bus alias name
     */
    private final static String DEFAULT_BUS_NAME = "Default";

    /**
     * the default bus. The MaxBufferSize is 0.
     */
    private final static RxBus DEFAULT_BUS = new RxBus(0, DEFAULT_BUS_NAME);

    public static RxBus getDefault() {
        return DEFAULT_BUS;
    }

    /**
     * If busName is already registered, that bus is returned and bufferSize is ignored, so
     * getOrCreate(10, n) after getOrCreate(0, n) yields the zero-buffer bus. Otherwise a new bus
     * is built and registered.
     */
    public static RxBus getOrCreate(final int bufferSize, @NonNull final String busName) {

        if (EventApi.getPluginBus(busName) != null) {
            return (RxBus) EventApi.getPluginBus(busName);
        } else {
            final RxBus rxBus = new RxBus(bufferSize, busName);
            EventApi.registerPluginBus(busName, rxBus);
            return rxBus;
        }
    }

    private RxBus(final int maxBufferSize, @NonNull final String busName) {
        this.maxBufferSize = maxBufferSize;
        this.busName = busName;
        this.relay = EventPublishRelay.create();
    }

    @Override
    public String toString() {
        return "RxBus{" +
                "MaxBufferSize=" + maxBufferSize +
                ", Name='" + busName + '\'' +
                '}';
    }

    /**
     * Posts an event to the rx bus.
     */
    public void post(Object event) {
        relay.accept(event);
    }

    /**
     * Observes events of the given class.
     */
    public <T> Observable<T> observe(Class<T> eventClass) {
        // A positive size such as 16 wraps the relay as a buffering Flowable, filters and casts
        // it, caps the buffer at 16 and converts back to an Observable.
        if (maxBufferSize > 0) {
            return toFlowable(relay, BackpressureStrategy.BUFFER)
                    .filter(new EventPredictable(eventClass))
                    .onBackpressureBuffer(maxBufferSize )
                    .cast(eventClass)
                    .toObservable();
        } else {
            // Unbuffered path: the relay is filtered by class with EventPredictable, then cast to
            // T.
            return relay.filter(new EventPredictable(eventClass))
                    .cast(eventClass);
        }
    }

    /**
     * Observes events of the given class.
     */
    @Deprecated
    public <T> Observable<T> observeWithScheduler(Class<T> eventClass, boolean onMainThread) {
        // Passes applyScheduler as false, so this always adds a scheduler.
        return observeWithOptions(eventClass, onMainThread, false);
    }


    /**
     * Observes events of the given class.
     * @param applyScheduler {@code true} 如果调用方已经完成线程调度方式
     *                                   这种方式可以避免重复调度问题
     */
    public <T> Observable<T> observeWithOptions(Class<T> eventClass, boolean onMainThread, boolean applyScheduler) {
        Observable<T> observable;
        if (maxBufferSize > 0) {
            observable = toFlowable(relay, BackpressureStrategy.BUFFER)
                    .filter(new EventPredictable(eventClass))
                    .onBackpressureBuffer(maxBufferSize)
                    .cast(eventClass)
                    .toObservable();
        } else {
            observable = relay.filter(new EventPredictable(eventClass))
                    .cast(eventClass);
        }
        // When applyScheduler is true the stream comes back with no scheduler added, and the
        // caller decides threading.
        if (!applyScheduler) {
            if (onMainThread) {
                // observeOn moves delivery to the subscriber onto the Android main thread.
                observable = observable.observeOn(AndroidSchedulers.mainThread());
            } else {
                // Here only the subscription step is scheduled on io, through subscribeOn rather
                // than observeOn.
                observable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        }
        return observable;
    }

    /** Same as {@link #observeWithScheduler}: the name the generated event binders call. */
    public <T> Observable<T> register(Class<T> eventClass, boolean onMainThread) {
        // register(c, true) gives the same stream as observeWithOptions(c, true, false).
        return observeWithScheduler(eventClass, onMainThread);
    }

    /** Same as {@link #observeWithOptions}: the name the generated event binders call. */
    public <T> Observable<T> registerSync(Class<T> eventClass, boolean onMainThread, boolean applyScheduler) {
        return observeWithOptions(eventClass, onMainThread, applyScheduler);
    }

    /* Wraps the relay as a Flowable using the given backpressure strategy. */
    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @BackpressureSupport(BackpressureKind.SPECIAL)
    private <T> Flowable<T> toFlowable(Relay<T> source, BackpressureStrategy mode) {
        // Raw type lets every branch return as Flowable<T>. The mode picks the backpressure
        // operator, and the default branch, reached by BUFFER, buffers without a bound.
        Flowable flowable = new EventFlowableFromObservable<>(source);
        switch (mode) {
            case DROP:
                return flowable.onBackpressureDrop();
            case LATEST:
                return flowable.onBackpressureLatest();
            case MISSING:
                  // MISSING adds no backpressure operator.
                  return flowable;
            case ERROR:
                // ERROR wraps the flowable so it signals an error when downstream falls behind,
                // routed through the RxJavaPlugins assembly hook.
                return RxJavaPlugins.onAssembly(new FlowableOnBackpressureError(flowable));
            default: // Case BUFFER:
                return flowable.onBackpressureBuffer();
        }
    }

    /* Delay post implementation of Rx bus. */
    static class DelayedPostConsumer implements Consumer<Long> {
        final /* synthetic */ Object event;
        final /* synthetic */ RxBus bus;

        /**
         * Binds a bus to one event; each accept posts that same event again and ignores the Long
         * it receives.
         */
        DelayedPostConsumer(RxBus this$0, Object obj) {
            this.bus = this$0;
            this.event = obj;
        }

        public void publishDelayed(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
            this.bus.relay.accept(this.event);
        }

        @Override
        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
            publishDelayed(aLong);
        }
    }

    /**
     * Logs the throwable at error level under tag RxBus and does not rethrow it.
     */
    static class DelayedPostFailureLogger implements Consumer<Throwable> {

        DelayedPostFailureLogger() {
        }

        public void logDelayFailure(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            Log.e("RxBus", "Post Delay failed.", throwable);
        }

        @Override
        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            logDelayFailure(throwable);
        }
    }
}

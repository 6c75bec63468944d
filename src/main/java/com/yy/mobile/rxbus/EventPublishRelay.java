/*
 * A relay that keeps its observers in separate arrays keyed by event class, and delivers each
 * accepted value only to the array registered under that value's exact runtime class. Subscribing
 * wraps the observer in a PublishDisposable, calls onSubscribe, then registers it under the class
 * from getEventClass; disposing removes it again. Arrays are replaced whole with compareAndSet, so
 * accept iterates a stable snapshot without locking while subscribers come and go.
 */
package com.yy.mobile.rxbus;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventPublishRelay<T> extends Relay<T> {

    private static final String TAG = "EventPublishRelay";
    /** Shared empty subscriber array. */
    private static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    /**
     * One atomic array reference per event class; entries are created lazily and are never removed
     * from the map.
     */
    private final Map<Class<?>, AtomicReference<PublishDisposable<T>[]>> subscribers = new ConcurrentHashMap<>();

    /**
     * Creates a new {@link EventPublishRelay} instance to act as both a subscriber and source.
     * @param <T> the type of item the Relay will emit
     * @return the new {@link EventPublishRelay} instance
     */
    public static <T> EventPublishRelay<T> create() {
        return new EventPublishRelay<>();
    }

    private EventPublishRelay() {
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        PublishDisposable<T> ps = new PublishDisposable<>(t, this);
        t.onSubscribe(ps);
        add(getEventClass(t), ps);
        // The observer may dispose inside onSubscribe, before it was added; removing it afterwards
        // keeps a disposed wrapper out of the array.
        if (ps.isDisposed()) {
            remove(ps);
        }
    }

    // Creates the subscriber array reference for the event class if needed and adds the subscriber to it
    private void add(Class<?> source, PublishDisposable<T> ps) {
        AtomicReference<PublishDisposable<T>[]> arr = subscribers.get(source);
        if (arr == null) {
            // Double-checked creation, so two first subscribers for one class share a single array
            // reference instead of one put overwriting the other's.
            synchronized (subscribers) {
                arr = subscribers.get(source);
                if (arr == null) {
                    arr = new AtomicReference<>(EMPTY);
                    subscribers.put(source, arr);
                }
            }
        }
        add(arr, ps);
    }

    // Adds a subscriber to the array atomically
    private void add(AtomicReference<PublishDisposable<T>[]> arrayRef, PublishDisposable<T> ps) {
        // Copy-and-swap retry: if another thread replaced the array between get and compareAndSet,
        // the copy is rebuilt from the newer array.
        for (;;) {
            PublishDisposable<T>[] a = arrayRef.get();
            int len = a.length;
            PublishDisposable<T>[] b = new PublishDisposable[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = ps;
            if (arrayRef.compareAndSet(a, b)) {
                break;
            }
        }
    }

    // Removes the subscriber from the array of its event class atomically
    void remove(PublishDisposable<T> ps) {
        // Looks up the array by the wrapped observer's event class; a class that was never
        // registered gives null, which the overload below ignores.
        remove(subscribers.get(getEventClass(ps.actual)), ps);
    }

    private void remove(AtomicReference<PublishDisposable<T>[]> arrayRef, PublishDisposable<T> ps) {
        if (arrayRef == null) {
            return;
        }
        for (;;) {
            PublishDisposable<T>[] a = arrayRef.get();
            // Identity check against the shared empty array ends early when there is nothing to
            // remove.
            if (a == EMPTY) {
                return;
            }

            int len = a.length;

            int j = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            PublishDisposable<T>[] b;

            // Removing the last entry reuses EMPTY; otherwise, e.g. removing index 1 from length 3
            // copies index 0, then index 2 into slot 1.
            if (len == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[len - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }
            if (arrayRef.compareAndSet(a, b)) {
                break;
            }
        }
    }

    @Override
    public void accept(T t) {
        if (t == null) {
            throw new NullPointerException("value == null");
        }

        // Exact class lookup: a value of a subclass does not reach observers registered under its
        // superclass.
        AtomicReference<PublishDisposable<T>[]> arrayRef = subscribers.get(t.getClass());
        if (arrayRef != null) {
            // The snapshot is read once, so subscribers added during the loop miss this value, and
            // ones disposed during it are skipped by the flag check in onNext.
            PublishDisposable[] s = arrayRef.get();

            for (PublishDisposable<T> ps : s) {
                ps.onNext(t);
            }
        }
    }

    @Override
    public boolean hasObservers() {
        // True once any event class has been registered; map entries stay even after their arrays
        // become empty.
        return subscribers.size() != 0;
    }

    /**
     * Wraps the actual subscriber and removes itself from the current
     * subscribers array when disposed.
     *
     * @param <T> the value type
     */
    static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 3562861878281475070L;
        /** The actual subscriber. */
        final Observer<? super T> actual;
        /** The relay state. */
        final EventPublishRelay<T> parent;

        PublishDisposable(Observer<? super T> actual, EventPublishRelay<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        void onNext(T t) {
            // The AtomicBoolean value is the disposed flag, so a disposed wrapper still in a
            // snapshot drops the value.
            if (!get()) {
                actual.onNext(t);
            }
        }

        @Override
        public void dispose() {
            // compareAndSet makes dispose idempotent: only the first call removes the wrapper.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }

    /**
     * Resolves the class through two helpers, consulting the second only when the first returns
     * null.
     */
    public <T> Class<?> getEventClass(Observer<? super T> observer) {
        Class<?> clazz = e.a(observer);
        if (clazz == null){
            clazz = io.reactivex.internal.operators.flowable.e.a(observer);
        }
        return clazz;
    }
}

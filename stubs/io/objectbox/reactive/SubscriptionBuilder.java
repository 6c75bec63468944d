// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.reactive;

/**
 * Builds a subscription to a publisher (a query): where the data is delivered (a Scheduler, else on the thread
 * that wrote), who gets errors, and whether the current value comes at once. By default an observer gets the data
 * after each change only; b() asks for the current value to be delivered first as well.
 */
public class SubscriptionBuilder<T> {
    private final DataPublisher<T> publisher;
    private final Object publisherParam;
    private Scheduler scheduler;
    private ErrorObserver errorObserver;
    private boolean initialValue;

    public SubscriptionBuilder(DataPublisher<T> publisher, Object param) {
        this.publisher = publisher;
        this.publisherParam = param;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        if (this.scheduler != null) {
            throw new IllegalStateException("Only one scheduler allowed");
        }
        this.scheduler = scheduler;
        return this;
    }

    public SubscriptionBuilder<T> onError(ErrorObserver errorObserver) {
        if (this.errorObserver != null) {
            throw new IllegalStateException("Only one errorObserver allowed");
        }
        this.errorObserver = errorObserver;
        return this;
    }

    /** Deliver the current value at once too, before any change. */
    public SubscriptionBuilder<T> b() {
        initialValue = true;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Delivery delivery = new Delivery(observer);
        publisher.subscribe(delivery, publisherParam);
        // The current value goes out only after b(); ObjectBox sends it by default and skips it
        // only after onlyChanges().
        if (initialValue) {
            publisher.publishSingle(delivery, publisherParam);
        }
        return delivery;
    }

    private class Delivery implements DataObserver<T>, ErrorObserver, DataSubscription {
        private final DataObserver<T> observer;
        private volatile boolean canceled;

        Delivery(DataObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onData(T data) {
            if (canceled) {
                return;
            }
            if (scheduler != null) {
                scheduler.run(this::deliver, data);
            } else {
                deliver(data);
            }
        }

        private void deliver(T data) {
            if (canceled) {
                return;
            }
            try {
                observer.onData(data);
            } catch (RuntimeException | Error e) {
                onError(e);
            }
        }

        @Override
        public void onError(Throwable th) {
            if (canceled) {
                return;
            }
            if (errorObserver == null) {
                throw new RuntimeException("Observer failed without an ErrorObserver set", th);
            }
            if (scheduler != null) {
                scheduler.run(errorObserver::onError, th);
            } else {
                errorObserver.onError(th);
            }
        }

        @Override
        public synchronized void cancel() {
            if (!canceled) {
                canceled = true;
                publisher.unsubscribe(this, publisherParam);
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}

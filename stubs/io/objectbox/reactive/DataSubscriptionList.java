// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.reactive;

import java.util.ArrayList;
import java.util.List;

/** Holds subscriptions to cancel them together. The shrunk names a(...) delegate to the real ones. */
public class DataSubscriptionList implements DataSubscription {
    private final List<DataSubscription> subscriptions = new ArrayList<>();
    private boolean canceled;

    public synchronized void add(DataSubscription subscription) {
        subscriptions.add(subscription);
        canceled = false;
    }

    /** add(DataSubscription) under the name shrunk callers use. */
    public void a(DataSubscription subscription) {
        add(subscription);
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        for (DataSubscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }

    /** cancel() under the name shrunk callers use. */
    public void a() {
        cancel();
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized int getActiveSubscriptionCount() {
        return subscriptions.size();
    }
}

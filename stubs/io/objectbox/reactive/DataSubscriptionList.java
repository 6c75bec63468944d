// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.reactive;

import java.util.ArrayList;
import java.util.List;

/** Holds subscriptions to cancel them together. */
public class DataSubscriptionList implements DataSubscription {
    private final List<DataSubscription> subscriptions = new ArrayList<>();
    private boolean canceled;

    public synchronized void add(DataSubscription subscription) {
        subscriptions.add(subscription);
        canceled = false;
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        for (DataSubscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized int getActiveSubscriptionCount() {
        return subscriptions.size();
    }
}

// Stand-in for a patch the app's vendor made inside RxJava (not part of RxJava itself): finds the
// event class a subscriber chain is filtered on, for EventPublishRelay's per-class delivery. It
// follows the observer chain (downstream observers, subscribers and predicates) to the first
// predicate that tells its event class (a getEventClass() method), or gives null.
package io.reactivex.internal.operators.observable;

import io.reactivex.Observer;

public final class e {
    private e() {
    }

    public static Class<?> a(Observer<?> observer) {
        return io.reactivex.internal.operators.flowable.e.find(observer, 0, new java.util.IdentityHashMap<Object, Boolean>());
    }
}

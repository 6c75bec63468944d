/*
 * Predicate that accepts an event when it is an instance of the given class, so subclasses and
 * implementers also pass; getEventClass exposes that class.
 */
package com.yy.mobile.rxbus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

public class EventPredictable implements Predicate<Object> {

    private final Class<?> mEventClass;

    public EventPredictable(Class<?> eventClass) {
        mEventClass = eventClass;
    }

    @Override
    public boolean test(@NonNull Object o) throws Exception {
        return mEventClass.isInstance(o);
    }

    public Class<?> getEventClass() {
        return mEventClass;
    }
}

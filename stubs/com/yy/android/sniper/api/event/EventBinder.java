// Stand-in for the sniper event-binding library (com.yy.android.sniper): the interface that the
// generated *EventBinder classes implement; they subscribe the target's methods to RxBus themselves.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}

// Stand-in for the sniper event-binding library (com.yy.android.sniper): an object whose
// @BusEvent methods are bound by its own EventBinder in onEventBind and released in onEventUnBind.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}

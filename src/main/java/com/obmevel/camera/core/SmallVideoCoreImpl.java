/*
 * Small-video core, registered through DartsRegister as the SmallVideoCore implementation. The
 * constructor adds the instance as a CoreManagerBase client. Event wiring goes through a
 * ShenquEventBinder that is created on the first onEventBind and reused afterwards. The binder
 * delivers RxBus events to the two onBusEvent overloads.
 */
package com.obmevel.camera.core;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.garvato.core.ent.event.EntEvent;
import com.garvato.core.ent.event.EntSyncEvent;

@DartsRegister(dependent = SmallVideoCore.class)
public class SmallVideoCoreImpl extends AbstractBaseCore implements SmallVideoCore, EventCompat {

    public static String CORE_TAG = "SmallVideoCoreImpl";

    private int state;

    private EventBinder eventBinder;

    private String label = "";

    public SmallVideoCoreImpl() {
        CoreManagerBase.addClient(this);
    }

    @Override
    public int getState() {
        return state;
    }

    @BusEvent(sync = true)
    public void onBusEvent(EntSyncEvent event) {

    }

    @BusEvent
    public void onBusEvent(EntEvent event) {

    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            // The same binder is kept across cycles. Because it ignores a bind while already
            // bound, a second onEventBind adds no duplicate subscriptions.
            eventBinder = new ShenquEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // The null check covers an unbind that comes before any bind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}

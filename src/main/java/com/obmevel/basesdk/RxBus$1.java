package com.obmevel.basesdk;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/* Delay post implementation of Rx bus. */
class RxBus$1 implements Consumer<Long> {
    /**
     * The event is captured at creation and sent later, unchanged.
     */
    final /* synthetic */ Object event;
    final /* synthetic */ RxBus bus;

    RxBus$1(RxBus this$0, Object obj) {
        this.bus = this$0;
        this.event = obj;
    }

    /**
     * The tick value is ignored; the timer's firing is the trigger.
     */
    public void publishDelayed(@NonNull Long aLong) throws Exception {
        // Goes straight to the relay, same as post.
        this.bus.relay.accept(this.event);
    }

    @Override
    public void accept(@NonNull Long aLong) throws Exception {
        publishDelayed(aLong);
    }
}

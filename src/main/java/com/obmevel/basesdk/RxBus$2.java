package com.obmevel.basesdk;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Error consumer for delayed posts; it logs and swallows the failure.
 */
class RxBus$2 implements Consumer<Throwable> {

    RxBus$2() {
    }

    public void logDelayFailure(@NonNull Throwable throwable) throws Exception {
        // Logging is the only handling, so the failure does not propagate.
        Log.e("RxBus", "Post Delay failed.", throwable);
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        logDelayFailure(throwable);
    }
}

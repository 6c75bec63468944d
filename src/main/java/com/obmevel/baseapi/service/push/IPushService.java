package com.obmevel.baseapi.service.push;

import android.content.Context;

import com.obmevel.baseapi.service.ServiceLifecycle;

public interface IPushService extends ServiceLifecycle {

    /**
     * Second init entry point, separate from start.
     */
    void init2(Context context);
}

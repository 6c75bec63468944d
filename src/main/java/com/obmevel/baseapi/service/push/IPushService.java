package com.obmevel.baseapi.service.push;

import android.content.Context;

import com.obmevel.baseapi.service.ServiceLifecycle;

public interface IPushService extends ServiceLifecycle {

    /**
     * Init entry point, separate from start.
     */
    void init(Context context);
}

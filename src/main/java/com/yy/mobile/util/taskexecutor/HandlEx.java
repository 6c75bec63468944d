package com.yy.mobile.util.taskexecutor;

import android.os.Looper;

import com.yy.mobile.util.SafeDispatchHandler;

/** A named SafeDispatchHandler (the name shows in logs of failed messages). */
public class HandlEx extends SafeDispatchHandler {
    private final String mName;

    public HandlEx(String name, Looper looper) {
        super(looper);
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "HandlEx{" + mName + "}";
    }
}

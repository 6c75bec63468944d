// Stand-in for the YY SDK's main-looper stall monitor interface (com.yy.mobile.stuckminor.base).
package com.yy.mobile.stuckminor.base;

import android.content.Context;

public interface ILooperMonitor {
    void start();

    void stop();

    void setMsgListener(IMsgListener listener);

    void setANRListener(Context context, IANRListener listener);

    void setANRListener(Context context, IANRListener listener, long timeout);

    void setANRListener(Context context, IANRListener listener, long timeout, Thread anrThread);
}

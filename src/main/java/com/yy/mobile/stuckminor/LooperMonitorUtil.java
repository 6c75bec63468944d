/*
 * Manages one looper monitor per thread through a ThreadLocal, so each call acts on the monitor of
 * the calling thread. start creates the monitor if needed, sets the ANR listener with a 5000
 * timeout and the calling thread, sets the message listener, and starts it. The two setters only
 * update a monitor that start has already created on this thread. stop ends and discards the
 * monitor, while pause ends it but keeps it for a later start.
 */
package com.yy.mobile.stuckminor;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.stuckminor.base.IANRListener;
import com.yy.mobile.stuckminor.base.ILooperMonitor;
import com.yy.mobile.stuckminor.base.IMsgListener;
import com.yy.mobile.stuckminor.loopermintor.LooperMonitor;

public class LooperMonitorUtil {
    private static final int TYPE_BASE_ANALYZER = 0;
    private static final long ANR_TIME_OUT = 5000;
    private static final ThreadLocal<ILooperMonitor> sThreadLocal = new ThreadLocal<ILooperMonitor>();

    private static ILooperMonitor getInstance() {
        return getInstance(TYPE_BASE_ANALYZER);
    }

    /**
     * Any type other than TYPE_BASE_ANALYZER returns null.
     */
    private static ILooperMonitor getInstance(int type) {
        ILooperMonitor iLooperMonitor = null;
        switch (type) {
        case TYPE_BASE_ANALYZER:
            iLooperMonitor = sThreadLocal.get();
            if (iLooperMonitor == null) {
                iLooperMonitor = new LooperMonitor();
                sThreadLocal.set(iLooperMonitor);
            }
            break;
        default:
            break;
        }
        return iLooperMonitor;
    }

    public static void setMsgListener(IMsgListener msgListener) {
        // Does nothing on a thread where start has not run.
        ILooperMonitor iLooperMonitor = sThreadLocal.get();
        if (iLooperMonitor == null) {
            return;
        }
        iLooperMonitor.setMsgListener(msgListener);
    }

    public static void setAnrListener(IANRListener anrListener) {
        ILooperMonitor iLooperMonitor = sThreadLocal.get();
        if (iLooperMonitor == null) {
            return;
        }
        // Uses the application context from BasicConfig and the current thread, so it should be
        // called on the monitored thread.
        iLooperMonitor.setANRListener(BasicConfig.getInstance().getAppContext(), anrListener, ANR_TIME_OUT, Thread.currentThread());
    }

    public static void start(Context context, IANRListener anrListener, IMsgListener msgListener) {
        ILooperMonitor iLooperMonitor = getInstance();
        iLooperMonitor.setANRListener(context, anrListener, ANR_TIME_OUT, Thread.currentThread());
        iLooperMonitor.setMsgListener(msgListener);
        iLooperMonitor.start();
    }

    public static void stop() {
        ILooperMonitor iLooperMonitor = sThreadLocal.get();
        if (iLooperMonitor == null) {
            return;
        }
        iLooperMonitor.stop();
        // Removing the entry makes the next start on this thread build a new monitor.
        sThreadLocal.remove();
    }

    public static void pause() {
        ILooperMonitor iLooperMonitor = sThreadLocal.get();
        if (iLooperMonitor == null) {
            return;
        }
        // The monitor stays in the ThreadLocal, so the next start reuses it and sets fresh
        // listeners.
        iLooperMonitor.stop();
    }
}

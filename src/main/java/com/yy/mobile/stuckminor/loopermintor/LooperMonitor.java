package com.yy.mobile.stuckminor.loopermintor;

import android.content.Context;
import android.os.Looper;

import com.yy.mobile.stuckminor.base.IANRListener;
import com.yy.mobile.stuckminor.base.ILooperMonitor;
import com.yy.mobile.stuckminor.base.IMsgListener;

public final class LooperMonitor implements ILooperMonitor
{
    private Looper mLooper;
    private LooperLoggerEx mPrinter;
    private LooperMsgMitor mStatsPA;
    private LooperANRMonitor mANRPA;

    public LooperMonitor()
    {
        // Monitors the looper of the constructing thread. Looper.myLooper returns null on a thread
        // without a looper, and start would then fail.
        mLooper = Looper.myLooper();
        mPrinter = new LooperLoggerEx();
        mStatsPA = new LooperMsgMitor();
        mPrinter.registerMsgExcuteListener(mStatsPA);
    }

    @Override
    public void start()
    {
        // stop quits the ANR monitor's thread, so a start after pause needs a new one.
        if (mANRPA != null) {
            mANRPA.startHandlerThread();
        }
        mLooper.setMessageLogging(mPrinter);
    }

    @Override
    public void stop()
    {
        // Detaching the printer first stops new start calls that would re-arm the ANR timer.
        mLooper.setMessageLogging(null);
        if (mANRPA != null) {
            mANRPA.stop();
        }
    }

    @Override
    public void setMsgListener(IMsgListener l)
    {
        mStatsPA.setMsgListener(l);
    }

    @Override
    public void setANRListener(Context ctx, IANRListener l)
    {
        // The default timeout is 2000 milliseconds.
        setANRListener(ctx, l, 2 * 1000);
    }

    @Override
    public void setANRListener(Context ctx, IANRListener l, long timeout){
        setANRListener(ctx, l, timeout, null);
    }

    @Override
    public void setANRListener(Context ctx, IANRListener l, long timeOut, Thread anrThread)
    {
        // A null listener unregisters and discards the ANR monitor and quits its handler thread.
        if (l == null) { // Disable anr monitor
            if (mANRPA != null) {
                mANRPA.setANRListener(l);
                mPrinter.unregisterMsgExcuteListener(mANRPA);
                mANRPA.stop();
            }
            mANRPA = null;
        }
        else { // Enable anr monitor
            // An existing monitor keeps its original timeout and thread; only the listener is
            // replaced.
            boolean created = mANRPA == null;
            if (created) {
                mANRPA = new LooperANRMonitor(ctx, timeOut, anrThread);
            }
            mANRPA.setANRListener(l);
            // Registered only when the monitor is created; registering again would add a
            // duplicate entry to the Vector and another start/end callback.
            if (created) {
                mPrinter.registerMsgExcuteListener(mANRPA);
            }
        }
    }
}

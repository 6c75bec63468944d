/*
 * Receives the strings a Looper prints around each dispatched message and turns them into start
 * and end callbacks with timing. A string beginning with ">" records wall-clock and thread CPU
 * start times and notifies every registered listener. A later string beginning with "<" computes
 * the elapsed times and notifies them again. The listener list is a Vector, whose add and remove
 * are synchronized.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.os.SystemClock;
import android.util.Printer;

import java.util.Vector;

/**
 * LooperLogger中的方法在每个消息前后都会调用，且打印字符串
 * 此类解析相关字符串，然后调用注册过的回调
 */
class LooperLoggerEx implements Printer
{
    private String mStartLog = null;

    /**
     * Start times from elapsedRealtime and currentThreadTimeMillis; both are -1 until the first
     * start line.
     */
    private long mStartRtime = -1;
    private long mStartCtime = -1;
    private long mInterval;

    /**
     * Set by a start line and cleared by the next finish line, so a finish with no matching start
     * is ignored.
     */
    private boolean mHasStartLog = false;
    private Vector<MsgExcuteListener> mMsgExcuteListeners;

    public LooperLoggerEx()
    {
        mMsgExcuteListeners = new Vector<MsgExcuteListener>();
    }

    public void registerMsgExcuteListener(MsgExcuteListener l)
    {
        mMsgExcuteListeners.add(l);
    }

    public void unregisterMsgExcuteListener(MsgExcuteListener l)
    {
        mMsgExcuteListeners.remove(l);
    }

    /**
     * 设定超过多长时间的消息需要记录
     */
    public void setInterval(long interval)
    {
        mInterval = interval;
    }

    private static final String START_TAG = ">";

    private static final String FINISH_TAG = "<";

    @Override
    public void println(String msg) {
        if (msg.startsWith(START_TAG)) {
            mStartRtime = SystemClock.elapsedRealtime();
            mStartCtime = SystemClock.currentThreadTimeMillis();
            mStartLog = msg;
            mHasStartLog = true;
            for (MsgExcuteListener lis : mMsgExcuteListeners) {
                lis.start(mStartLog, mStartRtime, mStartCtime);
            }
        }
        else if (mHasStartLog && msg.startsWith(FINISH_TAG)) {
            mHasStartLog = false;
            long finishRT = SystemClock.elapsedRealtime();
            // With mInterval 100, a message taking 80 ms gives consumeRT 80 and no end call, while
            // one taking 120 ms gets one.
            long consumeRT = finishRT - mStartRtime;
            // end is reported only for messages lasting at least mInterval, which defaults to 0,
            // so by default every message reports end.
            if (consumeRT >= mInterval) {
                // CPU time is read only when end will be sent, and it counts only this thread's
                // running time.
                long finishCT = SystemClock.currentThreadTimeMillis();
                long consumeCT = finishCT - mStartCtime;
                for (MsgExcuteListener lis : mMsgExcuteListeners) {
                    lis.end(mStartLog, mStartRtime, mStartCtime, consumeRT, consumeCT);
                }
            }
        }
    }

}

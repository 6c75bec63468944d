package com.yy.mobile.util;

import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * 带取消功能的CountDownTimer
 */
public abstract class CountDownTimer {
    /**
     * Elapsed-realtime millis when the countdown should stop.
     */
    long mFutureStopTimer = 0L;
    long mTick = -1L;
    /**
     * The interval and total time in millis.
     */
    long mTotalTime;
    long mInterval;
    /**
     * message what
     */
    static final int MSG = 1;
    static final int MSG_FINISH = 2;
    InnerHandler mHandler;


    /**
     * @param total    milli-seconds
     * @param interval milli-seconds
     */
    public CountDownTimer(long total, long interval) {
        mTotalTime = total;
        mInterval = interval;
        mHandler = new InnerHandler(this);
    }

    /**
     * Start the countdown.
     */
    public synchronized void start() {
        mHandler.removeMessages(MSG);
        mHandler.removeMessages(MSG_FINISH);

        // A total shorter than one interval calls onFinish synchronously on the caller's thread,
        // with no tick and mTick left unchanged.
        if (mTotalTime < mInterval) {
            onFinish();
            return;
        }

        // Tick indexes restart at 0 on each start; the first tick is posted without delay.
        mTick = 0L;
        mFutureStopTimer = mTotalTime + SystemClock.elapsedRealtime();
        Message msg = mHandler.obtainMessage(MSG);
        mHandler.sendMessage(msg);
    }

    /**
     * 判断倒数是否开始，cancel之后也是true
     */
    public boolean isStart() {
        return mTick != -1L;
    }

    /**
     * 开始在handler里面循环调用，方便做取消操作
     */
    public void cancel() {
        // Both MSG and a queued MSG_FINISH are removed, so no tick or onFinish follows; mTick stays
        // non-negative, so isStart keeps returning true.
        mHandler.removeMessages(MSG);
        mHandler.removeMessages(MSG_FINISH);
    }

    /**
     * Callback fired on regular interval.
     */
    public abstract void onTick(long index);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * Holds the timer weakly so queued messages do not keep a discarded timer alive; each message
     * bails out once it is collected.
     */
    private static final class InnerHandler extends SafeDispatchHandler {
        WeakReference<CountDownTimer> weakReference;

        public InnerHandler(CountDownTimer timer) {
            weakReference = new WeakReference<CountDownTimer>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            // Locks on the same monitor as start(), so a restart cannot interleave with a tick.
            synchronized (weakReference.get()) {
                switch (msg.what) {

                    case MSG: {
                        if (weakReference.get() == null) {
                            break;
                        }

                        // Measured before onTick runs, so a slow onTick does not shorten the
                        // remaining time seen here.
                        final long millisLeft = weakReference.get().mFutureStopTimer - SystemClock.elapsedRealtime();

                        weakReference.get().onTick(weakReference.get().mTick);
                        weakReference.get().mTick++;

                        // Keep ticking while more than one interval is left,
                        // otherwise schedule the finish for the remaining time.
                        if (millisLeft > weakReference.get().mInterval) {
                            Message newMsg = obtainMessage(MSG);
                            sendMessageDelayed(newMsg, weakReference.get().mInterval);
                        } else {
                            // Always true in this branch; with millisLeft at or below zero the
                            // finish message is sent with no delay.
                            if (millisLeft <= weakReference.get().mInterval) {
                                Message newMsg = obtainMessage(MSG_FINISH);
                                sendMessageDelayed(newMsg, millisLeft);
                            }
                        }
                        break;
                    }
                    case MSG_FINISH: {
                        if (weakReference.get() == null) {
                            break;
                        }
                        // Reset before onFinish so isStart reports false inside the callback and
                        // start() may be called again from it.
                        weakReference.get().mTick = -1L;
                        weakReference.get().onFinish();
                        break;

                    }
                }
            }
        }
    }
}

/*
 * Watches one looper for messages that run too long: each message start posts a delayed capture
 * task to a background HandlerThread, and each end cancels it. If the task fires first, it reads
 * the stack of the chosen thread, or of every live thread when none was given, prefixes free
 * memory, and hands the text to the listener through a Handler bound to the thread that built this
 * object. The volatile finished flag is shared between the looper thread and the watchdog thread,
 * and drops a report whose message ended while stacks were being read. stop quits the watchdog
 * thread, so startHandlerThread must run again before the next start.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.yy.mobile.stuckminor.base.IANRListener;

import java.util.Map;

class LooperANRMonitor implements MsgExcuteListener
{
    private Context mContext;

    /**
     * Written on the monitored looper thread and read on the watchdog thread, hence volatile.
     */
    private volatile boolean mMsgFinished = false;

    /**
     * Created with no looper argument, so it binds to the looper of the constructing thread, and
     * reports are delivered there.
     */
    private Handler mHandler = new Handler();
    private Handler mAnrHandler;

    private HandlerThread mAnrHandlerThread;
    private Runnable mAnrRunnable = new Runnable()
    {
        @Override
        public void run() {
            generateStackTraces();
        }
    };

    private IANRListener mANRLis;
    /**
     * Delay in milliseconds between a message start and the stack capture.
     */
    private long mTimeOutTime;
    /**
     * Thread whose stack is captured; null means every live thread.
     */
    private final Thread mThread;
    private final Thread mMainThread;

    public LooperANRMonitor(Context ctx, long timeOutTime, Thread anrThread)
    {
        mContext = ctx;
        mTimeOutTime = timeOutTime;
        mThread = anrThread;
        mMainThread = Looper.getMainLooper().getThread();
        startHandlerThread();
    }

    /**
     * Starts the watchdog thread, again after stop has quit it.
     */
    void startHandlerThread()
    {
        // The guard makes repeated calls harmless; stop nulls the field so the next call builds a
        // fresh thread.
        if (mAnrHandlerThread != null) {
            return;
        }
        mAnrHandlerThread = new HandlerThread("ANR HANDLER THREAD", Process.THREAD_PRIORITY_BACKGROUND);
        mAnrHandlerThread.start();
        mAnrHandler =new Handler(mAnrHandlerThread.getLooper());
    }

    public void setANRListener(IANRListener anrLis)
    {
        mANRLis = anrLis;
    }

    @Override
    public void start(String tag, long time, long cpuTime)
    {
        mMsgFinished = false;
        // Removing first keeps at most one capture pending, so starts without ends do not pile up
        // timers.
        mAnrHandler.removeCallbacks(mAnrRunnable);
        mAnrHandler.postDelayed(mAnrRunnable, mTimeOutTime);
    }

    @Override
    public void end(String tag, long startTime, long startCPUTime, long consumeTime, long consumeCPUTime)
    {
        mMsgFinished = true;

        mAnrHandler.removeCallbacks(mAnrRunnable);
    }

    private boolean dumpStackTraces(Thread thread, StackTraceElement[] trace, StringBuilder buffer)
    {
        // One header line per thread with name, priority and state, followed by one "at" line per
        // frame.
        buffer.append(thread.getName() + " " + thread.getPriority() + " " + thread.getState() + "\n");
        int i = 0;
        for (StackTraceElement ste : trace) {
            String element = ste.toString();
            // The main thread idling in the message queue is not stuck
            if (mThread == mMainThread) {
                // Only the top frame counts, and returning false makes the caller drop the whole
                // report.
                if (i == 0 && "android.os.MessageQueue.nativePollOnce(Native Method)".equals(element)) {
                    return false;
                }
            }
            buffer.append("  at " + element + "\n");
            i++;
        }
        buffer.append("\n");
        return true;
    }

    private void generateStackTraces(){
        final StringBuilder buffer = new StringBuilder();
        // Append thread stack
        if (mThread != null) {
            StackTraceElement[] trace = mThread.getStackTrace();
            if (!dumpStackTraces(mThread, trace, buffer)) {
                return;
            }
        }
        else {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                if (!dumpStackTraces(entry.getKey(), entry.getValue(), buffer)) {
                    return;
                }
            }
        }
        // A message that ended during the capture sets this flag, so its stacks are discarded.
        if(!mMsgFinished){
            buffer.insert(0, "FreeMem:" + getFreeMemory() + "\n");
            mHandler.post(new Runnable()
            {

                @Override
                public void run() {
                    if (mANRLis != null && buffer.length() > 0) {
                        mANRLis.anrStack(buffer.toString());
                    }
                }
            });
        }
    }

    private long getFreeMemory()
    {
        if (mContext == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(info);
        // availMem is in bytes, so dividing twice by 1024 gives whole megabytes; for example,
        // 1610612736 becomes 1536.
        return info.availMem / 1024 / 1024;
    }

    void stop()
    {
        mMsgFinished = true;
        // Setting the flag first also suppresses a capture that is already running.
        mAnrHandler.removeCallbacks(mAnrRunnable);
        if (mAnrHandlerThread != null) {
            mAnrHandlerThread.quit();
            mAnrHandlerThread = null;
        }
    }
}

/*
 * Runs a background thread with its own Looper and feeds it runnables. enqueue posts straight to
 * the thread's Handler once the looper exists, and otherwise holds the runnable in a list that
 * onStart drains once the looper is ready. getHandler blocks callers until run has published the
 * looper, using this object's monitor, which enqueue and run also synchronise on. When the loop
 * ends, onStop drops held and pending work.
 */
package com.obmevel.camera.expose;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.yy.mobile.util.log.MLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExposeHandlerThread<T extends Runnable> extends Thread {
    List<T> queue;
    Handler handler;
    Looper looper;
    int tid;

    public ExposeHandlerThread() {
        queue = new LinkedList<>();
        tid = -1;
    }

    /**
     * Null is ignored. Before start, or after start but before the looper is set, the runnable
     * waits in the list.
     */
    public synchronized void enqueue(T runnable) {
        MLog.debug("ExposeHandlerThread", "enqueue():" + runnable + ", isAlive():" + isAlive());
        if (runnable == null) {
            return;
        }
        if (isAlive()&&looper!=null) {
            getHandler().post(runnable);
        } else {
            queue.add(runnable);
        }
    }

    @Override
    public void run() {
        // tid holds the thread's kernel id while running and goes back to -1 afterwards.
        tid = Process.myTid();

        try {
            Looper.prepare();
            // Publishing the looper under the lock and calling notifyAll releases any getHandler
            // caller waiting for it.
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            onStart();
            Looper.loop();
        } finally {
            onStop();
        }
        tid = -1;
    }

    @Nullable
    public Handler getHandler() {
        // Calling before start throws. After start it waits until the looper is set, then creates
        // the Handler once and reuses it.
        if (!isAlive()) {
            throw new IllegalArgumentException("thread is not start.");
        }
        synchronized (this) {
            while (isAlive() && looper == null)
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
        if (handler == null) {
            handler = new Handler(looper);
        }
        return handler;
    }

    @CallSuper
    public void onStart() {
        MLog.debug("ExposeHandlerThread", "onStart():" + queue);
        if (queue == null || queue.isEmpty()) {
            return;
        }
        Iterator<T> iterator = queue.iterator();
        while (iterator.hasNext()) {
            // The thread is alive and the looper set here, so enqueue posts directly and never
            // adds back into the list being iterated.
            enqueue(iterator.next());
            iterator.remove();
        }
    }

    @CallSuper
    public void onStop() {
        MLog.debug("ExposeHandlerThread", "onStop():" + queue);
        queue.clear();
        if (isAlive()&&looper!=null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }
}

// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.android;

import android.os.Handler;
import android.os.Looper;

import io.objectbox.reactive.RunWithParam;
import io.objectbox.reactive.Scheduler;

/** Runs observer calls on the Looper's thread, posted to its queue. */
public class AndroidScheduler extends Handler implements Scheduler {
    private static AndroidScheduler mainThread;

    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            mainThread = new AndroidScheduler(Looper.getMainLooper());
        }
        return mainThread;
    }

    public AndroidScheduler(Looper looper) {
        super(looper);
    }

    @Override
    public <T> void run(RunWithParam<T> runnable, T param) {
        post(() -> runnable.run(param));
    }
}

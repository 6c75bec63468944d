package com.melvirex.duowan.mobile.httpservice;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands each finished task back to the result handler so bookkeeping runs on the handler's thread.
 */
public class TaskExecutor extends ThreadPoolExecutor {
    private YyHttpService.ResultHandler resultHandler;

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        Log.v("YyHttpService", "afterExecute Enter:");
        super.afterExecute(r, t);
        try {
            // The cast holds only for tasks queued through submit, which wraps them in a
            // FutureTask whose result is the task itself.
            HttpTask task = ((FutureTask<HttpTask>) r).get();
            if (resultHandler != null) {
                Message result = resultHandler.obtainMessage();
                result.obj = task;
                resultHandler.sendMessage(result);
            }
        } catch (Exception e) {
				e.printStackTrace();
        }
        Log.v("YyHttpService", "afterExecute Exit:");
	}
	
	protected TaskExecutor() {
            // Zero pool sizes and null queue/factory are rejected by ThreadPoolExecutor itself.
            super(0, 0, 0, null, null);
	}
}

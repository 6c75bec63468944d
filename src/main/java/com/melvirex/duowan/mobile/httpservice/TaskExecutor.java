/*
 * Runs HTTP tasks on a single worker thread and posts each finished task to the service's result
 * handler. That handler then processes the task on its own looper thread.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {
    private YyHttpService.ResultHandler resultHandler;

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        Log.v("YyHttpService", "afterExecute Enter:");
        super.afterExecute(r, t);
        try {
            // The service submits each task as submit(task, task), so the future's value is the
            // task itself. get does not block here because the task has already run.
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
	
	protected TaskExecutor(YyHttpService.ResultHandler resultHandler) {
            // One worker runs the tasks in turn; the others wait in the queue.
            super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            this.resultHandler = resultHandler;
	}
}

/*
 * Base for the runnable HTTP tasks that the service queues. It records each task's URL, its retry
 * budget and the priority list it belongs to, and run simply calls the subclass's performTask.
 * create chooses the subclass from the exact class of the request parameters. The queue helpers
 * let the service move a task within its list, remove it, and add it back.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public abstract class HttpTask implements Runnable{

    public static HttpTask create(YyHttpRequestWrapper.RequestParams requestParams) {
        // Uses an exact class comparison, so a subclass of any of these parameter types gets null.
        if (requestParams.getClass().equals(YyHttpRequestWrapper.StringRequestParams.class)) {
            return new DownloadTask();
        }

        if (requestParams.getClass().equals(YyHttpRequestWrapper.SimpleRequestParams.class)) {
            return new YyHttpTaskQuery();
        }
        if (requestParams.getClass().equals(YyHttpRequestWrapper.FormRequestParams.class)) {
            return new YyHttpTaskSubmitForm();
        }

        return null;
    }

    /**
     * These come to 10000 ms for connecting and 60000 ms for reading.
     */
    public static final int CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(10);
    public static final int READ_TIMEOUT    = (int) TimeUnit.SECONDS.toMillis(60);
    private PriorityTaskList queue = null;
    public void setQueue(PriorityTaskList queue) {
        detachQueue();
        this.queue = queue;
    }

    public void detachQueue() {
        if (queue != null) {
            queue = null;
        }
    }

    public void enqueueFront() {
        if (queue != null) {
            // Index 0 puts the most recently scheduled task ahead of older tasks in the same list.
            queue.getTasks().add(0, this);
        }
    }

    /**
     * Keeps the queue reference, so a task taken for execution can still be put back by requeue
     * after a failure.
     */
    public void removeFromQueue() {
        if (queue != null) {
            queue.getTasks().remove(this);
        }
    }

    private int retryCount = 0;
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }


    private String url = null;
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Appends the task to the back of its list and spends one retry. A task with 2 retries
     * therefore runs at most three times before it is discarded.
     */
    public void requeue() {
		Log.v("YyHttpTaskBase", "backToQueue Enter:");
        if (retryCount > 0)  {
            queue.getTasks().add(this);
            retryCount--;
        }
		Log.v("YyHttpTaskBase", "backToQueue Exit:");
	}

    @Override
    public void run() {
        performTask();
    }

    protected abstract void performTask();

    public abstract HttpResultBase getResult();

    protected boolean isSuccessCode(int code) {
        // Uses integer division: 206/100 is 2, so it passes, while 304/100 is 3, so it fails.
        return code/100 == 2;
    }

    protected void bindRequest(YyHttpRequestWrapper.RequestParams requestParams) {
        // The request's method field is stored as the result URL.
        getResult().url = requestParams.method;
        getResult().tag = requestParams.tag;
    }

    public static String readStreamToString(InputStream content) throws Exception {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final byte[] data = new byte[1024];
        int nRead;

        // While the end of the stream has not been reached...
        while ((nRead = content.read(data)) != -1) { // -1 = end of stream
            buffer.write(data, 0, nRead);
        }
        content.close();

        final byte[] result = buffer.toByteArray();
        buffer.close();
        // The bytes are decoded with the platform's default charset.
        return new String(result);
    }

}

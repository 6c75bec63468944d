/*
 * Base for queued upload requests. Each instance builds its own UploadRetryHandler and
 * UploadBS2Request on the given Handler and orders itself by priority, then by order.
 */
package com.obmevel.camera.upload.log;

import android.os.Handler;

public abstract class BaseUploadRequest implements IUploadBS2Request {

    public UploadBS2Request dispatcher;
    protected UploadRetryHandler uploadCallback;

    protected Priority priority = Priority.NORMAL;
    protected Integer order;

    @Override
    public int compareTo(IUploadBS2Request another) {
        return compareByPriority(another);
    }

    /**
     * getRequestInfo is a subclass method called from this constructor, so it runs before subclass
     * field initialisers and must not rely on them.
     */
    public BaseUploadRequest(Handler handler) {
        uploadCallback = new UploadRetryHandler(handler);
        dispatcher = new UploadBS2Request(handler);
        dispatcher.setDispatcher(uploadCallback);
        dispatcher.setListener(getRequestInfo());
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public int compareByPriority(IUploadBS2Request another) {
        Priority p1 = getPriority();
        Priority p2 = another.getPriority();
        // Higher priority sorts first: this HIGH (2) against another NORMAL (1) gives 1 - 2 = -1.
        // With equal priority the smaller order comes first; order must be set beforehand because
        // getOrder unboxes it.
        return p1 == p2 ? this.getOrder() - another.getOrder() : p2.ordinal() - p1.ordinal();
    }
}

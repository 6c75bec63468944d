/*
 * Abstract base for one network request, holding a typed payload T, service and method names, a
 * request id, a Handler, a callback typed on R, a Bundle of extra settings and the last parsed
 * ResponseMessage. Subclasses turn the payload into a RequestMessage in buildPacket and decode
 * reply bytes in handleResponse, which returns an int status.
 */
package com.yy.platform.pbtars.request;

import android.os.Bundle;
import android.os.Handler;

import com.yy.platform.pbtars.TarsCallbacks;
import com.yy.platform.pbtars.proto.PacketProto.RequestMessage;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;

public abstract class BaseRequest<T, R> {

    /**
     * request ID.
     */
    protected int requestId = 0;
    /**
     * request payload
     */
    protected T payload;
    /**
     * parsed response
     */
    protected ResponseMessage response;
    /**
     * callback handler
     */
    protected Handler handler;
    /**
     * extra data
     */
    protected Bundle bundle;

    /**
     * 服务名
     */
    protected String serviceName = null;
    /**
     * 接口名
     */
    protected String methodName = null;

    /**
     * constructor
     */
    protected BaseRequest(final int requestId, final String serviceName,
        final String methodName, final T payload,
        final TarsCallbacks.ResponseCallback<R> callback, final Handler handler) {
        this.requestId = requestId;
        // Starts as the shared empty response rather than null; subclasses may later set it to
        // null when a reply is empty or fails to parse.
        this.response = ResponseMessage.getDefaultInstance();
        // Always a fresh Bundle, so subclasses can add keys even when the caller supplies none.
        bundle = new Bundle();

        this.serviceName = serviceName;
        this.methodName = methodName;

        this.payload = payload;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * get extra data
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * get request id
     */
    public int getRequestId() {
        return requestId;
    }

    /**
     * handle response data
     */
    public abstract int handleResponse(byte[] byteData);

    /**
     * call the progress call back
     */
    public abstract void onProgress(final int progress, final int total);

    /**
     * build the packet data
     */
    public abstract RequestMessage buildPacket();

    /**
     * callback data
     */
    protected TarsCallbacks.ResponseCallback<R> callback;
}

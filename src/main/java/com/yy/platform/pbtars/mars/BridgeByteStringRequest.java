/*
 * Wraps a ByteString request for the Mars network task path. The payload is sent unchanged, and
 * when the task ends the outcome is posted to the request's handler. There it becomes exactly one
 * success or failure call on the callback.
 */
package com.yy.platform.pbtars.mars;

import com.google.protobuf.ByteString;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.request.ByteStringRequest;

class BridgeByteStringRequest extends ByteStringRequest {

    /**
     * Used only in the log and exception texts here; the callbacks are given the inherited
     * requestId instead.
     */
    int reqId;

    @Override
    public ByteString transformRequest(ByteString req) {
        return req;
    }

    @Override
    public void onProgress(final int errType, final int errCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a Mars task that ended successfully and has a decoded response counts as
                // success. The server's retCode then decides: 0 reports the data, and any other
                // value fails with -10026.
                if (errType == 0 && errCode == StnLogic.TASK_END_SUCCESS && response != null) {
                    if (response.getRetCode() == 0) {
                        Log.i(TarsFactory.serviceName, "success reqId:%d", reqId);
                        callback.onSuccess(requestId, response.getData());
                    } else {
                        Exception e = new Exception("server fail(" + response.getRetCode() + "," + response.getRetMsg() + "),requestId:" + reqId);
                        Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                        callback.onFailure(requestId, -10026, e);
                    }
                } else if (errType == 0 && errCode == StnLogic.TASK_END_SUCCESS) {
                    Exception e = new Exception("response can't decode,requestId:" + reqId);
                    Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                    callback.onFailure(requestId, -10025, e);
                } else {
                    Exception e = new Exception("mars fail(" + errType + "," + errCode + "),requestId:" + reqId);
                    Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                    callback.onFailure(requestId, -10024, e);
                }
            }
        });
    }
}

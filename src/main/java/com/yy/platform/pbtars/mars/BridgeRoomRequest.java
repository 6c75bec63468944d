/*
 * Room-request counterpart of the ByteString bridge. When the Mars task ends, the outcome is
 * posted to the request's handler and reported once on roomCallback, and a success carries the
 * room id rather than response data.
 */
package com.yy.platform.pbtars.mars;

import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.request.RoomRequest;

class BridgeRoomRequest extends RoomRequest {

    /**
     * Appears only in log and exception texts; the callbacks get the inherited requestId.
     */
    int reqId;

    @Override
    public void onProgress(final int errType, final int errCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Error codes are split by stage: -10024 when Mars reports a non-success task end,
                // -10025 when it succeeds but no response was decoded, and -10027 when the
                // server's retCode is not 0.
                if (errType == 0 && errCode == StnLogic.TASK_END_SUCCESS && response != null) {
                    if (response.getRetCode() == 0) {
                        Log.i(TarsFactory.serviceName, "success reqId:%d", reqId);
                        roomCallback.onSuccess(requestId, roomId);
                    } else {
                        Exception e = new Exception("server fail(" + response.getRetCode() + "," + response.getRetMsg() + "),requestId:" + reqId);
                        Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                        roomCallback.onFailure(requestId, -10027, e);
                    }
                } else if (errType == 0 && errCode == StnLogic.TASK_END_SUCCESS) {
                    Exception e = new Exception("response can't decode,requestId:" + reqId);
                    Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                    roomCallback.onFailure(requestId, -10025, e);
                } else {
                    Exception e = new Exception("mars fail(" + errType + "," + errCode + "),requestId:" + reqId);
                    Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                    roomCallback.onFailure(requestId, -10024, e);
                }
            }
        });
    }

}

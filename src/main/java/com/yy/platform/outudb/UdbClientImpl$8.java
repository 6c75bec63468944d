package com.yy.platform.outudb;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.mars.xlog.Log;
import com.yy.platform.outudb.proto.AuthResponse;
import com.yy.platform.pbtars.TarsCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a third-party login response. The result code comes in the session id field and the
 * payload is JSON in the tip field.
 */
class UdbClientImpl$8 implements TarsCallbacks.ResponseCallback<ByteString> {
    ThirdLoginCallback callback = null;
    UdbClientImpl client = null;

    @Override
    public void onSuccess(int requestId, ByteString payload) {
        try {
            AuthResponse res = AuthResponse.newBuilder().mergeFrom(payload).build();
            // Any code other than "0" is a failure. The server code and message are wrapped in
            // ThirdResException under error -10026, and the next login falls back to anonymous.
            if (!"0".equals(res.getSessionId())){
                Log.i(UdbClientImpl.TAG, "fail third login reqId=%d, resCode:%s", requestId, res.getSessionId());
                client.setNextAnonymousLogin();
                callback.onError(requestId, -1, -10026,
                        new ThirdResException("third login fail",res.getSessionId(),res.getMessage()));
                return;
            }
            JSONObject json = new JSONObject(res.getTip());
            // The uid arrives as a string and must parse as a long, otherwise
            // NumberFormatException escapes these catches.
            long uid = Long.parseLong(json.getString("uid"));
            boolean isNew = json.getBoolean("newUser");
            String credit = json.getString("loginToken");
            String channel = json.getString("channel");
            String thirdUser = json.getString("thirdUser");
            // The server time is read as an int in seconds and converted to milliseconds below.
            long ts = json.getInt("serverTime");
            // thirdUser is itself a JSON string; its nickname is stored as uno.
            JSONObject thir = new JSONObject(thirdUser);
            String uno = thir.getString("nickname");
            Log.i(UdbClientImpl.TAG, "success login by third,reqId=%d, retCode:%s, desc:%s,ts=%d",
                    requestId, res.getSessionId(), res.getMessage(), ts);
            // This is always true here because of the early return above.
            if("0".equals(res.getSessionId())) {
                client.handleLoginSuccess(uid, uno, credit, ts * 1000);
            }
            callback.onSuccess(requestId, res.getSessionId(), res.getMessage(),uid,isNew,credit,(int)ts,channel,thirdUser);
        } catch (InvalidProtocolBufferException e) {
            Log.i(UdbClientImpl.TAG, "fail third login reqId=%d, exception:%s", requestId, e);
            client.setNextAnonymousLogin();
            callback.onError(requestId, -1, -10026, e);
        } catch (JSONException e) {
            Log.i(UdbClientImpl.TAG, "fail third login reqId=%d, exception:%s", requestId, e);
            client.setNextAnonymousLogin();
            callback.onError(requestId, -1, -10026, e);
        }
    }

    @Override
    public void onFailure(int requestId, int errCode, Exception exception) {
        Log.i(UdbClientImpl.TAG, "fail third login reqId=%d,resCode=%d,exception:%s", requestId, errCode, exception);
        client.setNextAnonymousLogin();
        callback.onError(requestId, -1, errCode, exception);
    }
}

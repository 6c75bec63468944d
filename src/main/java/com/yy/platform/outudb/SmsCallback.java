/*
 * Receives the result of an SMS send request: the server's code and texts, or a failure.
 */
package com.yy.platform.outudb;

import com.yy.platform.outudb.proto.Errcode;

public interface SmsCallback {
    void onSuccess(int requestId, Errcode retCode, String retDesc, String tip);

    void onError(int requestId, int errType, int errCode, Exception exception);
}

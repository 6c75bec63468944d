/*
 * Receives the result of a credit login: server reply fields on success, or a transport or parse
 * failure.
 */
package com.yy.platform.outudb;

import com.yy.platform.outudb.proto.Errcode;

public interface CreditCallback {
    void onSuccess(int requestId, Errcode retCode, String retDesc, String tip, String extra, long uid, long uno,
                   String credit, int serverTime);

    void onError(int requestId, int errType, int errCode, Exception exception);
}

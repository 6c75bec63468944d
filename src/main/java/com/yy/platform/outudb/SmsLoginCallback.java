/*
 * Receives the result of an SMS code login, including the uid, session number, new-user flag and
 * credit.
 */
package com.yy.platform.outudb;

import com.yy.platform.outudb.proto.Errcode;

public interface SmsLoginCallback {
    void onSuccess(int requestId, Errcode errCode, String retDesc, String tip, String extra, long uid, long uno,
                   boolean isNewUser, String jwt, int serverTime);

    void onError(int requestId, int errType, int errCode, Exception exception);
}

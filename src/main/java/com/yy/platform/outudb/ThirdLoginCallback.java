/*
 * Receives the result of a third-party login: the server's string result code and account details,
 * or an error.
 */
package com.yy.platform.outudb;

public interface ThirdLoginCallback {
    void onSuccess(int reqId, String resCode, String message, long uid, boolean newUser,
                   String loginToken, int serverTime, String chanel, String thidUser);

    void onError(int requestId, int errType, int errCode, Exception exception);
}

// Stand-in for the push SDK's result codes.
package com.yy.pushsvc.receiver;

public enum YYPushKitErrorCodes {
    SUCCESS,
    ON_PENDING,
    PARAM_ERROR,
    PUSH_SERVER_UNAVAILABLE
}

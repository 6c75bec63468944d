/*
 * Reports a login attempt's outcome: success, or an error code with its cause.
 */
package com.obmevel.camera.login.oversea;

import com.yy.platform.outudb.proto.Errcode;

public interface OverseaLoginCallback {
    void onSuccess();

    void onError(Errcode errcode, Throwable throwable);
}

/*
 * Error listener whose handler does nothing, so any request failure passed to it is dropped
 * without logging or posting an event.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;

class IgnoreErrorListener implements ResponseErrorListener {
    @Override
    public void onErrorResponse(RequestError error) {

    }
}

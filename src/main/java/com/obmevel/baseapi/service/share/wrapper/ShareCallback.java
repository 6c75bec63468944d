/*
 * Share outcome callback: completion with platform data and a parameter map, or error or
 * cancellation tagged by platform.
 */
package com.obmevel.baseapi.service.share.wrapper;

import java.util.HashMap;

public interface ShareCallback {

    public void onComplete(PlatformData data, HashMap<String, Object> params);


    public void onError(PlatformDef platformDef, Throwable t);


    public void onCancel(PlatformDef platformDef);
}

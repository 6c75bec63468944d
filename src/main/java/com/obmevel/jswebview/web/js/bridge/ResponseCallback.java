/*
 * Reply path for a bridge call: results go through onResponse and failures through onError.
 */
package com.obmevel.jswebview.web.js.bridge;

public interface ResponseCallback {

    void onResponse(Object object);

    void onError(String error, String data);

}

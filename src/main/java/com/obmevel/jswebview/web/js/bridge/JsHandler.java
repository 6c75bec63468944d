/*
 * Native code run for one named call from page JavaScript; it replies through the callback.
 */
package com.obmevel.jswebview.web.js.bridge;

public interface JsHandler {

    void handle(Object param, ResponseCallback callback);

}

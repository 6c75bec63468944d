/*
 * Contract between native code and a page's JavaScript. ApiChannel registers handlers and pushes
 * events through it, JSBridge forwards raw messages to it, and release frees it.
 */
package com.obmevel.jswebview.web.js.bridge;

public interface BridgeClient {

    /*
        释放不必要的资源
     */
    void release();

    /*
        JavaScript消息桥接转发
     */
    void handleMessage(String rawMessage);

    /*
        注册JS拨打的本地方法
     */
    void registerHandler(String username, JsHandler callback);

    /*
        通知JS
     */
    void dispatchEvent(String channelName, Object jsonObj);
    /*
        调用JS方法
     */
    void callHandler(String handlerName, Object userInfo, ResponseCallback callback);

    /*
        通知未知的JS回调
     */
    void notifyHandlerNotFound(String callbackID, String handlerName);

}

package com.obmevel.jswebview.web;

import com.obmevel.jswebview.web.js.module.JsModule;

/**
 * function :     JS和Native的接口
 */
public interface WebBridge {

    void onPause2();

    void onDestroy2();

    void onPageLoaded();

    void onPageError();

    void showTitleLayout();

    void reload();

    void loadUrl(String url);

    /**
     * 调用JS
     * @param method 方法名
     * @param callback 调用的结果
     */
    void setNavigationBar(String method, JsModule.JsModuleCallback callback);

    /**
     * 注册JS回调
     * @param callbackName 方法名
     * @param callback 回调
     */
    void registerJsHandler(String callbackName, JsModule.JsModuleCallback callback);

    /**
     * 取消JS回调
     * @param callbackName
     * @param callback
     */
    void unregisterJsHandler(String callbackName, JsModule.JsModuleCallback callback);
}

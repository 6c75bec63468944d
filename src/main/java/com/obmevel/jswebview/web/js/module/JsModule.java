package com.obmevel.jswebview.web.js.module;

import android.content.Context;

/**
 * SodaWebView模块接口
 */
public interface JsModule {
    /**
     * 模块命名空间名称
     */
    String getName();

    /**
     * 被h5调用时回调
     *
     * @param method   方法名称，对应于js函数名
     * @param params   用于传递js的参数,格式：字符串,json对象
     * @param callback 回调接口
     */
    String handle(String method, String params, JsModuleCallback callback);

    /**
     * 释放Module中的资源
     */
    void release();

    interface JsModuleCallback {
        /**
         * 回调结果
         */
        void onResult(String result);
    }

    /**
     * Per-method handler inside a module. It returns the result and may also deliver it through
     * the callback.
     */
    interface JsModuleHandler {
        String getName();

        /**
         * DeviceModule passes the call's params string as the first argument.
         */
        String handle(String method, JsModuleCallback callback, Context context);
    }

}

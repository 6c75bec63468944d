/*
 * Dispatches calls from page JavaScript to registered JsModule instances by module name and
 * returns each module's string result. When the caller passes a callback id, the module gets a
 * callback that later runs that id in the page through invokeWebMethod on the main thread. The web
 * view is held weakly, and destroy removes the AndroidJSInterfaceV2 interface and destroys every
 * module.
 */
package com.obmevel.jswebview.web;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.duowan.c4.api.proxy.ProxyWebView;
import com.obmevel.jswebview.util.JsonParser;
import com.obmevel.jswebview.web.js.module.JsModule;
import com.obmevel.jswebview.web.js.module.ModuleManager;
import com.obmevel.jswebview.web.model.ResultData;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

/**
 *  调用本地方法的接口分发
 */
public class JavaScriptBridge {

    /**
     * Weak, so the bridge does not keep the web view alive; stays null when the constructor got
     * null, which turns off both dispatch and interface removal.
     */
    private WeakReference<ProxyWebView> webViewRef = null;

    private ModuleManager moduleManager = null;
    private Handler mainHandler = null;

    public JavaScriptBridge(ProxyWebView webView) {
        this.moduleManager = new ModuleManager();
        this.mainHandler = new Handler(Looper.getMainLooper());

        if (webView != null) {
            this.webViewRef = new WeakReference<ProxyWebView>(webView);
        }
    }

    public void registerModule(JsModule module) {
        moduleManager.register(module);
    }

    public void unregisterModule(String moduleName) {
        moduleManager.unregisterByName(moduleName);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void destroy() {
        if (this.webViewRef != null) {
            ProxyWebView webView = this.webViewRef.get();
            if (webView != null) {
                if (Build.VERSION.SDK_INT > 11) {
                    webView.removeJavascriptInterface("AndroidJSInterfaceV2");
                }
            }
        }

        if (moduleManager != null) {
            moduleManager.destroyAll();
        }
    }

    /**
     * Called from page JavaScript on a WebView thread, not the main thread. An unknown module
     * name, or any Throwable from the module, returns the JSON form of ResultData(-1) instead of a
     * result.
     */
    @JavascriptInterface
    public String invoke(String module, String name, String parameters, String callback) {
        try {
            JsModule jsModule = moduleManager.getModule(module);
            if (jsModule != null){
                String result = jsModule.handle(name, parameters, createCallback(callback));
                // The level check skips building the debug message when debug output is off.
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("JavaScriptInterface", "module %s name %s params %s callback %s result %s", module, name, parameters, callback, result);
                }
                return result;
            }
        } catch (Throwable e) {
            MLog.error("JavaScriptInterface", "invoke module = " + module + ", name = " + name + ", parameters = " + parameters + ", error happen e = " + e, e);
        }
        return JsonParser.toJson(new ResultData(-1));
    }

    private void dispatchToWeb(final String methodName, final String params) {
        if (webViewRef == null) {
            return;
        }

        final ProxyWebView webView = webViewRef.get();
        if (webView == null) {
            return;
        }

        // loadUrl is posted to the main thread because invoke and module callbacks may run on
        // other threads, and WebView calls belong on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the method name is escaped; params goes in as written as the JSON.parse
                    // argument, so name cb1 with params '{"a":1}' yields
                    // invokeWebMethod('cb1',JSON.parse('{"a":1}')). Errors thrown in the page are
                    // caught and logged to the console.
                    final String js = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}", JavaScriptInterface.escapeJsString(methodName), params);
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose("JavaScriptInterface", js);
                    }
                    webView.loadUrl(js);
                } catch (Exception e) {
                    MLog.error("JavaScriptInterface", e);
                }
            }
        });
    }

    /**
     * Returns null for a null or empty id, so modules must accept a null callback; otherwise each
     * result is sent back to the page under that id.
     */
    private JsModule.JsModuleCallback createCallback(final String callbackId) {
        if (callbackId != null && callbackId.length() > 0) {
            return new JsModule.JsModuleCallback() {
                @Override
                public void onResult(String result) {
                    dispatchToWeb(callbackId, result);
                }
            };
        }
        return null;
    }

}

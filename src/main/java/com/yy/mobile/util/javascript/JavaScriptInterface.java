/*
 * Bridges JavaScript calls from a web view to registered API modules and sends results back.
 * invoke looks up a module by name and passes it the method name, params and a callback built from
 * the callback name. The module's return value goes back to JavaScript at once, while any later
 * callback is posted to the main thread as a javascript: URL loaded into the web view. The web
 * view is held weakly, so callbacks are dropped once it is gone, and release removes the
 * "AndroidJSInterfaceV2" bridge and releases the modules.
 */
package com.yy.mobile.util.javascript;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.duowan.c4.api.proxy.ProxyWebView;
import com.yy.mobile.util.javascript.apiModule.ApiModuleManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

public class JavaScriptInterface {
    private static final String TAG = "JavaScriptInterface";

    /**
     * Stays null when the constructor gets a null web view, which makes every callback a no-op.
     */
    private WeakReference<ProxyWebView> webViewHolder = null;

    private ApiModuleManager v2ApiModuleManager = new ApiModuleManager();

    /**
     * Bound to the main looper so loadUrl in invokeJSCallback runs on the UI thread.
     */
    private Handler mtHandler = new Handler(Looper.getMainLooper());

    public JavaScriptInterface(ProxyWebView webView) {
        if (webView != null) {
            webViewHolder = new WeakReference<ProxyWebView>(webView);
        }
    }

    public void addApiModule(IApiModule module) {
        v2ApiModuleManager.addModule(module);
    }

    public void removeApiModule(String moduleName) {
        v2ApiModuleManager.removeModuleByName(moduleName);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void release() {
        if (webViewHolder != null) {
            ProxyWebView webView = webViewHolder.get();
            // The interface is removed only on SDK levels strictly above HONEYCOMB.
            if (webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("AndroidJSInterfaceV2");
            }
        }

        if (v2ApiModuleManager != null) {
            v2ApiModuleManager.release();
        }
    }

    @JavascriptInterface
    public String invoke(String module, String methodName, String params, String callback) {
        try {
            IApiModule moudle = v2ApiModuleManager.getModule(module);

            if (moudle != null) {
                final String result = moudle.invoke(methodName, params, genJSCallback(callback));
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "module %s name %s params %s callback %s result %s", module, methodName, params, callback, result);
                }
                return result;
            }
        } catch (Throwable e) {
            MLog.error(TAG, "invoke module = " + module + ", name = " + methodName + ", parameters = " + params + ", error happen e = " + e, e);
        }
        // Reached both when no module has that name and when anything is thrown, so JavaScript
        // gets the JSON of ResultData(-1) instead of an exception.
        return JsonParser.toJson(new ResultData(-1));
    }

    /**
     * The first placeholder takes the escaped callback name inside single quotes. The second takes
     * the JSON argument unescaped, so it must be a valid JavaScript expression, and errors are
     * caught on the page and logged to the console.
     */
    public static final String INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}";

    private void invokeJSCallback(final String cbName, final String jsonParam) {
        if (webViewHolder != null) {
            final ProxyWebView webView = webViewHolder.get();
            if (webView != null) {
                mtHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String urlTxt = String.format(INVOKE_WEB_METHOD, escapeJsString(cbName), jsonParam);
                            if (!MLog.isLogLevelAboveVerbose()) {
                                MLog.verbose(TAG, urlTxt);
                            }
                            webView.loadUrl(urlTxt);
                        }catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                });
            }
        }
    }

    private IApiModule.IJSCallback genJSCallback(final String callbackName) {
        // A null or empty callback name hands the module a null callback.
        if (callbackName != null && callbackName.length() > 0) {
            return new IApiModule.IJSCallback() {
                @Override
                public void invokeCallback(String param) {
                    invokeJSCallback(callbackName, param);
                }
            };
        }
        return null;
    }

    public static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            }
        }
        return sb.toString();
    }
}

// Stand-in for the YY SDK's JavaScript API module interface: a named module whose methods pages
// call by name with JSON parameters.
package com.yy.mobile.util.javascript.apiModule;

public interface IApiModule {
    interface IJSCallback {
        void invokeCallback(String param);
    }

    String moduleName();

    String invoke(String methodName, String params, IJSCallback callback);

    void release();
}

/*
 * OkHttp interceptor that rewrites every outgoing request. It re-escapes the JSON in the data
 * query parameter and appends a fixed set of app, device and network headers before passing the
 * request on. The method and body are kept as they were, so it applies to GET and multipart POST
 * requests alike.
 */
package com.obmevel.camera.data.http;

import android.text.TextUtils;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.camera.utils.DeviceInfoUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.VersionUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @ClassName: CommonParamsInterceptor
 * @Description: okHttp公共参数拦截器
 */

@DontProguardClass
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String dataJson = originalRequest.url().queryParameter("data");
        if (!TextUtils.isEmpty(dataJson)) {
            // Decodes the value, then percent-encodes only braces, commas and colons, so {"k":1}
            // becomes %7B"k"%3A1%7D. Replacing { first causes no clash, because %7B contains none
            // of the characters replaced afterwards.
            dataJson = URLDecoder.decode(dataJson, "utf-8").replace("{", URLEncoder.encode("{", "utf-8"))
                    .replace("}", URLEncoder.encode("}", "utf-8"))
                    .replace(",", URLEncoder.encode(",", "utf-8"))
                    .replace(":", URLEncoder.encode(":", "utf-8"));
        }
        HttpUrl.Builder builder = originalRequest.url().newBuilder().scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host());
        // When data is absent or empty this step is skipped, and the URL keeps its original query.
        if (!TextUtils.isEmpty(dataJson)) {
            builder.setQueryParameter("data", dataJson);
        }

        VersionUtil.Ver ver = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext());

        // hdid is fetched on every request rather than cached, so a later value is picked up.
        String hdid = CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid();

        // Add new common params
        Request.Builder request = originalRequest.newBuilder().method(originalRequest.method(), originalRequest.body())
                .url(builder.build())
                .addHeader("compAppid", "YOUR_APP_ID")
                .addHeader("stype", "1")
                .addHeader("version", ver.getVersionNameWithoutSnapshot())
                .addHeader("hdid", hdid)
                .addHeader("machine", DeviceUtils.getSystemModel())
                .addHeader("osVersion", DeviceUtils.getSystemVersion())
                .addHeader("country", DeviceUtils.getSystemCountry())
                .addHeader("language", DeviceUtils.getSystemLanguage())
                .addHeader("netType", String.valueOf(DeviceInfoUtils.getNetworkTypeCode()));
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside the new one.
        Request newRequest = request.build();

        return chain.proceed(newRequest);
    }
}

// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.api;

import android.content.Context;

import com.yy.hiidostatis.defs.controller.HttpSendController;

public class MetricsWorker {
    public MetricsWorker(Context context, int type, HttpSendController sender, long expireSeconds,
                         String appkey, String ver, String sdkVer, int maxCount) {
    }

    public void reportReturnCode(int scode, String uri, long times, String code) {
    }

    public void reportCount(int scode, String uri, String name, long count) {
    }

    public void reportCount(int scode, String uri, String name, long count, int code) {
    }
}

// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.defs.controller;

import com.yy.hiidostatis.inner.util.http.MetricsHttpEncryptUtil;

import java.io.File;

public class HttpSendController {
    public HttpSendController(MetricsHttpEncryptUtil util, File cacheDir, int maxCount, int retry) {
    }
}

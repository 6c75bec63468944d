/*
 * Builds a request body that lists one or more resource ids; toJson turns it into JSON with
 * JsonUtils.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.core2.JsonUtils;
import com.yy.mobile.util.DontProguardClass;

/**
 * @brief 根据视频id获取视频信息
 */

@DontProguardClass
public class VideoInfoByResidReq {
    private long[] resids;
    /**
     * Wraps a single id in a one-element array.
     */
    public VideoInfoByResidReq (long resid) {
        resids = new long[1];
        resids[0] = resid;
    }

    public VideoInfoByResidReq(long[] resids) {
        this.resids = resids;
    }

    public String toJson(){
        return JsonUtils.toJson(this);
    }
}

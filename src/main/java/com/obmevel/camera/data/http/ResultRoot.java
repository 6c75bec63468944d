package com.obmevel.camera.data.http;

import com.yy.mobile.util.DontProguardClass;

// 结果 根 result wrapper.
@DontProguardClass
public class ResultRoot<T> {

    /**
     * The response echoes appId and sign next to the payload.
     */
    public String appId;

    public String sign;

    // 实体数据
    public T data;
}

/*
 * Holds the list of config keys for a request; keys starts as an empty, mutable ArrayList.
 */
package com.obmevel.camera.data.http;

import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.obmevel.camera.data.http
 * @ClassName: CommonConfigParams
 * @Description: 获取整列公共参数，实体定义
 */
@DontProguardClass
public class CommonConfigParams {

    public List<String> keys = new ArrayList<>();
}

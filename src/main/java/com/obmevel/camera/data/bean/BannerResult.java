package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

/**
 * Answer of the square's recommended-banner list: result code, message and the banners.
 */
@DontProguardClass
public class BannerResult {
    /**
     * Gson maps the JSON keys onto these field names; renaming a field breaks parsing.
     */
    public int code;
    public String message;
    public List<BannerInfo> data;
}

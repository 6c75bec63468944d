/*
 * Response with a status code, a message and a list of recommended videos.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class RecommendResult {
    public int code;
    public String message;
    public List<RecommendVideo> videoInfoList;
}

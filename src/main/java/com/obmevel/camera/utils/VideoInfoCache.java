/*
 * Holds a private map from string keys to VideoInfo behind a private constructor, and offers no
 * accessors.
 */
package com.obmevel.camera.utils;

import com.obmevel.camera.data.bean.VideoInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoInfoCache {

    private Map<String,VideoInfo> videoInfoMap= new HashMap<>();

    private VideoInfoCache() {
    }

}

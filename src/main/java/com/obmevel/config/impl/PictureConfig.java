/*
 * Reads a picture-scaling width from incoming config data and stores it in shared preferences.
 * getData and createRequest both return the one PictureHandler kept in handler. When data arrives,
 * that handler takes the pictureResolution entry, parses it from JSON into Resolution, logs the
 * width and writes it under pic_resolution_width.
 */
package com.obmevel.config.impl;

import com.obmevel.config.BaseConfig;
import com.obmevel.config.Config;
import com.obmevel.config.SharedPrefsUtil;
import com.obmevel.utils.JsonUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

public class PictureConfig extends BaseConfig {
    @Override
    public Config.ConfigCallback getData() {
        return createRequest();
    }

    private PictureHandler handler = new PictureHandler();

    public PictureHandler createRequest() {
        return handler;
    }

    //图片同比缩放尺寸 单位:像素
    public static class Resolution {
        public int width;
    }

    public class PictureHandler implements Config.ConfigCallback {
        @Override
        public void onDataReceived(Map<String, String> newData, Map<String, String> forever) {
            if (null != newData) {
                String value = newData.get("pictureResolution");
                // Nothing is written when newData is null, the key is absent or parsing yields
                // null, so a width stored earlier stays in place.
                if (null != value) {
                    Resolution res = JsonUtil.fromJson(value, Resolution.class);
                    if (null != res) {
                        MLog.debug("picdev","width = " + res.width);
                        SharedPrefsUtil.putValue(BasicConfig.getInstance().getAppContext(),"pic_resolution_width",res.width);
                    }
                }
            }
        }
    }
}

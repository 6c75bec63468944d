/*
 * Config response whose configs stay an untyped Gson JsonObject, so callers read each key
 * themselves.
 */
package com.obmevel.camera.data.bean;

import com.google.gson.JsonObject;
import com.yy.mobile.util.DontProguardClass;

/**
 * CommonConfig
 *
 */

@DontProguardClass
public class CommonConfigResult {

    public int code;
    public String message;
    public JsonObject configs;
}

package com.obmevel.camera.data.bean;

import com.google.gson.JsonElement;
import com.yy.mobile.util.DontProguardClass;

/**
 * Answer of the start-page list: result code, message and the start-page entries, kept as raw JSON.
 */
@DontProguardClass
public class StartConfigResult {
    public int code;
    public String message;
    /**
     * The entries are left as raw JSON, so the reader decides their shape.
     */
    public JsonElement data;
}

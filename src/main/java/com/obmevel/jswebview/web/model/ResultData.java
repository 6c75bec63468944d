/*
 * Result wrapper whose code defaults to 0, msg to an empty string and data to an empty string.
 */
package com.obmevel.jswebview.web.model;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class ResultData {
    public int code = 0;
    public String msg = "";
    public Object data = "";
    public ResultData() {

    }
    public ResultData(int code) {
        this.code = code;
    }
}

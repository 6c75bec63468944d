/*
 * Serializable response with a status code, a message and an untyped result.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class ResponseResult implements Serializable {

    public int code;
    public String message;
    public Object result;
}

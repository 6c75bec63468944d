/*
 * Serializable wrapper with untyped data and sign payloads; toString prints sign before data.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class ResponseContainer implements Serializable {

    public Object data;
    public Object sign;

    @Override
    public String toString() {
        return "ResponseContainer{"
                + "sign=" + sign
                + ", data=" + data
                + '}';
    }
}

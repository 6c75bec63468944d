/*
 * Wraps a single list of strings in an object with a public field.
 */
package com.obmevel.camera.entity;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class ListStringJsonObj {
    public List<String> listValue;
}

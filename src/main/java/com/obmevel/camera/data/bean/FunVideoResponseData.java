/*
 * Response wrapper holding the list of fun video entries.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class FunVideoResponseData {
    public List<FunVideoData> list;
}

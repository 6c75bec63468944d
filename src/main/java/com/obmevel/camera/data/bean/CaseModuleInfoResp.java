/*
 * Response with a status code and a nested data object holding the list of case modules.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class CaseModuleInfoResp {

    public Data data;
    public int code;

    public static class Data {
        public List<CaseModuleInfo> list;
    }
}

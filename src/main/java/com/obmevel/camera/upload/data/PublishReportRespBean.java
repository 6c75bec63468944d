/*
 * Response shape for a publish report: data holds a numeric code, a message and a result that
 * carries no fields.
 */
package com.obmevel.camera.upload.data;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class PublishReportRespBean {

    public DataBean data;

    @DontProguardClass
    public static class DataBean {

        public int code;
        public String message;
        public ResultBean result;

        @DontProguardClass
        public static class ResultBean {
        }
    }
}

/*
 * Response shape after sending video info: data carries a code and a message, and its result gives
 * the video id string, a numeric resid and an uploadedStatus.
 */
package com.obmevel.camera.upload.data;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class VideoInfoUploadRespBean {

    public DataBean data;

    @DontProguardClass
    public static class DataBean {

        public int code;
        public String message;
        public ResultBean result;

        @DontProguardClass
        public static class ResultBean {

            public String videoid;
            public long resid;
            public int uploadedStatus;
        }
    }
}

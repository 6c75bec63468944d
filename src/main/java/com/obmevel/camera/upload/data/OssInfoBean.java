/*
 * Holds the parsed credential response for an upload: a sign string plus nested data carrying
 * access keys, token, endpoint, bucket and a list of target file objects. Gson maps the
 * capitalised JSON keys onto the Java fields through @SerializedName, and isResultOK decides
 * whether OssUploadParams.obtain copies the values out.
 */
package com.obmevel.camera.upload.data;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class OssInfoBean {

    public String sign;
    public DataBean data;

    /**
     * Checks each link of the nested chain, so a missing data or result yields false instead of a
     * NullPointerException; only the exact string "200" counts as success.
     */
    public boolean isResultOK() {
        if (data != null
                && data.result != null
                && "200".equals(data.result.statusCode)) {
            return true;
        }
        return false;
    }

    @DontProguardClass
    public static class DataBean {

        public int code;
        public ResultBean result;

        @DontProguardClass
        public static class ResultBean {

            @SerializedName("StatusCode")
            public String statusCode;
            @SerializedName("AccessKeySecret")
            public String accessKeySecret;
            @SerializedName("Expiration")
            public String expiration;
            @SerializedName("AccessKeyId")
            public String accessKeyId;
            @SerializedName("SecurityToken")
            public String securityToken;
            public String endpoint;
            public String bucket;
            public List<FileObjsBean> fileObjs;

            @DontProguardClass
            public static class FileObjsBean {
                public String fileName;
                public String url;
            }
        }
    }
}

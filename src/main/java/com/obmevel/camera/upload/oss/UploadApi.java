/*
 * Retrofit declarations for the upload backend: a GET that fetches OSS STS credentials for a user
 * id, and a form-encoded POST that sends video details with a user id and a signature.
 */
package com.obmevel.camera.upload.oss;

import com.obmevel.camera.upload.data.OssInfoBean;
import com.obmevel.camera.upload.data.VideoInfoUploadRespBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadApi {

    @GET("1.0/upload/oss/sts")
    Observable<OssInfoBean> getOssSts(@Query("uid") long uid);

    @FormUrlEncoded
    @POST("1.0/upload/pUploadVideoReq")
    Observable<VideoInfoUploadRespBean> postVideoUpload(@Field("uid")long uid, @Field("sign") String sign, @Field("data") String data);
}

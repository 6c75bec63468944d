/*
 * Retrofit endpoints for user settings, profile updates, login reporting, user lookups and fan and
 * follow lists. Every call carries appId, sign and a data string, as query parameters for the GETs
 * and as multipart parts for the two POSTs. Every reply is wrapped in ResultRoot, with the typed
 * payload in data.
 */
package com.obmevel.camera.data.http;

import com.obmevel.camera.data.bean.UpdateUserInfoResp;
import com.obmevel.camera.data.bean.UserInfoResp;
import com.obmevel.camera.data.bean.UserInfosResp;
import com.obmevel.camera.data.bean.UserSettings;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 *
 * UserInfoApi
 */
public interface UserInfoApi {

    @GET("1.0/getUserSetting")
    Observable<ResultRoot<UserSettings.Resp>> getUserSettings(@Query("appId") String appId,
                                                     @Query("sign") String sign, @Query("data") String data);

    /**
     * Settings are written through a GET, so the whole payload travels in the data query string
     * and goes through CommonParamsInterceptor's re-escaping.
     */
    @GET("1.0/setUserSetting")
    Observable<ResultRoot<UserSettings.Resp>> updateUserSettings(@Query("appId") String appId,
                                                        @Query("sign") String sign, @Query("data") String data);

    /**
     * Four parts are declared, but Retrofit skips a null part, so partFilePart may be null when no
     * file is uploaded.
     */
    @Multipart
    @POST("1.0/updateUserInfo")
    Observable<ResultRoot<UpdateUserInfoResp>> updateUserInfo(@Part MultipartBody.Part appId, @Part MultipartBody.Part sign, @Part MultipartBody.Part params, @Part MultipartBody.Part partFilePart);

    /**
     * Same multipart shape as updateUserInfo, but with only the three text parts and no file.
     */
    @Multipart
    @POST("1.0/loginSuccess")
    Observable<ResultRoot<UpdateUserInfoResp>> loginSuccess(@Part MultipartBody.Part appId, @Part MultipartBody.Part sign, @Part MultipartBody.Part params);

    /**
     * getUserInfos, getUserFansList and getUserFollowList all decode into UserInfosResp, so they
     * share one reply shape.
     */
    @GET("1.0/getUserInfos")
    Observable<ResultRoot<UserInfosResp>> getUserInfos(@Query("appId") String appId,
                                              @Query("sign") String sign,
                                              @Query("data") String data);

    @GET("1.0/getUserInfo")
    Observable<ResultRoot<UserInfoResp>> getUserInfo(@Query("appId") String appId,
                                            @Query("sign") String sign,
                                            @Query("data") String data);

    @GET("1.0/getUserFansList")
    Observable<ResultRoot<UserInfosResp>> getUserFansList(@Query("appId") String appId,
                                              @Query("sign") String sign,
                                              @Query("data") String data);

    @GET("1.0/getUserFollowList")
    Observable<ResultRoot<UserInfosResp>> getUserFollowList(@Query("appId") String appId,
                                              @Query("sign") String sign,
                                              @Query("data") String data);
}

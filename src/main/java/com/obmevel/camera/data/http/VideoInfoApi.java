/*
 * Retrofit GET endpoints that fetch video info by uid or by resids. Both send appId, sign and a
 * data string as query parameters and decode into the same ResultRoot of VideoInfoRespResult, so
 * callers can share one reply handler.
 */
package com.obmevel.camera.data.http;

import com.obmevel.camera.data.bean.VideoInfoResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *
 * VideoInfoApi
 */
public interface VideoInfoApi {

    @GET("1.0/getVideoInfoByUid4Client")
    Observable<ResultRoot<VideoInfoResp.VideoInfoRespResult>> getVideoInfoByUid(@Query("appId") String appId,
                                                                       @Query("sign") String sign, @Query("data") String data);


    @GET("1.0/getVideoInfoByResids")
    Observable<ResultRoot<VideoInfoResp.VideoInfoRespResult>> getVideoInfoByResids(@Query("appId") String appId,
                                                                          @Query("sign") String sign, @Query("data") String data);
}

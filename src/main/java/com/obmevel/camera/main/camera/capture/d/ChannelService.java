/*
 * Retrofit service with one GET call whose three arguments become the q, format and env query
 * parameters; the parsed Channel arrives through an RxJava Observable.
 */
package com.obmevel.camera.main.camera.capture.d;

import com.obmevel.camera.main.camera.capture.model.Channel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 查询 Channel 数据的接口
 */

public interface ChannelService {
    @GET("v1/public/yql")
    Observable<Channel> queryChannel(
            @Query("q") String q,
            @Query("format") String format,
            @Query("env") String env);
}

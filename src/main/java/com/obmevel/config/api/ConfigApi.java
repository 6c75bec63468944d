package com.obmevel.config.api;

import com.obmevel.config.ConfigProtocol;
import com.obmevel.config.soda.data.ConfigResponse;

import io.reactivex.w;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Both calls hit the same endpoint and differ only in how the response body is decoded.
 */
public interface ConfigApi {

    @GET("/configs/mob")
    w<ConfigProtocol.MobConfigResponseMsg> getMobConfig(@QueryMap Map<String, String> options);

    @GET("/configs/mob")
    w<ConfigResponse> getConfig(@QueryMap Map<String, String> options);

}

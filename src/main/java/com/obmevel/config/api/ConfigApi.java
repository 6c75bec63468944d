/*
 * Retrofit declarations for GET /configs/mob, passing the map as query parameters; both methods
 * call the same endpoint and differ only in the response type the body is converted to.
 */
package com.obmevel.config.api;

import com.obmevel.config.ConfigProtocol;
import com.obmevel.config.soda.data.ConfigResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ConfigApi {

    @GET("/configs/mob")
    Observable<ConfigProtocol.MobConfigResponseMsg> getMobConfig(@QueryMap Map<String, String> options);

    @GET("/configs/mob")
    Observable<ConfigResponse> getConfig(@QueryMap Map<String, String> options);

}

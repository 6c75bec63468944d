package com.obmevel.location;

import io.reactivex.w;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReverseGeocodeApi {
    /**
     * The location argument is built by LocationApiClient as "longitude,latitude".
     */
    @GET("getaddr")
    w<YYLocationResult> reverseGeocode(@Query("location") String location);
}

/*
 * Retrofit interface with one GET to getaddr, passing the coordinates as the location query
 * parameter.
 */
package com.obmevel.location;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReverseGeocodeApi {
    @GET("getaddr")
    Observable<YYLocationResult> reverseGeocode(@Query("location") String location);
}

package com.obmevel.camera.upgrade;

/**
 * Has no methods, so the Retrofit service built from it serves no calls.
 */
public interface UpdateApi {

    /** The app versions that must update (status 1000 with the list in data). */
    @retrofit2.http.GET("getAllForceVersions")
    io.reactivex.Observable<GetForceUpdateVersionsRes> getAllForceVersions();
}

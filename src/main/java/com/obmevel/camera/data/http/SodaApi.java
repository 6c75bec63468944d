/*
 * Retrofit endpoints shared by several repositories, each of which binds them to its own host.
 * They cover start page config, common config by keys, file download, common expressions and
 * banners.
 */
package com.obmevel.camera.data.http;

import com.obmevel.camera.data.bean.BannerResult;
import com.obmevel.camera.data.bean.CommonConfigResult;
import com.obmevel.camera.data.bean.EmoticonResult;
import com.obmevel.camera.data.bean.StartConfigResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * SodaApi
 */

public interface SodaApi {

    @GET("soda/startPage/list")
    Observable<StartConfigResult> getStartConfig();

    @GET("1.0/config/getCommonConfigByKeys")
    Observable<ResultRoot<CommonConfigResult>> getCommonConfigByKeys(@Query("appId") String appId, @Query("sign") String sign, @Query ("data")String data);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * All four query values are plain strings; the repository that calls this builds them.
     */
    @GET("expression/common")
    Observable<ResultRoot<List<EmoticonResult>>> getCommonExpression(@Query("channel") String channel, @Query("version") String version, @Query("os") String os, @Query ("model")String model);

    // 获取广场推荐的Banner
    @GET("listBannersV2")
    Observable<BannerResult> getRecommendBanners(@Query("uid") long uid, @Query("location") int location);

}

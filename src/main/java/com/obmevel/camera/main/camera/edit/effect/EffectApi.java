/*
 * Retrofit endpoints for effect catalogs and effect packages, each returned as an RxJava
 * Observable. Relative paths resolve against the repository's base host, and every catalog call
 * sends fixed query parameters such as version, os and model.
 */
package com.obmevel.camera.main.camera.edit.effect;

import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.record.game.data.GameData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface EffectApi {
  @GET("filter/common")
  Observable<EffectDataResult> getFilterEffects(
      @Query("version") String version,
      @Query("os") int os,
      @Query("model") String model
  );
  @GET("dance/common")
  Observable<EffectDataResult> getDanceEffects(
      @Query("channel") String channel,
      @Query("version") String version,
      @Query("os") int os
  );
  @GET("effect/common")
  Observable<EffectDataResult> getEffects(
      @Query("channel") String channel,
      @Query("version") String version,
      @Query("os") int os,
      @Query("model") String model
  );
  @GET
  Observable<EffectDataResult> getEffectsFromUrl(
      @Url String url,
      @Query("channel") String channel,
      @Query("version") String version,
      @Query("os") int os,
      @Query("model") String model
  );
  @GET("expression/common")
  Observable<GameData> getExpressions(
      @Query("version") String version,
      @Query("os") int os,
      @Query("model") String model
  );
  @GET("decal/common")
  Observable<EffectDataResult> getDecalEffects(
      @Query("version") String version,
      @Query("os") int os,
      @Query("model") String model
  );
  @Streaming
  @GET
  Observable<Response<ResponseBody>> downloadZip(@Url String url);
}

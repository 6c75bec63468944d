/*
 * Builds a weather query for a place and sends it through a Retrofit service that parses JSON with
 * Gson and returns an RxJava2 Observable. The service is cached and is rebuilt whenever baseUrl
 * differs from the address it was built with.
 */
package com.obmevel.camera.main.camera.capture.d;

import com.obmevel.camera.main.camera.capture.model.Channel;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 天气数据仓库: asks the weather service (ChannelService) for the conditions at a city, as one
 * Channel. The service's address is a setting (baseUrl), so it can point anywhere.
 */
public final class WeatherRepository {
    /**
     * This field is public and mutable. A change takes effect on the next getWeather call, which
     * rebuilds the service.
     */
    public static String baseUrl = "https://weather.example/";

    private static ChannelService service;
    private static String serviceUrl;

    private WeatherRepository() {
    }

    /**
     * Synchronized so that two threads cannot build the service at once or see service and
     * serviceUrl out of step.
     */
    private static synchronized ChannelService service() {
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ChannelService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }

    public static Observable<Channel> getWeather(String city, String country) {
        // A null or empty country leaves just the city: "Oslo" with "NO" gives "Oslo, NO", and
        // "Oslo" with "" gives "Oslo".
        String place = country == null || country.isEmpty() ? city : city + ", " + country;
        String query = "select * from weather.forecast where woeid in (select woeid from geo.places(1) where text=\""
                + place + "\")";
        // The Retrofit call is cold, so the request is sent only when the Observable is
        // subscribed.
        return service().queryChannel(query, "json", "store://datatables.org/alltableswithkeys");
    }
}

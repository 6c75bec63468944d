/*
 * Lazily created singleton repository that calls a reverse-geocoding endpoint through
 * ReverseGeocodeApi. getEnvHost and getType supply the base URL and the interface type to
 * BaseDataRepository, whose inherited api field sends the requests. reverseGeocode turns a
 * coordinate pair into a LocationCache that carries those same coordinates.
 */
package com.obmevel.location;

import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;

import io.reactivex.Observable;

public class LocationApiClient extends BaseDataRepository<ReverseGeocodeApi> {
    private static LazySingleton<LocationApiClient> instanceHolder = new LazySingleton<LocationApiClient>() {
        @Override
        protected LocationApiClient newInstance() {
            return new LocationApiClient();
        }
    };

    public static LocationApiClient getInstance() {
        return instanceHolder.get();
    }

    private LocationApiClient() {
        super();
    }

    /**
     * All three environments return the same host.
     */
    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String testHost() {
                return "https://location.api.example";
            }

            @Override
            public String productHost() {
                return "https://location.api.example";
            }

            @Override
            public String devHost() {
                return "https://location.api.example";
            }
        };
    }

    @Override
    protected Class<ReverseGeocodeApi> getType() {
        return ReverseGeocodeApi.class;
    }


    public Observable<LocationCache> reverseGeocode(double longitude, double latitude) {
        // Sends longitude first, so (116.4, 39.9) becomes the query 116.4,39.9.
        // YYLocationResult.getLocationCache sets no coordinates, so the request's own values are
        // copied into the result.
        return api.reverseGeocode(String.format("%s,%s", String.valueOf(longitude), String.valueOf(latitude))).map(result -> {
            LocationCache cacheObj = result.getLocationCache();
            if (cacheObj == null) {
                return null;
            }
            cacheObj.longitude = longitude;
            cacheObj.latitude = latitude;
            return cacheObj;
        });
    }
}

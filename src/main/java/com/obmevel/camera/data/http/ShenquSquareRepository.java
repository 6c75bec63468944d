/*
 * Lazily created singleton that requests recommended banners from SodaApi, using the same square
 * URL for dev, test and production. getBanners sends the value from LoginUtils.getSdkLongValue as
 * uid and returns the BannerResult unchanged.
 */
package com.obmevel.camera.data.http;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.data.bean.BannerResult;
import com.obmevel.camera.uri.UriConfig;

import io.reactivex.Observable;

/**
 * 沈趣广场
 */

public class ShenquSquareRepository extends BaseDataRepository<SodaApi> {

    private static LazySingleton<ShenquSquareRepository> sInstance = new LazySingleton<ShenquSquareRepository>() {
        @Override
        protected ShenquSquareRepository newInstance() {
            return new ShenquSquareRepository();
        }
    };

    public static ShenquSquareRepository instance() {
        return sInstance.get();
    }

    private ShenquSquareRepository() {

    }

    /**
     * All three environments resolve to the same host, so switching environment does not change
     * where banners come from.
     */
    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.squareUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.squareUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.squareUrl;
            }
        };
    }

    @Override
    protected Class<SodaApi> getType() {
        return SodaApi.class;
    }

    /**
     * The uid is read when getBanners is called, not when the Observable is subscribed, so a
     * delayed subscription still uses the earlier value.
     */
    public Observable<BannerResult> getBanners(int location) {
        return api.getRecommendBanners(LoginUtils.getSdkLongValue(), location);
    }

}

/*
 * Singleton repository for the start screen that fetches its config list and downloads files
 * through SodaApi. Both methods return the raw Observable with no mapping, and one base URL serves
 * every environment.
 */
package com.obmevel.camera.data.http;

import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.camera.data.bean.StartConfigResult;
import com.obmevel.camera.uri.UriConfig;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * <p>
 *     启动屏数据管理类
 */
public class SplashRepository extends BaseDataRepository<SodaApi> {

    private SplashRepository() {

    }

    public static SplashRepository instance() {
        return SplashRepository.SingletonHolder.SPLASH_REPOSITORY_INSTANCE;
    }

    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.shenquTvBaseUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.shenquTvBaseUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.shenquTvBaseUrl;
            }
        };
    }

    @Override
    protected Class<SodaApi> getType() {
        return SodaApi.class;
    }

    public Observable<StartConfigResult> getStartConfig() {
        return api.getStartConfig();
    }

    public Observable<ResponseBody> downloadFile(String url) {
        return api.downloadFile(url);
    }

    /**
     * INSTANCE is created once, on the first access to this holder, which happens in instance().
     */
    private static class SingletonHolder {
        private static final SplashRepository SPLASH_REPOSITORY_INSTANCE = new SplashRepository();
    }
}

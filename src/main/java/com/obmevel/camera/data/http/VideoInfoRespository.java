/*
 * Lazily created singleton repository whose base class builds a VideoInfoApi client from the type
 * and host given here. Dev and test both resolve to the test URL, and production resolves to the
 * production URL. Callers reach the client through getApi() or the repository itself through
 * getIns().
 */
package com.obmevel.camera.data.http;

import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.camera.uri.UriConfig;

public class VideoInfoRespository extends BaseDataRepository<VideoInfoApi> {
    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.videoInfoTestUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.videoInfoTestUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.videoInfoUrl;
            }
        };
    }

    @Override
    protected Class<VideoInfoApi> getType() {
        return VideoInfoApi.class;
    }

    private VideoInfoRespository(){

    }

    public static VideoInfoApi getApi(){
        return SingletonHolder.INSTANCE.api;
    }

    public static VideoInfoRespository getIns(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE only when SingletonHolder is first touched, so
     * the repository is created lazily and once, without explicit locking.
     */
    private static class SingletonHolder{
        private static final VideoInfoRespository INSTANCE = new VideoInfoRespository();
    }
}

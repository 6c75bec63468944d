/*
 * Lazily created singleton that binds UploadApi to a host chosen per environment through
 * BaseDataRepository, then wraps both calls with a locally supplied user id and signature.
 */
package com.obmevel.camera.upload.oss;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.camera.upload.data.OssInfoBean;
import com.obmevel.camera.upload.data.VideoInfoUploadRespBean;

import io.reactivex.Observable;

public class UploadApiClient extends BaseDataRepository<UploadApi> {

    /**
     * LazySingleton builds the client through newInstance the first time getInstance is called,
     * since the constructor is private.
     */
    private static LazySingleton<UploadApiClient> instance = new LazySingleton<UploadApiClient>() {
        @Override
        protected UploadApiClient newInstance() {
            return new UploadApiClient();
        }
    };

    private UploadApiClient() {
    }

    public static UploadApiClient getInstance(){
        return instance.get();
    }

    @Override
    protected EnvHostProvider getEnvHost() {
        // Development and test share one host, and production uses another.
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return "https://api-staging.example";
            }

            @Override
            public String testHost() {
                return "https://api-staging.example";
            }

            @Override
            public String productHost() {
                return "https://api.example";
            }
        };
    }

    @Override
    protected Class<UploadApi> getType() {
        return UploadApi.class;
    }

    public Observable<OssInfoBean> requestOssSts() {
        // TODO: 填充 uid
        long uid = getUid();
        return api.getOssSts(uid);
    }

    /**
     * The caller's message is passed through unchanged as the form field data.
     */
    public Observable<VideoInfoUploadRespBean> requestVideoUpload(String videoMsg){
        // TODO: 填充 uid sign
        long uid = getUid();
        String sign = "";

        return api.postVideoUpload(uid, sign, videoMsg);
    }


    private long getUid() {
        // uid 尚未接入，固定返回 0
        return 0;
    }
}

/*
 * Lazily created singleton repository that fetches common config by keys from SodaApi, using one
 * config base URL for every environment. getCommonConfig passes appId, sign and data straight
 * through and returns the raw ResultRoot, leaving any status check to the caller.
 */
package com.obmevel.camera.data.http;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.camera.data.bean.CommonConfigResult;
import com.obmevel.camera.uri.UriConfig;

import io.reactivex.Observable;

public class EditEntranceRepository extends BaseDataRepository<SodaApi> {
    /**
     * instance() returns whatever this LazySingleton's get yields; newInstance is the only place
     * the private constructor is called.
     */
    private static LazySingleton<EditEntranceRepository> sInstance = new LazySingleton<EditEntranceRepository>() {
        @Override
        protected EditEntranceRepository newInstance() {
            return new EditEntranceRepository();
        }
    };

    public static EditEntranceRepository instance() {
        return sInstance.get();
    }


    private EditEntranceRepository(){

    }

    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.isodaConfigBaseUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.isodaConfigBaseUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.isodaConfigBaseUrl;
            }
        };
    }

    @Override
    protected Class<SodaApi> getType() {
        return SodaApi.class;
    }

    /**
     * No map step is applied, so the subscriber receives the whole ResultRoot and must inspect its
     * data itself.
     */
    public Observable<ResultRoot<CommonConfigResult>> getCommonConfig(String appId, String sign, String data) {
        return api.getCommonConfigByKeys(appId, sign, data);
    }
}

/*
 * Lazily created singleton that requests the common expression list from SodaApi, using one base
 * URL for all environments. getCommonExpression builds its query from the app version, an
 * environment-dependent channel, a fixed os value and the device model, and returns the raw
 * ResultRoot.
 */
package com.obmevel.camera.data.http;

import android.os.Build;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.camera.data.bean.EmoticonResult;
import com.obmevel.camera.setting.env.Env;
import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 *     获取通用表情的网络请求
 */
public class TopicEmotionRepository extends BaseDataRepository<SodaApi> {
    private static LazySingleton<TopicEmotionRepository> sInstance = new LazySingleton<TopicEmotionRepository>() {
        @Override
        protected TopicEmotionRepository newInstance() {
            return new TopicEmotionRepository();
        }
    };

    public static TopicEmotionRepository instance() {
        return sInstance.get();
    }


    private TopicEmotionRepository(){

    }

    @Override
    protected EnvHostProvider getEnvHost() {
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return UriConfig.ovoBaseUrl;
            }

            @Override
            public String testHost() {
                return UriConfig.ovoBaseUrl;
            }

            @Override
            public String productHost() {
                return UriConfig.ovoBaseUrl;
            }
        };
    }

    @Override
    protected Class<SodaApi> getType() {
        return SodaApi.class;
    }

    public Observable<ResultRoot<List<EmoticonResult>>> getCommonExpression() {

        VersionUtil.Ver ver = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext());

        // The channel is chosen from the current URI setting: Product gets the first value, and
        // every other setting gets the second.
        String channel = Env.getInstance().getUriSetting() == EnvUriSetting.Product ? "7139f7d975" : "4cf80c3f52";

        // Build.MODEL is the device model reported by Android. The os query is always the fixed
        // string "2", and all values are read on each call.
        return api.getCommonExpression(channel, ver.getVersionNameWithoutSnapshot(), "2", Build.MODEL);
    }

}

/*
 * Singleton repository that builds the ConfigApi Retrofit service through BaseDataRepository. It
 * supplies per-environment hosts and the interface type, and turns request objects into query maps
 * for the config endpoint.
 */
package com.obmevel.config.api;

import androidx.annotation.NonNull;

import com.obmevel.basesdk.http.BaseDataRepository;
import com.obmevel.basesdk.http.EnvHostProvider;
import com.obmevel.config.ConfigProtocol;
import com.obmevel.config.soda.data.ConfigRequest;
import com.obmevel.config.soda.data.ConfigResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public class ConfigRepository extends BaseDataRepository<ConfigApi> {

    private ConfigRepository() {
    }

    @Override
    protected EnvHostProvider getEnvHost() {
        // Development and test environments share one host; only production differs.
        return new EnvHostProvider() {
            @Override
            public String devHost() {
                return "https://config-test.example";
            }

            @Override
            public String testHost() {
                return "https://config-test.example";
            }

            @Override
            public String productHost() {
                return "https://config.example";
            }
        };
    }

    @Override
    protected Class<ConfigApi> getType() {
        return ConfigApi.class;
    }

    /**
     * Reads the api field through the singleton; the constructor is private and only
     * SingletonHolder creates an instance, so this is the same object as this.
     */
    private ConfigApi getApi() {
        return SingletonHolder.INSTANCE.api;
    }

    public static ConfigRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<ConfigProtocol.MobConfigResponseMsg> fetchMobConfig(
            ConfigProtocol.MobConfigRequestMsg msg) {
        // Every request field becomes a query parameter of the same name; bssVersion is numeric
        // and is converted with String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        params.put("bssCode", msg.bssCode);
        params.put("bssVersion", String.valueOf(msg.bssVersion));
        params.put("bssMode", msg.bssMode);
        params.put("version", msg.version);
        params.put("client", msg.client);
        params.put("osVersion", msg.osVersion);
        params.put("market", msg.market);
        params.put("net", msg.net);
        params.put("isp", msg.isp);
        params.put("model", msg.model);

        return getApi().getMobConfig(params);
    }

    public Observable<ConfigResponse> fetchConfig(@NonNull ConfigRequest request) {
        return getApi().getConfig(request.toParams());
    }

    /**
     * The JVM initialises this holder on first access from getInstance or getApi, which gives
     * lazy, thread-safe creation of the single instance.
     */
    private static class SingletonHolder {
        private static final ConfigRepository INSTANCE = new ConfigRepository();
    }
}

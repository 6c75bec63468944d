/*
 * Fetches config through ConfigRepository and turns any response whose result is not 0 into an
 * error, so only result 0 reaches subscribers. Saving is not supported and throws.
 */
package com.obmevel.config.soda.data;

import androidx.annotation.NonNull;

import com.obmevel.config.api.ConfigRepository;

import io.reactivex.Observable;

/**
 * 负责从远程获取配置
 */
class RemoteConfigSource implements ConfigSource {
    @Override
    public Observable<ConfigResponse> fetch(@NonNull ConfigRequest params) {
        return ConfigRepository.getInstance().fetchConfig(params)
                .map(resp -> checkResult(resp));
    }

    private static ConfigResponse checkResult(ConfigResponse resp) throws Exception {
        if (resp.getResult() != 0) {
            // Throwing inside map ends the stream with an error, and ConfigDataProvider treats
            // that as a cloud failure (status 6).
            throw new IllegalStateException("Response Result : " + resp);
        }
        return resp;
    }

    @Override
    public void save(@NonNull ConfigResponse response) {
        throw new RuntimeException("Not Support operation");
    }
}

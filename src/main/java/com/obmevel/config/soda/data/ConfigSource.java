/*
 * Common contract for config sources: fetch streams responses for a request, and save stores one.
 */
package com.obmevel.config.soda.data;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * 配置数据接口
 */
public interface ConfigSource {

    Observable<ConfigResponse> fetch(@NonNull ConfigRequest params);

    void save(@NonNull ConfigResponse response);

}

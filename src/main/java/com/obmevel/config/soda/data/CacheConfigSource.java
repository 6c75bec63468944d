/*
 * Keeps the last ConfigResponse on disk as a marshalled Parcel in files/config/config_<code>.dat.
 * fetch reads and unmarshalls the file when subscribed, emits one response and completes. Any read
 * failure reaches the subscriber as an error. save writes the file on the io scheduler and only
 * logs failures.
 */
package com.obmevel.config.soda.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import androidx.annotation.NonNull;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.io.File;

import okio.BufferedSource;

/**
 * 负责磁盘缓存读取
 */
class CacheConfigSource implements ConfigSource {
    @Override
    public Observable<ConfigResponse> fetch(@NonNull ConfigRequest params) {
        return Observable.create(emitter -> emitCached(params, emitter));
    }

    private void emitCached(@NonNull ConfigRequest params, ObservableEmitter<ConfigResponse> emitter) throws Exception {
        // A missing or unreadable file throws here. Observable.create passes that exception to
        // onError, and ConfigDataProvider handles it as a cache miss.
        emitter.onNext(readCache(params.getBssCode()));
        emitter.onComplete();
    }

    @SuppressLint("CheckResult")
    @Override
    public void save(@NonNull ConfigResponse response) {
        // save returns at once. A failed write only reaches logError, so the caller cannot tell
        // whether the cache was updated.
        Completable.create(emitter -> writeCache(response, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, CacheConfigSource::logError);
    }

    private void writeCache(@NonNull ConfigResponse response, CompletableEmitter emitter) throws Exception {
        writeFile(response);
        emitter.onComplete();
    }

    private static void logError(Throwable throwable) throws Exception {
        MLog.error("SoDaConfig", throwable);
    }

    private ConfigResponse readCache(String bssCode) throws Exception {
        Parcel parcel;
        try (BufferedSource source = okio.Okio.buffer(okio.Okio.source(cacheFile(bssCode)))) {
            byte[] bytes = source.readByteArray();
            parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // Rewinds the parcel after unmarshall so that createFromParcel starts reading at the
            // first byte.
            parcel.setDataPosition(0);
            return ConfigResponse.CREATOR.createFromParcel(parcel);
        }
    }

    private void writeFile(ConfigResponse response) throws Exception {
        File file = cacheFile(response.getBssCode());
        byte[] bytes;
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 1);
        bytes = parcel.marshall();
        try (okio.BufferedSink sink = okio.Okio.buffer(okio.Okio.sink(file))) {
            sink.write(bytes);
        }
    }

    private File cacheFile(String bssCode) {
        // Both reads and writes go through cacheFile, so the config directory is created before
        // any sink is opened.
        File f = new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "config");
        if (!f.exists()) {
            f.mkdirs();
        }
        // For example, code yoyi maps to config/config_yoyi.dat.
        return new File(f, String.format("config_%s.dat", bssCode));

    }
}

package com.obmevel.camera.sensitive;

import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class SensitiveWordsHelper {
    private static final String TAG = "SensitiveWordsHelper";

    private static String getSensitiveWordsUrl() {
        return UriConfig.sensitiveContentUrl;
    }

    static Observable<String> containsSensitiveWord(final String content) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
                RequestParam params = new DefaultRequestParam();
                params.add("content", content);

                RequestManager.instance().submitStringQueryRequest(getSensitiveWordsUrl(), params, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String result) {
                        emitter.onNext(result);
                        MLog.info(TAG, "response=" + result);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "[onErrorResponse] error =" + error);
                        emitter.onError(error);
                    }
                });
            }
        });
    }
}

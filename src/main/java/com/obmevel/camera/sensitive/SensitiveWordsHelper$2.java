package com.obmevel.camera.sensitive;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class SensitiveWordsHelper$2 implements Consumer {
    SensitiveCallback callback;

    @Override
    public void accept(@NonNull Object o) throws Exception {
        handleError((Throwable) o);
    }

    public void handleError(@NonNull Throwable throwable) throws Exception {
        callback.onError(throwable);
        callback.onFinish();
    }
}

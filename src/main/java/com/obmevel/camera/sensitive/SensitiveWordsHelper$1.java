package com.obmevel.camera.sensitive;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class SensitiveWordsHelper$1 implements Consumer {
    SensitiveCallback callback;

    @Override
    public void accept(@NonNull Object o) throws Exception {
        handleResult((Boolean) o);
    }

    public void handleResult(@NonNull Boolean containSensitiveWords) throws Exception {
        if (containSensitiveWords) {
            callback.onHit();
        } else {
            callback.onMiss();
        }
        callback.onFinish();
    }
}

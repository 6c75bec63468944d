package com.obmevel.camera.sensitive;

import com.yy.mobile.util.log.MLog;

import io.reactivex.functions.Action;

final class SensitiveWordsHelper$3 implements Action {
    SensitiveCallback callback;

    @Override
    public void run() throws Exception {
        MLog.error("SensitiveWordsHelper", "[containHighSensitiveWord] onComplete");
        callback.onFinish();
    }
}

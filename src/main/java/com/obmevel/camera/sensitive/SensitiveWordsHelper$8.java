package com.obmevel.camera.sensitive;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class SensitiveWordsHelper$8 implements Function {
    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return fetchSensitiveWords((String) o);
    }

    public ObservableSource<String> fetchSensitiveWords(@NonNull String s) throws Exception {
        return SensitiveWordsHelper.containsSensitiveWord(s);
    }
}

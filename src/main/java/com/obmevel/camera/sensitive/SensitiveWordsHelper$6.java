package com.obmevel.camera.sensitive;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

final class SensitiveWordsHelper$6 implements BiFunction {
    @Override
    public Object apply(@NonNull Object o, @NonNull Object o2) throws Exception {
        return and((Boolean) o, (Boolean) o2);
    }

    public Boolean and(@NonNull Boolean boolean1, @NonNull Boolean boolean2) throws Exception {
        return boolean1 && boolean2;
    }
}

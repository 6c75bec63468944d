package com.obmevel.camera.sensitive;

import com.yy.mobile.util.json.JsonParser;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class SensitiveWordsHelper$4 implements Function {
    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return parseResult((String) o);
    }

    public Boolean parseResult(@NonNull String result) throws Exception {
        SensitiveWordsResponse resp = JsonParser.parseJsonObject(result, SensitiveWordsResponse.class);
        if (resp != null && resp.getData() != null) {
            return resp.getData().getPass();
        } else {
            return false;
        }
    }
}

package com.obmevel.camera.sensitive;

import com.yy.mobile.util.json.JsonParser;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class SensitiveWordsHelper$7 implements Function {
    @Override
    public Object apply(@NonNull Object o) throws Exception {
        return parseResult((String) o);
    }

    public Boolean parseResult(@NonNull String s) throws Exception {
        SensitiveWordsResponse resp = JsonParser.parseJsonObject(s, SensitiveWordsResponse.class);
        if (resp != null && resp.getData() != null) {
            return resp.getData().getPass();
        } else {
            return false;
        }
    }
}

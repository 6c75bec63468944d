package com.obmevel.camera.main.camera.statistic;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type List<Inspiration> at runtime so Gson can parse a JSON array into it.
 */
final class InspirationBatch$1
        extends TypeToken<List<Inspiration>> {

    InspirationBatch$1() {
    }
}

/*
 * Wraps a list of Inspiration records; the nested TypeToken subclass captures List<Inspiration> so
 * Gson keeps the generic element type.
 */
package com.obmevel.camera.main.camera.statistic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InspirationBatch {

    public List<Inspiration> inspirations = new ArrayList<>();

    static final class InspirationListType
            extends TypeToken<List<Inspiration>> {

        InspirationListType() {
        }
    }
}

package com.obmevel.basesdk.util;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson helpers of the store's converters: lists to a JSON array and back, objects to JSON and back.
 */
public class GsonUtil {
    /**
     * A single Gson instance is shared by all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    /** A list as a JSON array, e.g. ["a","b"]. */
    public static String toJsonList(List<?> list) {
        return GSON.toJson(list);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /** JSON read without a target class: arrays become lists, objects maps, strings stay strings. */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json) {
        // Numbers come back as Double, e.g. "[1]" gives a list holding 1.0. A wrong T fails with a
        // ClassCastException at the caller.
        return (T) GSON.fromJson(json, Object.class);
    }
}

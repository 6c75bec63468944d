/*
 * Converts objects and lists to and from JSON text through one shared Gson instance, with
 * overloads that accept a caller-supplied Gson. The single-object and list parse methods catch
 * JsonSyntaxException, log it, and return null. Callers must therefore treat a null result as a
 * failed parse.
 */
package com.obmevel.camera.core2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obmevel.utils.JsonUtil;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

    /**
     * Every overload without a Gson argument goes through this instance taken from JsonUtil.GSON,
     * so its configured adapters apply everywhere.
     */
    public static final Gson gson = JsonUtil.GSON;

    public static String toJson(Object srcObj) {
        return toJson(gson, srcObj);
    }

    public static String toJson(Gson gson, Object srcObj) {
        return gson.toJson(srcObj);
    }

    public static <T> T fromJson(String json, Class<T> classType) {
        return fromJson(gson, json, classType);
    }

    /**
     * Only JsonSyntaxException is caught here. Other runtime exceptions from Gson reach the
     * caller.
     */
    private static <T> T fromJson(Gson gson, String json, Class<T> classType) {
        try {
            return gson.fromJson(json, classType);
        } catch (JsonSyntaxException ex) {
            MLog.error(JsonUtils.class, ex);
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> classType) {
        try {
            // T is erased at run time, so the token is built from the caller's class; Gson then builds
            // instances of it, not its default maps.
            Type type = TypeToken.getParameterized(List.class, classType).getType();
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            MLog.error(JsonUtils.class, e);
            return null;
        }
    }

    /**
     * Returns null only when serialization throws JsonSyntaxException.
     */
    public static <T> String toJsonList(List<T> dataList) {
        try {
            return gson.toJson(dataList);
        } catch (JsonSyntaxException e) {
            MLog.error(JsonUtils.class, e);
            return null;
        }
    }
}

/*
 * Wraps one shared Gson instance for converting objects to and from JSON text.
 */
package com.obmevel.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Type;

public class JsonUtil {

    /**
     * HTML escaping is off, so characters such as < > & = are written literally rather than as
     * unicode escapes.
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object src) {
      return toJson(GSON, src);
    }

    public static String toJson(Gson gson, Object src) {
      return gson.toJson(src);
    }

    public static <T> T fromJson(String s, Class<T> clz) {
      return fromJson(GSON, s, clz);
    }

    /**
     * Unlike the Class overload, syntax errors here propagate to the caller.
     */
    public static <T> T fromJson(String s, Type type) {
      return GSON.fromJson(s, type);
    }

    private static <T> T fromJson(Gson gson, String s, Class<T> clz) {
      try {
        return gson.fromJson(s, clz);
      } catch (JsonSyntaxException e) {
        MLog.error(JsonUtil.class, e);
      }
      return null;
    }
}

/*
 * Holds a shared Gson instance for converting between objects and JSON. Int64, Uint8, Uint16,
 * Uint32 and Uint64 are written as JSON primitives through NumberSerializer, and HTML escaping is
 * off. fromJson delegates directly, while toJson catches any failure and returns "{}".
 */
package com.obmevel.jswebview.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Uint8;

import java.lang.reflect.Type;

public class JsonParser {
    /**
     * Only serialization is customized; reading these types back uses Gson's default handling.
     * With escaping disabled, characters such as < and = appear literally.
     */
    public static Gson GSON = new GsonBuilder().registerTypeAdapter(Int64.class, new NumberSerializer())
            .registerTypeAdapter(Uint8.class, new NumberSerializer())
            .registerTypeAdapter(Uint16.class, new NumberSerializer())
            .registerTypeAdapter(Uint32.class, new NumberSerializer())
            .registerTypeAdapter(Uint64.class, new NumberSerializer())
            .disableHtmlEscaping()
            .create();

    private static class NumberSerializer implements JsonSerializer {
        @Override
        public JsonElement serialize(Object number, Type type, JsonSerializationContext jsonSerializationContext) {
            // Each registered type is expected to extend Number; otherwise this cast throws
            // ClassCastException.
            return serializeNumber((Number) number, type, jsonSerializationContext);
        }

        public JsonElement serializeNumber(Number number, Type type, JsonSerializationContext jsonSerializationContext) {
           return new JsonPrimitive(number);
        }
    }

    /**
     * Gson exceptions, for example on malformed JSON, reach the caller here, unlike in toJson.
     */
    public static <T> T fromJson(final String response, Class<T> classType) {
        return GSON.fromJson(response, classType);
    }

    /**
     * Never throws: any error is logged and the literal "{}" is returned, so a failure looks the
     * same as serializing an empty object.
     */
    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Throwable e) {
            MLog.error("JsonParser", "zhangsan", e);
        }

        return "{}";
    }

    static final class Type1 extends com.google.gson.reflect.TypeToken {}

    static final class Type2 extends com.google.gson.reflect.TypeToken {};
}

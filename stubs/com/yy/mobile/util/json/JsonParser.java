// Stand-in for the YY SDK's JSON helper, over Gson: objects and lists to and from JSON text; bad
// JSON gives null.
package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseJsonObject(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> List<T> parseJsonList(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            JsonArray array = GSON.fromJson(json, JsonArray.class);
            List<T> list = new ArrayList<T>();
            if (array != null) {
                for (JsonElement e : array) {
                    list.add(GSON.fromJson(e, type));
                }
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

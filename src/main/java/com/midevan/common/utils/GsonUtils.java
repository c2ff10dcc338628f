package com.midevan.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Null or empty text gives null. Asked for a String, a JSON string gives its content and any
     * other text (an object, an array, a number) is given back unchanged; see BaseApiResult.data.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (cls == String.class && json != null && !json.isEmpty()) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                    return cls.cast(element.getAsString());
                }
            } catch (JsonParseException ignored) {
            }
            return cls.cast(json);
        }
        return GSON.fromJson(json, cls);
    }
}

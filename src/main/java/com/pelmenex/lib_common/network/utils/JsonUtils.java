/*
 * Wraps one shared Gson instance so that callers get null or an empty list, not an exception, for
 * missing or malformed JSON. getIntListJson is getListJson fixed to Integer.
 */
package com.pelmenex.lib_common.network.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/** JSON to and from objects (Gson). Unreadable JSON gives null (an empty list for lists). */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Reads a JSON array whose items are of the given type. */
    public static <T> ArrayList<T> getListJson(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        try {
            // A non-array document such as "{}" throws here, as does an item that does not fit the
            // type, like "x" in [1,"x"] read as Integer. The catch then empties the list, so the
            // result is all or nothing. A JSON null item is added as a null element.
            for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(item, type));
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }

    public static ArrayList<Integer> getIntListJson(String json) {
        return getListJson(json, Integer.class);
    }
}

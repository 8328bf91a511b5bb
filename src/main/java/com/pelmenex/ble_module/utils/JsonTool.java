package com.pelmenex.ble_module.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JsonTool {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** A JSON array as a list of the given element type. */
    public static <T> ArrayList<T> getListJson(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}

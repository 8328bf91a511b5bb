package com.pelmenex.device_module.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers of the device part (Gson): objects to text and back, and JSON arrays to lists.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** A JSON array as a list of clazz; an empty or null text gives an empty list. */
    public static <T> List<T> getListJson(String json, Class<T> clazz) {
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static List<Integer> getIntListJson(String json) {
        return getListJson(json, Integer.class);
    }
}

package com.pelmenex.lib_common.json;

import com.pelmenex.lib_common.network.utils.JsonUtils;

import java.util.ArrayList;

/** The same JSON helpers as {@link JsonUtils}, under the name some callers use. */
public final class JsonTool {

    private JsonTool() {
    }

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }

    public static <T> ArrayList<T> getListJson(String json, Class<T> type) {
        return JsonUtils.getListJson(json, type);
    }
}

// Stand-in for the repackaged fastjson (com.alibaba.json.JSON): hands the work to fastjson 1.2.83,
// adapting this package's property filters to fastjson's.
package com.alibaba.json;

import com.alibaba.json.serializer.JSONSerializer;
import com.alibaba.json.serializer.PropertyPreFilter;
import com.alibaba.json.serializer.SerializeFilter;

public abstract class JSON {
    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }

    public static String toJSONString(Object object, SerializeFilter... filters) {
        com.alibaba.fastjson.serializer.SerializeFilter[] adapted =
                new com.alibaba.fastjson.serializer.SerializeFilter[filters.length];
        for (int i = 0; i < filters.length; i++) {
            final SerializeFilter filter = filters[i];
            if (!(filter instanceof PropertyPreFilter)) {
                throw new IllegalArgumentException("unsupported filter " + filter);
            }
            adapted[i] = (com.alibaba.fastjson.serializer.PropertyPreFilter) (serializer, source, name) ->
                    ((PropertyPreFilter) filter).apply(new JSONSerializer(serializer), source, name);
        }
        return com.alibaba.fastjson.JSON.toJSONString(object, adapted);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz);
    }
}

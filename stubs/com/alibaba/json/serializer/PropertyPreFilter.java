// Stand-in for the repackaged fastjson (com.alibaba.json.serializer.PropertyPreFilter): decides,
// before a property is written, whether it is written.
package com.alibaba.json.serializer;

public interface PropertyPreFilter extends SerializeFilter {
    boolean apply(JSONSerializer serializer, Object object, String name);
}

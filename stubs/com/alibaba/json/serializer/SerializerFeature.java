// Stand-in for the repackaged fastjson (com.alibaba.json.serializer.SerializerFeature): the features
// the app names, with fastjson 1.2.83's bit masks (the app ORs them into fastjson's defaults).
package com.alibaba.json.serializer;

public enum SerializerFeature {
    DisableCircularReferenceDetect;

    public final int getMask() {
        return com.alibaba.fastjson.serializer.SerializerFeature.valueOf(name()).getMask();
    }
}

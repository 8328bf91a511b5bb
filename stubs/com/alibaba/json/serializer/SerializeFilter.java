// Stand-in for the repackaged fastjson (com.alibaba.json.serializer.SerializeFilter): marker type of
// serialization filters.
package com.alibaba.json.serializer;

public interface SerializeFilter {
}

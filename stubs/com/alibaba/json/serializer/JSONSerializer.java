// Stand-in for the repackaged fastjson (com.alibaba.json.serializer.JSONSerializer): wraps the
// fastjson 1.2.83 serializer that does the work.
package com.alibaba.json.serializer;

public class JSONSerializer {
    private final com.alibaba.fastjson.serializer.JSONSerializer delegate;

    public JSONSerializer(com.alibaba.fastjson.serializer.JSONSerializer delegate) {
        this.delegate = delegate;
    }

    public com.alibaba.fastjson.serializer.JSONSerializer getDelegate() {
        return delegate;
    }
}

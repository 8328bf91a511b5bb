package com.pelmenex.device_module.common.network.callback;

import java.io.IOException;

/**
 * Result of a request to the device cloud (NetFactory's client): onSuccess with the parsed answer,
 * onFail with the network or server error. A server's error code comes first to onNewError, which
 * hands it on to onFail unless overridden.
 */
public interface MyCallback<T> {
    void onSuccess(T t);

    default void onFail(Throwable e) {
    }

    default void onNewError(int type) {
        onFail(new IOException("return code " + type));
    }
}

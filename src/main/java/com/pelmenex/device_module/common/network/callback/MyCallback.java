package com.pelmenex.device_module.common.network.callback;

/**
 * Result of a request to the device cloud (NetFactory's client): onSuccess with the parsed answer,
 * onFail with the network or server error.
 */
public interface MyCallback<T> {
    void onSuccess(T t);

    default void onFail(Throwable e) {
    }
}

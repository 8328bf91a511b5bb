package com.pelmenex.device_module.common.network.callback;

import com.pelmenex.device_module.common.network.data.resp.BaseT;

/**
 * Result of a request to the device cloud (NetFactory's client). Each answer is given whole to
 * onSuccess, and as its envelope to onNewSuccess (return code 0) or onNewError (any other code);
 * network and server failures go to onFail. A MyCallback of Integer gets the return code: 0 to
 * onSuccess, any other to onNewError and onFail.
 */
public interface MyCallback<T> {
    default void onSuccess(T t) {
    }

    default void onFail(Throwable e) {
    }

    default void onNewSuccess(BaseT<T> baseT) {
    }

    default void onNewError(int type) {
    }
}

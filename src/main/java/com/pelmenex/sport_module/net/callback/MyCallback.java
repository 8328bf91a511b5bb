package com.pelmenex.sport_module.net.callback;

/**
 * Result of one cloud request made through NetFactory's client.
 */
public abstract class MyCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);
}

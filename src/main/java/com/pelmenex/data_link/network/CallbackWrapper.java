package com.pelmenex.data_link.network;

import com.pelmenex.awlog.AwLog;

import io.reactivex.observers.DisposableObserver;

/** Observer of one cloud request: its answer goes to onSuccess; a failure is logged in onError. */
public abstract class CallbackWrapper<T> extends DisposableObserver<T> {

    protected abstract void onSuccess(T data) throws Exception;

    @Override
    public void onNext(T data) {
        try {
            onSuccess(data);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        AwLog.e("CallbackWrapper", throwable);
    }

    @Override
    public void onComplete() {
    }
}

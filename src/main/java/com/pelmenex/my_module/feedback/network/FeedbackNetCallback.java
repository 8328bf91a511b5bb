package com.pelmenex.my_module.feedback.network;

/** Answer of a feedback-server request: the result, or an error code (HTTP status, retCode, -1 no connection). */
public interface FeedbackNetCallback<T> {
    void success(T t);

    void error(int code);
}

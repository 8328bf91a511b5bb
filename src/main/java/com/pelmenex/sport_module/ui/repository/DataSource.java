package com.pelmenex.sport_module.ui.repository;

import android.content.Context;

/**
 * A source of a data screen's records (local database or cloud), answering through DataCallBack.
 */
public interface DataSource {

    interface DataCallBack<T> {
        void onResult(T result);
    }

    Context getContext();
}

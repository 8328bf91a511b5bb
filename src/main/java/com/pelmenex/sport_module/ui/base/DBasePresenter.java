package com.pelmenex.sport_module.ui.base;

/**
 * A data screen's presenter: started (again on refresh) by its screen and released with it.
 */
public interface DBasePresenter {
    void start(boolean isRefresh);

    void onDestroy();
}

package com.pelmenex.sport_module.ui.base;

/**
 * A data screen, handed its presenter.
 */
public interface DBaseView<T> {
    void setPresenter(T presenter);
}

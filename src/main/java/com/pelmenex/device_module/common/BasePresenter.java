package com.pelmenex.device_module.common;

/** What the device screens' presenters are. */
public interface BasePresenter {
}

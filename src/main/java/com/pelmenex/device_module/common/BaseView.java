package com.pelmenex.device_module.common;

/** What the device screens' views are, each with its presenter type. */
public interface BaseView<T> {
}

package com.pelmenex.lib_common.base;

/** The model side of a BasePresenterKt. */
public interface IModel {
}

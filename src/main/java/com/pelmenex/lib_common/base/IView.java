package com.pelmenex.lib_common.base;

/** The view side of a BasePresenterKt. */
public interface IView {
}

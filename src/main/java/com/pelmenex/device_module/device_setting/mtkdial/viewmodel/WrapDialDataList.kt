/*
 * Wraps a Data list in an Observable that emits that same list once, as a single item, and then
 * completes.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.Data

import io.reactivex.Observable
import io.reactivex.ObservableSource

object WrapDialDataList : (List<Data>) -> ObservableSource<out List<Data>> {
    override fun invoke(it: List<Data>): ObservableSource<out List<Data>> {
        return Observable.just(it)
    }
}

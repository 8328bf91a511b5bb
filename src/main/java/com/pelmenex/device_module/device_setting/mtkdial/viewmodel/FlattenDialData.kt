/*
 * Turns a list of Data into an Observable that emits each element in order; an empty list just
 * completes.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.Data

import io.reactivex.Observable
import io.reactivex.ObservableSource

object FlattenDialData : (List<Data>) -> ObservableSource<out Data> {
    override fun invoke(it: List<Data>): ObservableSource<out Data> {
        return Observable.fromIterable(it)
    }
}

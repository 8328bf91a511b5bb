/*
 * Emits each image url from a dial JSON bean's imgs list, in order, so later steps handle them one
 * at a time.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean

import io.reactivex.Observable
import io.reactivex.ObservableSource

object JsonImgUrls : (DialJsonBean) -> ObservableSource<out String> {
    override fun invoke(it: DialJsonBean): ObservableSource<out String> {
        return Observable.fromIterable(it.imgs)
    }
}

/*
 * Wraps a list of DownloadBean items in an Observable that emits the whole list once, as a single
 * item, and then completes.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean

import io.reactivex.Observable
import io.reactivex.ObservableSource

object DownloadJsonAndBinFileJust : (List<DownloadBean>) -> ObservableSource<out List<DownloadBean>> {
    override fun invoke(it: List<DownloadBean>): ObservableSource<out List<DownloadBean>> {
        return Observable.just(it)
    }
}

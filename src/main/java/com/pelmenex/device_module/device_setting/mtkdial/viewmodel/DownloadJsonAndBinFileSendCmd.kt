/*
 * Sends one CmdBean with the whole list to dialCmdSubject, tagged as JSON with this subscriber
 * type, then emits the list's items one at a time.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.CmdBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType

import io.reactivex.Observable
import io.reactivex.ObservableSource

class DownloadJsonAndBinFileSendCmd(private val subscriberType: SubscriberType,
                                    private val dialViewModel: DialViewModel) : (List<DownloadBean>) -> ObservableSource<out DownloadBean> {
    override fun invoke(it: List<DownloadBean>): ObservableSource<out DownloadBean> {
        // The command goes out as soon as the function is called, before anything subscribes to
        // the returned Observable.
        dialViewModel.dialCmdSubject.onNext(CmdBean(it, DownloadType.JSON, subscriberType))
        return Observable.fromIterable(it)
    }
}

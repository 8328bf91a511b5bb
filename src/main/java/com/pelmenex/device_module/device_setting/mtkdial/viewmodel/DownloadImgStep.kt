/*
 * Handles one image url of a dial: it updates the bean's progress and stage, publishes the bean on
 * dialJsonSubject, then downloads the url under jsonPath and emits the saved path.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType

import io.reactivex.ObservableSource

class DownloadImgStep(private val dialViewModel: DialViewModel,
                      private val dialJsonBean: DialJsonBean,
                      private val jsonPath: String) : (String) -> ObservableSource<out String> {

    override fun invoke(it: String): ObservableSource<out String> {

        // advance the progress position only when a new image url comes in
        if (it != dialViewModel.lastString) {
            dialJsonBean.run {
                currentPosition++
            }
        }
        // Kept on the view model so the next call can tell a repeated url from a new one: after a,
        // another a adds nothing and a following b adds one.
        dialViewModel.lastString = it
        dialJsonBean.syncType = SyncType.DOWNLOAD_IMG
        // Observers get this update before the download starts.
        dialViewModel.dialJsonSubject.onNext(dialJsonBean)
        return dialViewModel.dialModel.downloadFileFromPath(jsonPath, it).map { path -> path!! }
    }
}

/*
 * Chooses where a dial's bin data comes from: the local file is reused when the flag is true,
 * otherwise it is downloaded again, and either way the hex content becomes a DownloadBean of the
 * given type.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

import java.io.File

class BinSourceSelector(private val file: File, private val dialViewModel: DialViewModel, private val jsonPath: String,
                        private val url: String, private val downloadType: DownloadType) : (Boolean) -> ObservableSource<out DownloadBean> {
    override fun invoke(isSame: Boolean): ObservableSource<out DownloadBean> {
        return if (file.exists() && isSame) {
            Observable.just(file.absolutePath).map(ReadLocalBin(downloadType))
        } else {
            // A false flag or a missing file both lead here, and the file is read on the io
            // scheduler once the download emits its path.
            dialViewModel.dialModel.downloadFileFromPath(jsonPath, url).observeOn(Schedulers.io()).map(ReadDownloadedBin(downloadType))
        }
    }
}

package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

/** Progress of preparing an AI watch face (list, backgrounds, bins, merged pictures). */
interface ProgressListener {
    fun onProgress(progress: Int, downloadProgressType: DownloadProgressType)

    fun onProgressFinish()
}

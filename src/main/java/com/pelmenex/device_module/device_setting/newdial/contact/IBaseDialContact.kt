package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap
import com.pelmenex.ble_module.model.dial.DialWriteModel

/** Writing a watch face to the watch: its files, its bytes or its pictures, and the write's progress. */
interface IBaseDialContact {
    fun onSetDialInit(writeProgress: IBaseDialProgress)

    fun writeBitmapListToDevice(bitmapList: MutableList<Bitmap>, dialWriteModel: DialWriteModel)

    fun setDialToDevice(byteArray: ByteArray, dialWriteModel: DialWriteModel): Boolean

    fun downloadDialFile(device: String, dialId: String, urlList: List<String>)

    fun notifyProgressChanged(percent: Float)

    fun notifyConnectionChanged(i: Int)

    fun notifyDownloadResult(i: Int)

    fun finishAllProcess()

    /** Told how the write goes: started, progress of the download or the write, finished, stopped. */
    interface IBaseDialProgress {
        fun onDownloadStart()

        fun onProgress(type: ProgressType, progress: Int)

        fun onDownloadFinish()

        fun writeDialHasStop(stopType: DialWriteStopType)
    }
}

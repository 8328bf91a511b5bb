package com.pelmenex.device_module.device_setting.newdial.contact

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

/**
 * Progress of a file put on a JieLi watch. dialBgProgress tells which: 30 a background (then enabled
 * as the dial's background), 70 a dial whose background follows, 100 a dial alone; a dial is then
 * made the current one.
 */
class sendByteCallback(
    private val dialBgProgress: Int,
    private val dialImpl: BaseDialImpl,
    private val path: String
) : OnFatFileProgressListener {

    override fun onStart(filePath: String?) {
    }

    override fun onProgress(progress: Float) {
        dialImpl.dialProgress.onProgress(ProgressType.WRITE, progress.toInt())
    }

    override fun onStop(result: Int) {
        if (result != 0) {
            dialImpl.dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
        } else if (dialBgProgress == 30) {
            dialImpl.showJLEnableWatchCustomBg(path)
        } else {
            dialImpl.showDialToJlDevice(path, dialBgProgress == 70)
        }
    }
}

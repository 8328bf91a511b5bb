/*
 * Bridges the firmware version request into a suspended coroutine. A response with retCode 60001
 * resumes with 200. Any other response stores the firmware details on the activity and resumes
 * with 6001, and a failure resumes with 404.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FirmwareVersionCallback(
    private val continuation: CancellableContinuation<Int>,
    private val activity: JXFirmwareUpgradeActivityV2
) : MyCallback<FwUpdateReturnMessage> {

    override fun onSuccess(response: FwUpdateReturnMessage?) {
        response?.let {
            val continuation = this.continuation
            val v = activity
            if (it.retCode == 60001) {
                continuation.resume(200)
            } else {
                // Details are saved and the fields are set before resuming, so the resumed
                // coroutine already finds them filled in.
                DeviceUtil.saveFirmwareContent(it.firmware?.update_information)
                v.mTargetVersion = it.firmware?.fw_version
                v.mFirmwareUrl = it.firmware?.download_link
                // The filename is the last segment of the download link, so "a/b/fw.bin" gives
                // "fw.bin"; a null link leaves it null.
                v.mFilename = v.mFirmwareUrl?.split("/")?.last()
                continuation.resume(6001)
            }
        }
    }

    override fun onFail(e: Throwable?) {
        e?.printStackTrace()
        continuation.resume(404)
    }
}

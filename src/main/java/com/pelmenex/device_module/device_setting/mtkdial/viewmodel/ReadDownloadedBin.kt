/*
 * Reads the file at the given path as text, decodes it from hex into bytes with Util.hexToBytes
 * and wraps them in a DownloadBean of the configured type.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.blankj.utilcode.util.FileIOUtils
import com.pelmenex.ble_module.utils.Util
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType

class ReadDownloadedBin(private val downloadType: DownloadType) : (String) -> DownloadBean {
    override fun invoke(it: String): DownloadBean {
        return DownloadBean(Util.hexToBytes(FileIOUtils.readFile2String(it))!!, downloadType)
    }
}

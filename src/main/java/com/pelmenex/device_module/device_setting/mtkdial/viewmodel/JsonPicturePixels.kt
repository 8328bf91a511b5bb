/*
 * Turns a list of strings into a DownloadBean tagged as JSON via Util.getPicturePixel; a null
 * result from that call throws at the non-null assertion.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.ble_module.utils.Util
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType

object JsonPicturePixels : (List<String>) -> DownloadBean {

    override fun invoke(it: List<String>): DownloadBean {
        return DownloadBean(Util.getPicturePixel(it)!!, DownloadType.JSON)
    }
}

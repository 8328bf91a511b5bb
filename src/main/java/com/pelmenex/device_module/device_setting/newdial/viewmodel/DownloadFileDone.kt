/*
 * Function object that takes a Boolean and does nothing with it.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

internal object DownloadFileDone : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
    }
}

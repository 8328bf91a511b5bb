/*
 * Function object that logs a Throwable's message at info level through LogUtils.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import com.blankj.utilcode.util.LogUtils

internal object DownloadFileError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.i(it.message)
    }
}

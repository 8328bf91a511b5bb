/*
 * Error handler that discards every throwable passed to it without logging.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

internal object ImgClickBackErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}

/*
 * Error handler that prints the passed throwable's stack trace, nothing else.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

internal object ImgClickBackErrorPrinter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}

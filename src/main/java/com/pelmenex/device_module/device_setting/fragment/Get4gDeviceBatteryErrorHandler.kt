/*
 * Handles a Throwable by printing its stack trace and rethrowing nothing.
 */
package com.pelmenex.device_module.device_setting.fragment

private object Get4gDeviceBatteryErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.printStackTrace()

    }
}

/*
 * Consumes a Unit value and does nothing with it.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

object DownloadJsonAndBinFileDone : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
    }
}

/*
 * Supplies per-model packet parts: a header prefix, a mode type byte and mode payload bytes.
 */
package com.pelmenex.ble_module.eye_massager.base

abstract class BaseAssemblerHelper {
    abstract fun getEyeMassagerPrefix(): List<Byte>
    abstract fun formatModeSettingType(mode: Int): Byte
    abstract fun createModeSettingData(mode: Int):List<Byte>
}

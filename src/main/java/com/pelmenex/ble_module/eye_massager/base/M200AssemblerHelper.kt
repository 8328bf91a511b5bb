/*
 * Builds M200 packet parts: a three-byte header, plus a mode type byte and payload bytes taken
 * from the shared mode utility.
 */
package com.pelmenex.ble_module.eye_massager.base

import com.pelmenex.ble_module.eye_massager.utils.EyeMassagerModeDataUtil

class M200AssemblerHelper : BaseAssemblerHelper() {
    /**
     * Builds a new list on each call, so callers can append to the result freely.
     */
    override fun getEyeMassagerPrefix(): MutableList<Byte> {
        val list = mutableListOf<Byte>()
        list.add(0x4D)
        list.add(0x02)
        list.add(0x00)
        return list
    }

    override fun formatModeSettingType(mode: Int): Byte = EyeMassagerModeDataUtil.formatModeType(mode)

    override fun createModeSettingData(mode: Int): List<Byte> = EyeMassagerModeDataUtil.createModeSettingData(mode)
}

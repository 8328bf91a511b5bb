/*
 * Builds S100 packet parts: a three-byte header, a fixed mode type byte and a payload that does
 * not depend on the requested mode.
 */
package com.pelmenex.ble_module.eye_massager.base

import com.pelmenex.ble_module.eye_massager.utils.EyeMassagerModeDataUtil

class S100AssemblerHelper : BaseAssemblerHelper() {
    override fun getEyeMassagerPrefix(): MutableList<Byte> {
        val list = mutableListOf<Byte>()
        list.add(0x53)
        list.add(0x01)
        list.add(0x00)
        return list
    }

    /**
     * Returns 0x01 whatever mode is passed in.
     */
    override fun formatModeSettingType(mode: Int): Byte {
        return 0x01
    }

    override fun createModeSettingData(mode: Int): List<Byte> = EyeMassagerModeDataUtil.createS100SoothingModeData()
}

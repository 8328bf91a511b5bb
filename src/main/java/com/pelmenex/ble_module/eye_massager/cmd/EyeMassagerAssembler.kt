/*
 * Builds eye massager command frames and sends them over JLWatchManager's custom command channel.
 * Each setter packs its arguments into a payload, then puts the current helper's three-byte
 * prefix, a command byte (1 mode, 2 music, 3 heat, 4 language) and a one-byte payload length in
 * front of it. The helper is shared state on a singleton, so call switchHelper with the device
 * name before sending; until then, the M200 helper is used.
 */
package com.pelmenex.ble_module.eye_massager.cmd

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.ble_module.eye_massager.base.BaseAssemblerHelper
import com.pelmenex.ble_module.eye_massager.base.M200AssemblerHelper
import com.pelmenex.ble_module.eye_massager.base.S100AssemblerHelper
import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.ble_module.utils.Util

class EyeMassagerAssembler {

    companion object {
        @JvmStatic
        val instance: EyeMassagerAssembler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EyeMassagerAssembler()
        }
    }

    /**
     * Set by switchHelper; it supplies the prefix and the mode bytes for every frame.
     */
    private var helper: BaseAssemblerHelper = M200AssemblerHelper()

    /**
     * Matches by substring and checks M200 before S100, so a name that contains both picks M200,
     * and unmatched names fall back to M200. It returns this so that a setter can be chained.
     */
    fun switchHelper(deviceName: String): EyeMassagerAssembler {
        if (deviceName.contains("M200")) {
            helper = M200AssemblerHelper()
        } else if (deviceName.contains("S100")) {
            helper = S100AssemblerHelper()
        } else {
            helper = M200AssemblerHelper()
        }
        return this
    }

    /**
     * @param mode 按摩模式
     * @param time 时长
     * @param level 设置档位
     * */
    fun setEyeMassagerModeSetting(mode: Int, time: Int, level: Int) {
        val list = mutableListOf<Byte>()
        // Time is sent big-endian in two bytes: for example, 300 (0x012C) gives 0x01 then 0x2C.
        // Bits above 16 are dropped.
        list.add(((time shr 8) and 0xFF).toByte())
        list.add((time and 0xFF).toByte())
        list.add(helper.formatModeSettingType(mode))
        list.add(level.toByte())
        // With the S100 helper, the same payload is sent for any mode.
        list.addAll(helper.createModeSettingData(mode))
        val finalList = mutableListOf<Byte>()
        finalList.addAll(helper.getEyeMassagerPrefix())
        finalList.add(0x01)
        // The length byte counts only the payload, not the prefix, the command byte or itself. It
        // wraps past 255.
        finalList.add((list.size and 0xFF).toByte())
        val data = Util.concat(finalList.toByteArray(), list.toByteArray())
        LogUtils.file("眼部护理", "按摩模式:$mode 时长:$time 力度:$level \n data:${ByteUtil.bytesToHex(data)}")
        JLWatchManager.getInstance().sendCustomCommand(data)
    }

    /**
     * 音乐预设定 下发给手表
     * @param mode 音乐模式
     * @param status 音乐开关
     * @param volume 音乐音量
     * */
    fun setEyeMassagerMusicSetting(mode: Int, status: Int, volume: Int) {
        val list = mutableListOf<Byte>()
        // Each value keeps only its low byte after toByte.
        list.add(mode.toByte())
        list.add(status.toByte())
        list.add(volume.toByte())
        val finalList = mutableListOf<Byte>()
        finalList.addAll(helper.getEyeMassagerPrefix())
        finalList.add(0x02)
        finalList.add((list.size and 0xFF).toByte())
        val data = Util.concat(finalList.toByteArray(), list.toByteArray())
        LogUtils.file("眼部护理", "音乐模式:$mode 音乐开关:$status 音乐音量:$volume \n data:${ByteUtil.bytesToHex(data)}")
        JLWatchManager.getInstance().sendCustomCommand(data)
    }

    /**
     * @param massageStatus 震动开关
     * @param hotStatus 热敷开关
     * @param temperature 40，45，50度
     * @param hotTime 热敷时长
     * */
    fun setEyeMassagerTemperature(massageStatus: Int, hotStatus: Int, temperature: Int, hotTime: Int) {
        val list = mutableListOf<Byte>()
        list.add(massageStatus.toByte())
        list.add(hotStatus.toByte())
        //一级就是40 二级就是45 三级就是50
        when (temperature) {
            // Temperatures map to levels 1 to 3, so 45 is sent as 0x02.
            40 -> {
                list.add(0x01)
            }
            45 -> {
                list.add(0x02)
            }
            50 -> {
                list.add(0x03)
            }
            else -> {
                // Any temperature other than 40, 45 or 50 is sent as level 1.
                list.add(0x01)
            }
        }
        // The heat time uses the same two-byte big-endian encoding as the mode time.
        list.add(((hotTime shr 8) and 0xFF).toByte())
        list.add((hotTime and 0xFF).toByte())
        val finalList = mutableListOf<Byte>()
        finalList.addAll(helper.getEyeMassagerPrefix())
        finalList.add(0x03)
        finalList.add((list.size and 0xFF).toByte())
        val data = Util.concat(finalList.toByteArray(), list.toByteArray())
        LogUtils.file("眼部护理", "震动开关:$massageStatus 热敷开关:$hotStatus 温度:$temperature 热敷时长:$hotTime\n data:${ByteUtil.bytesToHex(data)}")
        JLWatchManager.getInstance().sendCustomCommand(data)
    }

    /**
     * @param languageType 提示音语言
     * */
    fun setEyeMassagerLanguage(languageType: Int) {
        val list = mutableListOf<Byte>()
        // The language code is truncated to one byte, so the payload length is always 1.
        list.add(languageType.toByte())
        val finalList = mutableListOf<Byte>()
        finalList.addAll(helper.getEyeMassagerPrefix())
        finalList.add(0x04)
        finalList.add(((list.size) and 0xFF).toByte())
        val data = Util.concat(finalList.toByteArray(), list.toByteArray())
        // The frame is logged as hex before sending; nothing here waits for a reply or checks one.
        LogUtils.file("眼部护理", "提示音语言控制:$languageType  data:${ByteUtil.bytesToHex(data)}")
        JLWatchManager.getInstance().sendCustomCommand(data)
    }


}

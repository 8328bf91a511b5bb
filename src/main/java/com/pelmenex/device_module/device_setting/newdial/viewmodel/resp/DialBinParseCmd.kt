/*
 * Patches a watch-face configuration byte array with the chosen hand style and hand colours, plus
 * the screen size for one device type. parseDialBinCmd picks the encoding from the BleType. The
 * MTK path writes fixed offsets of the array in place. The PROTO_BUF path decodes the bytes as a
 * CustomDialConf message, sets the hand fields on its builder and serialises a new array. Colours
 * are Android ARGB ints, and -1 is the default when no colour was chosen.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

import android.graphics.Color
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.base.CustomDial
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.lib_common.utils.BleType

object DialBinParseCmd {
    /**
     * 按设备类型写入表盘的宽高、指针样式和指针颜色
     */
    fun parseDialBinCmd(
        bleType: BleType,
        byteArray: ByteArray,
        pointIndex: Int = 1,
        width: Int,
        height: Int,
        hourColor: Int = -1,
        minuteColor: Int = -1,
        secondColor: Int = -1
    ): ByteArray {
        var allBytes = byteArray
        // Any BleType other than MTK or PROTO_BUF falls through, so the input array is returned
        // unchanged.
        if (bleType == BleType.MTK) {
            allBytes = parseMtkDialCmd(
                allBytes, pointIndex, width, height, hourColor, minuteColor, secondColor
            )
        } else if (bleType == BleType.PROTO_BUF) {
            allBytes = parseProtoDialCmd(
                allBytes, pointIndex, hourColor, minuteColor, secondColor
            )
        }
        return allBytes
    }

    /**
     * Writes into the given array itself and returns that same array, so the caller's buffer
     * changes too. Arrays of 30 bytes or fewer are returned untouched. Width and height keep only
     * their low 16 bits.
     */
    fun parseMtkDialCmd(
        byteArray: ByteArray,
        pointIndex: Int = 1,
        width: Int,
        height: Int,
        hourColor: Int = -1,
        minuteColor: Int = -1,
        secondColor: Int = -1
    ): ByteArray {
        val allBytes = byteArray
        if (allBytes.size > 30) {
            allBytes[3] = 1
            // 屏幕宽高，低字节在前
            allBytes[9] = (width and 0xFF).toByte()
            allBytes[10] = ((width and 0xFF00) shr 8).toByte()
            allBytes[11] = (height and 0xFF).toByte()
            allBytes[12] = ((height and 0xFF00) shr 8).toByte()
            // 指针样式
            allBytes[15] = pointIndex.toByte()
            // 时针颜色
            if (hourColor != -1) {
                // Each hand colour takes four bytes: red, green, blue, then 0, so alpha is
                // dropped.
                allBytes[16] = Color.red(hourColor).toByte()
                allBytes[17] = Color.green(hourColor).toByte()
                allBytes[18] = Color.blue(hourColor).toByte()
                allBytes[19] = 0
            } else {
                // -1 as an ARGB int is opaque white, so this fallback writes the same FF FF FF 00
                // that a white hand would.
                allBytes[16] = -1
                allBytes[17] = -1
                allBytes[18] = -1
                allBytes[19] = 0
            }

            // 分针颜色
            if (minuteColor != -1) {
                allBytes[20] = Color.red(minuteColor).toByte()
                allBytes[21] = Color.green(minuteColor).toByte()
                allBytes[22] = Color.blue(minuteColor).toByte()
                allBytes[23] = 0
            } else {
                allBytes[20] = -1
                allBytes[21] = -1
                allBytes[22] = -1
                allBytes[23] = 0
            }

            // 秒针颜色
            if (secondColor != -1) {
                allBytes[24] = Color.red(secondColor).toByte()
                allBytes[25] = Color.green(secondColor).toByte()
                allBytes[26] = Color.blue(secondColor).toByte()
                allBytes[27] = 0
            } else {
                allBytes[24] = -1
                allBytes[25] = -1
                allBytes[26] = -1
                allBytes[27] = 0
            }
        }
        return allBytes
    }

    /**
     * Returns new bytes only when the input decodes as CustomDialConf. On any exception it logs
     * and returns the original array. Unlike the MTK path, -1 colours get no special handling here
     * and go through blueToRed like any other colour.
     */
    fun parseProtoDialCmd(
        byteArray: ByteArray,
        pointIndex: Int = 1,
        hourColor: Int = -1,
        minuteColor: Int = -1,
        secondColor: Int = -1
    ): ByteArray {
        val allBytes = byteArray
        val subscriberBuilder = CustomDial.CustomDialSubscriber.newBuilder()
        val notificationBuilder = CustomDial.CustomDialNotification.newBuilder()
        try {
            AwLog.i("temporary", allBytes)

            AwLog.i(
                "temporary",
                "指针颜色: " + notificationBuilder.conf.time.toBuilder().timeRealBuilder.hourColor
            )
            val conf = CustomDial.CustomDialConf.parseFrom(allBytes)
            notificationBuilder.conf = conf


            // Protobuf nested builders write through to their parent, so these edits show up in
            // the conf built below.
            val timeRealBuilder = notificationBuilder.confBuilder.timeBuilder.timeRealBuilder
            timeRealBuilder.style = pointIndex
            timeRealBuilder.hourColor = blueToRed(hourColor)
            timeRealBuilder.minColor = blueToRed(minuteColor)
            timeRealBuilder.secColor = blueToRed(secondColor)
            // Only the conf message is serialised, not the notification that wraps it.
            val builtConf = notificationBuilder.confBuilder.build()
            val bytes = builtConf.toByteArray()
            AwLog.i("temporary", bytes)
            return bytes
        } catch (e: Exception) {
            AwLog.i("temporary", "no2855->1 allBytes: -------: 解释失败")
            e.printStackTrace()
        }
        return allBytes
    }


    /**
     * 把颜色的 r、g、b 分量依次作为字节，末位补 0，再转成 int
     */
    fun blueToRed(color: Int): Int {
        val cByte = byteArrayOf(
            Color.red(color).toByte(),
            Color.green(color).toByte(),
            Color.blue(color).toByte(),
            0x00.toByte()
        )
        return ByteUtil.bytesToInt(cByte)
    }
}

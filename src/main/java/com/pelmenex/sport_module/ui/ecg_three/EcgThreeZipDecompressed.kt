/*
 * Maps quantized ECG codes back to sample values by linear scaling, then doubles each result.
 */
package com.pelmenex.sport_module.ui.ecg_three

/**
 * 心电数据解压
 *
 */
object EcgThreeZipDecompressed {
    /**
     * 线性插值解压 版本
     */
    fun decompressEcgLinear(
        compressed: List<Int>,
        minVal: Int,
        maxVal: Int,
        bitDepth: Int
    ): List<Int> {
        val origin = mutableListOf<Int>()
        for (i in compressed.indices) {
            origin.add(0)
        }
        val compressedSize = compressed.size
        // Highest code for the bit depth: for example, 8 bits gives 255.
        val maxTarget = (1 shl bitDepth) - 1 // 压缩范围
        // A constant signal is filled with minVal, doubled like the other blocks.
        if (maxVal == minVal) {
            // 如果数据是已知的固定值的话就用下面的方法填充
            for (i in 0 until compressedSize) {
                origin[i] = minVal * 2
            }
            return origin
        }
        // For example, min 100, max 610 and 8 bits give a step of 2, so code 10 becomes 100 + 20 =
        // 120, which is stored as 240.
        val step = (maxVal - minVal).toDouble() / maxTarget
        var lastValue: Double
        for (i in 0 until compressedSize) {
            lastValue = compressed[i].toDouble() * step + minVal.toDouble()
            // toInt truncates toward zero before the doubling.
            origin[i] = (lastValue.toInt() * 2)
        }
        return origin
    }

    /**
     * 24 位补码值换算
     */
    private fun ecgOldToIntLittleEndian(result: Int): Int {
        // Only values strictly above 8388608 are shifted down by 16777215. The result is scaled by
        // 200/1677 in integer division, so 1677 becomes 200 and 16777214 becomes -1*200/1677 = 0.
        return if (result > (8 * 1024 * 1024)) {
            (result - 16777215) * 200 / 1677
        } else {
            result * 200 / 1677
        }
    }
}

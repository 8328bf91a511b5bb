/*
 * Decodes one compressed three-lead ECG packet into integer sample arrays of 250 or 500 points per
 * lead. decompressPacket reads a byte-aligned header and per-lead min/max through BitReader,
 * dequantizes 125 bytes per lead into fixed positions, and fills the gaps with interpChannel. It
 * then applies up to 32 bit-packed sparse corrections and a linear ramp that moves each lead's
 * first and last samples onto transmitted offsets. The mode argument must agree with the header's
 * point count and index width. Malformed input raises ECGDecompressException, and an unknown mode
 * raises IllegalArgumentException.
 */
package com.pelmenex.sport_module.ui.ecg_three

object EcgPacketDecompressorKt {

    class ECGDecompressException(message: String) : Exception(message)

    private const val ECG_LEADS = 3
    private const val SAMPLED_POINTS = 125
    private const val MAGIC0 = 0xA5
    private const val MAGIC1 = 0x4C
    private val SUPPORTED_VERSIONS = setOf(0x23, 0x24)

    const val MODE_250 = "250"
    const val MODE_500 = "500"
    @Deprecated("旧常量名，实际映射到 250 模式")
    const val MODE_1000 = MODE_250

    /**
     * points is the output length per lead; idxBits is the width of an enhancement position,
     * enough to address every point (8 bits reach 255 ≥ 249, 9 bits reach 511 ≥ 499).
     */
    private data class ModeConfig(
        val points: Int,
        val idxBits: Int
    )

    private fun modeCfg(mode: String): ModeConfig {
        return when (mode) {
            MODE_250 -> ModeConfig(points = 250, idxBits = 8)
            MODE_500 -> ModeConfig(points = 500, idxBits = 9)
            else -> throw IllegalArgumentException("mode must be '250' or '500'")
        }
    }

    @Throws(ECGDecompressException::class)
    private fun cTruncDiv(num: Long, den: Int): Int {
        if (den == 0) throw ECGDecompressException("division by zero")
        // Long division truncates toward zero, so -7 / 2 gives -3, not -4.
        return (num / den).toInt()
    }

    private fun roundFloatToI32(value: Double): Int {
        if (value >= Int.MAX_VALUE) return Int.MAX_VALUE
        if (value <= Int.MIN_VALUE) return Int.MIN_VALUE
        // toInt truncates toward zero, so shifting by ±0.5 first rounds halves away from zero: 2.5
        // gives 3 and -2.5 gives -3.
        val adjusted = if (value >= 0.0) value + 0.5 else value - 0.5
        return adjusted.toInt()
    }

    private fun sampleIdx(k: Int, points: Int): Int {
        return when {
            // The last sample is pinned to the final output index, so in 250 mode k=123 maps to
            // 246 and k=124 to 249 (gap 3); in 500 mode 492 and 499 (gap 7).
            k == (SAMPLED_POINTS - 1) -> points - 1
            points == 500 -> k * 4
            else -> k * 2
        }
    }

    private fun dequant8(q: Int, minv: Int, maxv: Int): Int {
        val range = maxv - minv
        if (range <= 0) return minv
        // Adding 127 before dividing by 255 rounds to nearest: minv 0, maxv 100, q 128 gives
        // 12927/255 = 50, and q 255 gives exactly maxv.
        return minv + (((q * range) + 127) / 255)
    }

    @Throws(ECGDecompressException::class)
    private fun dequantCorr(q: Int, scale: Int): Int {
        if (scale <= 0) return 0
        // A code of ±127 yields ±scale; q -64 with scale 10 gives -640/127, truncated to -5.
        return cTruncDiv(q.toLong() * scale.toLong(), 127)
    }

    // Fills the gaps between the sampled points of one channel using monotone cubic Hermite interpolation.
    private fun interpChannel(recon: Array<IntArray>, ch: Int, points: Int) {
        // Only the sampled positions of recon must be filled before this call; every other
        // position of the lead is overwritten below.
        val idx = IntArray(SAMPLED_POINTS) { sampleIdx(it, points) }
        val sampleVal = DoubleArray(SAMPLED_POINTS) { recon[ch][idx[it]].toDouble() }

        val dx = DoubleArray(SAMPLED_POINTS - 1)
        val slopeSeg = DoubleArray(SAMPLED_POINTS - 1)
        for (i in 0 until SAMPLED_POINTS - 1) {
            dx[i] = (idx[i + 1] - idx[i]).toDouble()
            slopeSeg[i] = if (dx[i].toInt() == 0) 0.0 else (sampleVal[i + 1] - sampleVal[i]) / dx[i]
        }

        val tan = DoubleArray(SAMPLED_POINTS)

        // start
        run {
            val s0 = slopeSeg[0]
            val s1 = slopeSeg[1]
            val h0 = dx[0]
            val h1 = dx[1]
            // One-sided three-point estimate of the first tangent from the first two segments; it
            // is zeroed when its sign opposes the first slope and capped at 3·s0 when the slopes
            // change sign, comparing magnitudes scaled by 1000 and truncated to Int.
            var d0 = (((2.0 * h0 + h1) * s0) - (h0 * s1)) / (h0 + h1)
            if (d0 * s0 <= 0.0) d0 = 0.0
            else if (s1 * s0 < 0.0) {
                val di = kotlin.math.abs((d0 * 1000.0).toInt())
                val sim = kotlin.math.abs(((3.0 * s0) * 1000.0).toInt())
                if (di > sim) d0 = 3.0 * s0
            }
            tan[0] = d0
        }

        for (i in 1 until SAMPLED_POINTS - 1) {
            val s0 = slopeSeg[i - 1]
            val s1 = slopeSeg[i]
            // A zero tangent at a local extremum or flat segment keeps the curve from
            // overshooting; otherwise a weighted harmonic mean of the neighbouring slopes, e.g.
            // equal gaps with s0 1 and s1 3 give 2/(1+1/3) = 1.5.
            tan[i] = if (s0 * s1 <= 0.0) {
                0.0
            } else {
                val h0 = dx[i]
                val h1 = dx[i - 1]
                val w1 = 2.0 * h0 + h1
                val w2 = h0 + 2.0 * h1
                (w1 + w2) / ((w1 / s0) + (w2 / s1))
            }
        }

        // end
        run {
            // Mirrors the start estimate, using the last segment as s0 and the one before it as
            // s1.
            val s0 = slopeSeg[SAMPLED_POINTS - 2]
            val s1 = slopeSeg[SAMPLED_POINTS - 3]
            val h0 = dx[SAMPLED_POINTS - 2]
            val h1 = dx[SAMPLED_POINTS - 3]
            var d1 = (((2.0 * h0 + h1) * s0) - (h0 * s1)) / (h0 + h1)
            if (d1 * s0 <= 0.0) d1 = 0.0
            else if (s1 * s0 < 0.0) {
                val di = kotlin.math.abs((d1 * 1000.0).toInt())
                val sim = kotlin.math.abs(((3.0 * s0) * 1000.0).toInt())
                if (di > sim) d1 = 3.0 * s0
            }
            tan[SAMPLED_POINTS - 1] = d1
        }

        for (i in 0 until SAMPLED_POINTS - 1) {
            val x0 = idx[i]
            val x1 = idx[i + 1]
            val y0 = sampleVal[i]
            val y1 = sampleVal[i + 1]
            val m0 = tan[i]
            val m1 = tan[i + 1]
            val sudu = x1 - x0
            if (sudu == 0) {
                recon[ch][x0] = y0.toInt()
                continue
            }
            // Both gap endpoints are written, so a shared sample is rewritten with its own rounded
            // value, since p equals y0 at t=0 and y1 at t=1.
            for (x in x0..x1) {
                val t = (x - x0).toDouble() / sudu.toDouble()
                // Cubic Hermite basis; the tangents are per-index slopes, so they are scaled by
                // the gap width sudu.
                val p = (2.0 * t * t * t - 3.0 * t * t + 1.0) * y0 +
                    (t * t * t - 2.0 * t * t + t) * sudu * m0 +
                    (-2.0 * t * t * t + 3.0 * t * t) * y1 +
                    (t * t * t - t * t) * sudu * m1
                recon[ch][x] = roundFloatToI32(p)
            }
        }
    }

    /**
     * Whole-byte reads require a byte boundary; bit reads take bits least-significant first and
     * advance to the next byte after eight.
     */
    private class BitReader(private val payload: ByteArray) {
        private var bytePos = 0
        private var bitPos = 0

        @Throws(ECGDecompressException::class)
        fun readByte(): Int {
            if (bitPos != 0 || bytePos >= payload.size) {
                throw ECGDecompressException("packet underflow while reading byte")
            }
            return payload[bytePos++].toInt() and 0xFF
        }

        @Throws(ECGDecompressException::class)
        fun readI16Le(): Int {
            val v = readByte() or (readByte() shl 8)
            // Sign-extends 16 bits, e.g. bytes FE FF give 0xFFFE, which becomes -2.
            return if (v >= 0x8000) v - 0x10000 else v
        }

        @Throws(ECGDecompressException::class)
        fun readI24Le(): Int {
            val v = readByte() or (readByte() shl 8) or (readByte() shl 16)
            return if ((v and 0x00800000) != 0) v - 0x01000000 else v
        }

        @Throws(ECGDecompressException::class)
        fun readI32Le(): Int {
            return readByte() or (readByte() shl 8) or (readByte() shl 16) or (readByte() shl 24)
        }

        @Throws(ECGDecompressException::class)
        fun readBitsLsb(bits: Int): Int {
            var out = 0
            for (i in 0 until bits) {
                if (bytePos >= payload.size) {
                    throw ECGDecompressException("packet underflow while reading bits")
                }
                // The byte is masked to 0..255 before shifting, and the bit read first becomes bit
                // 0 of the result.
                val bit = (payload[bytePos].toInt() and 0xFF shr bitPos) and 1
                if (bit != 0) out = out or (1 shl i)
                bitPos++
                if (bitPos == 8) {
                    bitPos = 0
                    bytePos++
                }
            }
            return out
        }

        @Throws(ECGDecompressException::class)
        fun alignByte() {
            if (bitPos != 0) {
                bitPos = 0
                bytePos++
                if (bytePos > payload.size) {
                    throw ECGDecompressException("packet overflow while byte align")
                }
            }
        }
    }

    @Throws(ECGDecompressException::class)
    fun decompressPacket(payload: ByteArray, mode: String): Array<IntArray> {
        val cfg = modeCfg(mode)
        val points = cfg.points
        val r = BitReader(payload)

        // All eight header bytes are read before validation, so a too-short packet fails as
        // underflow rather than as a magic error.
        val magic0 = r.readByte()
        val magic1 = r.readByte()
        val version = r.readByte()
        val leads = r.readByte()
        val headerPoints = r.readI16Le()
        val sampledPoints = r.readByte()
        val headerIdxBits = r.readByte()

        if (magic0 != MAGIC0 || magic1 != MAGIC1) throw ECGDecompressException("invalid packet magic")
        if (version !in SUPPORTED_VERSIONS) throw ECGDecompressException("unsupported version: $version")
        if (leads != 3) throw ECGDecompressException("invalid lead count")
        if (headerPoints != points) throw ECGDecompressException("mode/points mismatch")
        if (sampledPoints != SAMPLED_POINTS) throw ECGDecompressException("invalid sampled points")
        if (headerIdxBits != cfg.idxBits) throw ECGDecompressException("invalid index bits")

        val minv = IntArray(ECG_LEADS)
        val maxv = IntArray(ECG_LEADS)
        for (i in 0 until ECG_LEADS) {
            // Version 0x23 carries 32-bit bounds, the other supported version signed 24-bit ones.
            if (version == 0x23) {
                minv[i] = r.readI32Le()
                maxv[i] = r.readI32Le()
            } else {
                minv[i] = r.readI24Le()
                maxv[i] = r.readI24Le()
            }
        }

        // recon keeps the plain interpolated signal, while out also receives corrections; the
        // baseline step uses their difference.
        val recon = Array(ECG_LEADS) { IntArray(points) }
        val out = Array(ECG_LEADS) { IntArray(points) }
        for (ch in 0 until ECG_LEADS) {
            for (k in 0 until SAMPLED_POINTS) {
                val q = r.readByte()
                val idx = sampleIdx(k, points)
                recon[ch][idx] = dequant8(q, minv[ch], maxv[ch])
            }
        }

        for (ch in 0 until ECG_LEADS) {
            interpChannel(recon, ch, points)
            System.arraycopy(recon[ch], 0, out[ch], 0, points)
        }

        // Only whole-byte reads precede this, so the position is unchanged here.
        r.alignByte()
        val enhCount = r.readByte()
        if (enhCount > 32) throw ECGDecompressException("invalid enhancement count")
        var scale = r.readI16Le()
        // A non-positive scale becomes 1, so dequantCorr never returns its zero fallback on this
        // path.
        if (scale <= 0) scale = 1

        var lineStart = IntArray(ECG_LEADS)
        var lineEnd = IntArray(ECG_LEADS)
        for (ch in 0 until ECG_LEADS) {
            lineStart[ch] = r.readI16Le()
            lineEnd[ch] = r.readI16Le()
        }

        for (i in 0 until enhCount) {
            // Each record is 2 + idxBits + 8 bits; channel code 3 is rejected, qCode 200 becomes
            // -56, and repeated positions accumulate.
            val ch = r.readBitsLsb(2)
            val idx = r.readBitsLsb(cfg.idxBits)
            var qCode = r.readBitsLsb(8)
            if (ch >= ECG_LEADS || idx >= points) {
                throw ECGDecompressException("enhancement index out of range")
            }
            if (qCode >= 128) qCode -= 256
            out[ch][idx] += dequantCorr(qCode, scale)
        }

        // Linear baseline correction so that both ends hit the transmitted offsets.
        for (ch in 0 until ECG_LEADS) {
            // Offset still needed after enhancements moved the end sample: lineStart 10 with +4
            // already added at index 0 gives firstCorr 6.
            val firstCorr = lineStart[ch] - (out[ch][0] - recon[ch][0])
            val lastCorr = lineEnd[ch] - (out[ch][points - 1] - recon[ch][points - 1])

            for (i in 0 until points) {
                val den = points - 1
                // Ramps from firstCorr at i=0 to lastCorr at i=den, adding den/2 to round: den
                // 249, corrections 0 to 10, i=125 gives (1250+124)/249 = 5.
                val num = (lastCorr - firstCorr).toLong() * i.toLong() + (den / 2)
                out[ch][i] += firstCorr + cTruncDiv(num, den)
            }

            // Smooth single-sample dips in 500-point mode.
            if (points == 500) {
                var x = 1
                while (x < points - 2) {
                    val x2 = x + 1
                    val x3 = x2 + 1
                    val y0 = out[ch][x]
                    val y1 = out[ch][x2]
                    val y2 = out[ch][x3]
                    val preDy = y0 - out[ch][x - 1]
                    val localDy = y1 - y0
                    val nextDy = y2 - y1
                    // Rise, drop, rise with the drop times four below the sum of rises: 10, 20,
                    // 18, 30 gives 8 < 22, so 18 becomes 25; later windows read the smoothed
                    // value, and index 499 is never a middle sample.
                    if (preDy > 0 && localDy < 0 && nextDy > 0 && (-localDy * 4) < (preDy + nextDy)) {
                        out[ch][x2] = (y0 + y2) / 2
                    }
                    x = x2
                }
            }
        }

        return out
    }
}

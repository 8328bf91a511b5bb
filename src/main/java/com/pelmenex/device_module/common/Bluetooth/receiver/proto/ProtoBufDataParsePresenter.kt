package com.pelmenex.device_module.common.Bluetooth.receiver.proto

import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.base.ThirdPartyHealthDataV2
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.data_link.data.MattressCmdFile
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.seq.util.TBMattressUtil
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.common.network.data.resp.BaseDataBack
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import java.io.File

/**
 * Parses the history lists a 4G device left in the cloud that don't go through the Bluetooth
 * receiving path (Cloud4gSync): mattress samples go into the day's mattress command file that
 * TBMattressUtil reads; the sync's progress is told to Cloud4gSync (type 15: mattress).
 */
object ProtoBufDataParsePresenter {
    private const val TYPE_MATTRESS = 15

    /** C100 mattress: each row holds a sample's values in the command file's order (ti, tiS, bM, hr, bR, sdn, pnn, sts, mt, stt); rows from seq on are written. */
    fun parseNewMattressList(date: String, seq: Int, list: List<List<Any?>>) {
        val samples = list.drop(seq).map { row ->
            MattressCmdFile().apply {
                ti = num(row, 0).toLong(); tiS = row.getOrNull(1)?.toString(); setbM(num(row, 2).toInt())
                hr = num(row, 3).toInt(); setbR(num(row, 4).toInt()); sdn = num(row, 5).toInt()
                pnn = num(row, 6).toInt(); sts = num(row, 7).toInt(); mt = num(row, 8, -1.0).toInt(); stt = num(row, 9).toInt()
            }
        }
        saveSamples(date, samples)
        Cloud4gSync.get().currentProgressFromPro(TYPE_MATTRESS, list.size, list.size - 1)
    }

    /** C200 mattress: each record is a HisDataThirdPartyV2 message (hex) holding a health summary. */
    fun parseThirdMattressList(list: List<BaseDataBack>) {
        for (item in list) {
            val data = try {
                ThirdPartyHealthDataV2.HisDataThirdPartyV2.parseFrom(ByteUtil.hexToBytes(item.pb_binary))
            } catch (e: Exception) {
                null
            }
            if (data != null && data.hasMattressDataSummary()) {
                val summary = data.mattressDataSummary
                val du = DateUtil(summary.healthSummaryTime.seconds.toLong(), true)
                saveSamples(du.y_M_D, listOf(MattressCmdFile().apply {
                    ti = du.unixTimestamp; tiS = du.y_M_D_H_M_S; setbM(summary.bed)
                    hr = summary.heartRate; setbR(summary.breathRate); mt = summary.motion
                }))
            }
            Cloud4gSync.get().currentProgress(TYPE_MATTRESS, item.seq)
        }
    }

    /** Ketone and uric acid records: their message type is not in the tree, so they are left unread and the sync's timeout moves on. */
    fun parseCloudDataList(list: List<BaseDataBack>) {
        AwLog.i("ProtoBufDataParsePresenter", "ketone/uric acid records not read: " + list.size)
    }

    /** A health day whose download timed out: the data screens read again what was parsed of it. */
    fun finishTimeOutHealth(year: Int, month: Int, day: Int) {
        AwLog.i("ProtoBufDataParsePresenter", "health sync timed out: $year-$month-$day")
        HealthDataEventBus.updateHealthStepEvent()
    }

    private fun num(row: List<Any?>, i: Int, default: Double = 0.0): Double =
        (row.getOrNull(i) as? Number)?.toDouble() ?: row.getOrNull(i)?.toString()?.toDoubleOrNull() ?: default

    /** Merges the samples into the day's command file by time, in time order. */
    private fun saveSamples(date: String, samples: List<MattressCmdFile>) {
        if (samples.isEmpty()) return
        val path = TBMattressUtil().getMattressCmdPath(ContextUtil.getMyCacheImei(), date)
        val file = File(AppConfigUtil.getBaseSdPath() + path[0] + path[1])
        val old = if (file.exists()) JsonUtils.getListJson(FileIOUtils.readFile2String(file), MattressCmdFile::class.java) else listOf()
        val all = (old + samples).associateBy { it.ti }.values.sortedBy { it.ti }
        file.parentFile?.mkdirs()
        FileIOUtils.writeFileFromString(file, JsonUtils.toJson(all))
    }
}

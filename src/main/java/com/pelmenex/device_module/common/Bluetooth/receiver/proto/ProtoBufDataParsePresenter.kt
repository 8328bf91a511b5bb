package com.pelmenex.device_module.common.Bluetooth.receiver.proto

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.InvalidProtocolBufferException
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.base.CustomDial
import com.pelmenex.ble_module.proto.base.DeviceCmd
import com.pelmenex.ble_module.proto.base.HisDataOuterClass.HisData
import com.pelmenex.ble_module.proto.base.HisEcgData
import com.pelmenex.ble_module.proto.base.HisHealthData
import com.pelmenex.ble_module.proto.base.HisRriData
import com.pelmenex.ble_module.proto.base.RealtimeData
import com.pelmenex.ble_module.proto.base.ThirdPartyHealthDataV2
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.data_link.bia.TB_bia_data
import com.pelmenex.data_link.blood.BpMeasureEvent
import com.pelmenex.data_link.data.MattressCmdFile
import com.pelmenex.data_link.eventbus.DialProgressEvent
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.eventbus.StepAndDisBackEvent
import com.pelmenex.data_link.eventbus.realtime.RealtimeBIAEvent
import com.pelmenex.data_link.eventbus.realtime.RealtimeECGDetectEvent
import com.pelmenex.data_link.mental.HRV
import com.pelmenex.data_link.mental.TB_mentalhealth_data
import com.pelmenex.data_link.seq.util.TBMattressUtil
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils.DataUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils.CameraAudioUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync
import com.pelmenex.device_module.common.network.data.resp.BaseDataBack
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data
import com.pelmenex.device_module.common.sql.TB_ecg_view_data
import com.pelmenex.device_module.common.sql.TB_rri_data
import com.pelmenex.device_module.common.sql.blood.BpMeasure
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.litepal.crud.DataSupport
import java.io.File

/**
 * Parses what a protobuf watch sends (frames through ProtoBufDataReceiver: from its link, or a 4G
 * watch's cloud records replayed by Cloud4gSync) into the events the screens wait for and the tables
 * they read, and the history lists of a 4G device that don't go through frames (Cloud4gSync):
 * mattress samples go into the day's mattress command file that TBMattressUtil reads. A record's
 * progress goes back to the sync that asked for it (Cloud4gSync's types: 0 health, 1 GPS, 2 ECG,
 * 4 RRI, 15 mattress; or the linked watch's ProtoBufSync).
 */
object ProtoBufDataParsePresenter {
    private const val TYPE_MATTRESS = 15

    /**
     * Kinds of frame a watch sends (byte 6 of the frame's 'DT' header; byte 7 is its result, 0 done):
     * its answer to a command (the DeviceCmdSubscriber or CustomDialSubscriber it carried out), its
     * answer to the step feedback's new sensitivity, a blood-pressure sensor sample, a key pressed on it (the key in
     * byte 7, CameraAudioUtil's KEY_*), a history record (HisData, or HisDataThirdPartyV2 for a
     * third-party measurement such as BIA), as the 4G cloud's records are framed.
     */
    const val KIND_ANSWER = 0x00
    const val KIND_STEP_ANSWER = 0x01
    const val KIND_SENSOR = 0x02
    const val KIND_KEY = 0x03
    const val KIND_HISTORY = 0x80

    /** One whole frame: header (kind in byte 6, result in byte 7), then the message. */
    fun parseFrame(frame: ByteArray, from4g: Boolean) {
        if (frame.size < 8 || frame[0] != 'D'.code.toByte() || frame[1] != 'T'.code.toByte()) return
        val message = frame.copyOfRange(8, frame.size)
        val result = frame[7].toInt() and 0xFF
        when (frame[6].toInt() and 0xFF) {
            KIND_ANSWER -> answer(message, result)
            KIND_STEP_ANSWER -> EventBus.getDefault().post(StepAndDisBackEvent(1, result))
            KIND_SENSOR -> bpSample(message)
            KIND_KEY -> CameraAudioUtil().sendCameraAndAudioPlay(ContextUtil.app, result)
            KIND_HISTORY -> history(message, from4g)
        }
    }

    /**
     * A started detection answered 0: the wearer's skin touches the electrodes (ECG and BIA alike).
     * A custom dial answered 0: the watch shows the face whose pictures it was sent, which ends the write.
     * The watch's hardware info (its answer to that query: model, sn, version, those it gave) is kept, with
     * what else it told of itself, where DeviceUtils.getDeviceInfo() reads it.
     */
    private fun answer(message: ByteArray, result: Int) {
        val dial = try {
            CustomDial.CustomDialSubscriber.parseFrom(message).hasNotify()
        } catch (e: InvalidProtocolBufferException) {
            false
        }
        if (dial) {
            if (result == 0) EventBus.getDefault().post(DialProgressEvent(100, true, false))
            return
        }
        val command = try {
            DeviceCmd.DeviceCmdSubscriber.parseFrom(message)
        } catch (e: InvalidProtocolBufferException) {
            return
        }
        if (command.hasHardwareInfo()) {
            val kept = PbDeviceInfoSqlUtil.getDeviceBaseInfoByKey("com.pelmenex.Firmware_Information")?.content
            val info = if (kept.isNullOrEmpty()) JsonObject() else JsonParser.parseString(kept).asJsonObject
            command.hardwareInfo.allFields.forEach { (field, value) -> info.addProperty(field.name, value.toString()) }
            PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Information", info.toString())
            EventBus.getDefault().post(UpdateConfigUI("UpdateConfigUI.Config_snCode_Update"))
        }
        if (command.hasMeasure() && command.measure.action == DeviceCmd.MeasureAction.DETECT_START) {
            EventBus.getDefault().post(RealtimeECGDetectEvent(result == 0))
        }
    }

    /**
     * A blood-pressure measuring step: 14 numbers of 4 bytes (low byte first) in the order of the
     * measurement file BpMeasureService writes from them (time, IR, RED, status, percent done, heart
     * rate and SpO2 (both ten times the value), pulse flag, estimated SBP and DBP, r, IBI, SpO2
     * confidence, led4). The measuring screens hear it as a BpMeasureEvent (a status other than 0 is
     * the watch's error code), with the pressures once the measurement is complete.
     */
    private fun bpSample(message: ByteArray) {
        if (message.size < 56) return
        val v = IntArray(14) { ByteUtil.bytesToInt(message.copyOfRange(4 * it, 4 * it + 4)) }
        BpMeasure().apply {
            timeStamp = v[0].toLong(); led1 = v[1]; led2 = v[2]; bpStatus = v[3]; progress = v[4]; heart = v[5]
            spo2 = v[6]; pulseFlag = v[7]; sbPressure = v[8]; dbPressure = v[9]; r = v[10]; lbl = v[11]; so2Conf = v[12]; led4 = v[13]
        }.save()
        EventBus.getDefault().post(BpMeasureEvent().apply {
            status = v[3]; progress = v[4]; heart = v[5]; so2 = v[6]
            if (v[4] >= 100) { sbp = v[8]; dbp = v[9] }
        })
    }

    private fun history(message: ByteArray, from4g: Boolean) {
        val record = try {
            HisData.parseFrom(message)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
        val type = when (record?.dataCase) {
            HisData.DataCase.HEALTH -> 0.also { saveHealth(record.seq, record.health) }
            HisData.DataCase.GNSS -> 1
            HisData.DataCase.ECG -> 2.also { saveEcg(record.ecg) }
            HisData.DataCase.RRI -> 4.also { saveRri(record.seq, record.rri) }
            null, HisData.DataCase.DATA_NOT_SET -> -1.also { thirdParty(message) }
            else -> -1
        }
        if (!from4g) ProtoBufSync.getInstance().recordArrived()
        else if (record != null && type >= 0) Cloud4gSync.get().currentProgress(type, record.seq)
    }

    /** A third-party measurement (BIA); the 4G cloud has no type for it, so no sync counts it. */
    private fun thirdParty(message: ByteArray) {
        val record = try {
            ThirdPartyHealthDataV2.HisDataThirdPartyV2.parseFrom(message)
        } catch (e: InvalidProtocolBufferException) {
            return
        }
        if (record.hasBIAOutputData()) saveBia(record.getBIAOutputData())
    }

    private fun seconds(time: RealtimeData.DateTime) = time.seconds.toLong() and 0xFFFFFFFFL

    /** A minute of the day: its row, the day's walk totals, the hour's heart rate, an HRV reading as a mental-health record waiting for its analysis (flag 1). */
    private fun saveHealth(seq: Int, health: HisHealthData.HisDataHealth) {
        val time = seconds(health.timeStamp.dateTime)
        val du = DateUtil(time, true)
        val uid = ContextUtil.getMyCacheUid()
        val from = ContextUtil.getMyCacheDevice()
        val pedo = health.pedoData
        val hr = health.hrData
        val hrv = health.hrvData
        ProtoBuf_80_data().apply {
            this.uid = uid; data_from = from; year = du.year; month = du.month; day = du.day; this.seq = seq
            this.time = time; hour = du.hour; minute = du.minute
            SDNN = hrv.getSDNN(); RMSSD = hrv.getRMSSD(); PNN50 = hrv.getPNN50(); MEAN = hrv.getMEAN(); fatigue = hrv.fatigue
            type = pedo.type; state = pedo.state; calorie = pedo.calorie; step = pedo.step; distance = pedo.distance.toFloat()
            min_bpm = hr.minBpm; max_bpm = hr.maxBpm; avg_bpm = hr.avgBpm
        }.saveOrUpdate("uid=? and data_from=? and time=?", uid.toString(), from, time.toString())
        val day = DataSupport.where("uid=? and data_from=? and year=? and month=? and day=?", uid.toString(), from,
            du.year.toString(), du.month.toString(), du.day.toString()).find(ProtoBuf_80_data::class.java)
        DataUtil.saveTBWalk(du.year, du.month, du.day, day.sumOf { it.calorie }.toString(),
            day.sumOf { it.distance.toDouble() }.toString(), day.sumOf { it.step }.toString())
        if (hr.avgBpm > 0) {
            val minutes = MutableList(60) { 0 }
            day.filter { it.hour == du.hour }.forEach { minutes[it.minute] = it.avg_bpm }
            DataUtil.saveTb53Heart(uid, du.year, du.month, du.day, du.hour, minutes, from)
        }
        if (health.hasHrvData()) {
            TB_mentalhealth_data().apply {
                setUid(uid); data_from = from; unixTime = time; date = du.y_M_D_H_M_S; flag = 1
                setHrv(JsonUtils.toJson(HRV().apply {
                    sdnn = hrv.getSDNN().toDouble(); setrMSSD(hrv.getRMSSD().toDouble()); setpNN50(hrv.getPNN50().toDouble())
                    mean = hrv.getMEAN().toDouble(); setHR(hr.avgBpm)
                }))
            }.saveOrUpdate("uid=? and data_from=? and unixTime=?", uid.toString(), from, time.toString())
        }
    }

    /** An ECG measurement (or a part of it): its samples go into the record's file, which the ECG screens read. */
    private fun saveEcg(ecg: HisEcgData.HisDataECG) {
        val time = seconds(ecg.timeStamp.dateTime)
        val date = DateUtil(time, true).y_M_D_H_M_S
        val uid = ContextUtil.getMyCacheUid()
        val from = ContextUtil.getMyCacheDevice()
        val file = File(AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/ecg/$uid-$from-$date.txt")
        val kept = if (file.exists()) JsonUtils.getIntListJson(FileIOUtils.readFile2String(file)) else listOf()
        file.parentFile?.mkdirs()
        FileIOUtils.writeFileFromString(file, JsonUtils.toJson(kept + ecg.rawDataList))
        if (DataSupport.where("uid=? and data_from=? and unixTime=?", uid.toString(), from, time.toString()).count(TB_ecg_view_data::class.java) == 0) {
            TB_ecg_view_data().apply {
                this.uid = uid; data_from = from; unixTime = time; this.date = date; url = file.path
            }.save()
        }
        EventBus.getDefault().post(HealthDataEventBus(7))
    }

    private fun saveRri(seq: Int, rri: HisRriData.HisDataRRI) {
        val time = seconds(rri.timeStamp.dateTime)
        val uid = ContextUtil.getMyCacheUid()
        val from = ContextUtil.getMyCacheDevice()
        TB_rri_data().apply {
            this.uid = uid; data_from = from; date = DateUtil(time, true).syyyyMMddDate; this.seq = seq
            timeStamp = time.toInt(); rawData = JsonUtils.toJson(rri.rawDataList)
        }.saveOrUpdate("uid=? and data_from=? and timeStamp=?", uid.toString(), from, time.toString())
    }

    /** A body-composition (BIA) measurement: kept in TB_bia_data, and its screen hears it has a result. */
    private fun saveBia(bia: ThirdPartyHealthDataV2.BIAOutput) {
        val time = seconds(bia.getBIAOTime())
        val uid = ContextUtil.getMyCacheUid()
        val from = ContextUtil.getMyCacheDevice()
        TB_bia_data().apply {
            this.uid = uid; data_from = from; time_stamp = time * 1000; record_date = DateUtil(time, true).y_M_D
            bmi = bia.bmi; visceral_fat_level = bia.visceralFatLevel; body_fat_percentage = bia.bodyFatPercentage
            fat_free_mass_kg = bia.fatFreeMassKg; body_fat_kg = bia.bodyFatKg; muscle_mass_kg = bia.muscleMassKg
            bone_mass_kg = bia.boneMassKg; bmr_kcal = bia.bmrKcal; body_water_percentage = bia.bodyWaterPercentage
            body_water_kg = bia.bodyWaterKg; protein_factor = bia.proteinFactor; protein_kg = bia.proteinKg; icw_kg = bia.icwKg
            ecw_kg = bia.ecwKg; intracellular_mass_kg = bia.intracellularMassKg; extracellular_mass_kg = bia.extracellularMassKg
            body_cell_mass_kg = bia.bodyCellMassKg; body_cell_mass_index = bia.bodyCellMassIndex; na_k_ratio = bia.naKRatio
            phase_angle_deg = bia.phaseAngleDeg; impedance_ohm = bia.impedanceOhm; ideal_weight_kg = bia.idealWeightKg
        }.saveOrUpdate("uid=? and data_from=? and time_stamp=?", uid.toString(), from, (time * 1000).toString())
        EventBus.getDefault().post(RealtimeBIAEvent(1))
        EventBus.getDefault().post(HealthDataEventBus(27))
    }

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

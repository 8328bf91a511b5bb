package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao

import com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils.MattressSleepUtils
import com.pelmenex.device_module.common.sql.TB_rri_data
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import org.litepal.crud.DataSupport

/** Stored data that the sleep calculation of protobuf devices and mattresses reads. */
object ProtoBufSleepSqlUtils {

    /** A day's RR intervals of a device, in the order they were recorded. */
    @JvmStatic
    fun getRriData(uid: Long, date: String, dataFrom: String): DoubleArray {
        val rows = DataSupport.where("uid=? and data_from=? and date=?", uid.toString(), dataFrom, date)
            .order("seq asc").find(TB_rri_data::class.java)
        return rows.flatMap { JsonUtils.getIntListJson(it.rawData) }.map { it.toDouble() }.toDoubleArray()
    }

    /** Works out the sleep of the days whose data changed, for a mattress. */
    @JvmStatic
    fun dispSleepData() {
        if (ContextUtil.isMattressDevice(ContextUtil.getCacheModel())) {
            MattressSleepUtils().beginCalculateSleep()
        }
    }
}

/*
 * Computes a start and an end date string, then asks the cloud client for this device's reports in
 * that range; the result reaches the caller only through the callback.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback

object PelmenexMedicineReportLoader {

    // Requests the reports from 30 days ago up to tomorrow.
    fun load(callback: CloudNetworkCallback<YylReportRangeCode>) {
        val dateUtil = DateUtil()
        dateUtil.addDay(1)
        val end = dateUtil.getY_M_D()

        val dateUtil2 = DateUtil()
        dateUtil2.addDay(-30)
        val start = dateUtil2.getY_M_D()

        // The !! turns a null date into a NullPointerException before any request is sent.
        CloudService4gClient.get().getYunYiReportRange(ContextUtil.getDeviceImei(), start!!, end!!, callback)
    }
}

/*
 * Writes cloud results for long-duration ECG recordings into the local TB_ecg_view_data table
 * through LitePal. saveLongtimeEcgToTb upserts one row per recording, keyed by the cached uid, the
 * source and the recording time. updateLongEcgAiResult later finds a row by source and analysis id
 * and fills in the AI verdict and heart rate. The second call only has an effect after the first
 * has stored a matching analyze_id.
 */
package com.pelmenex.device_module.common.sql.sequtil

import com.pelmenex.device_module.common.network.data.resp.Cloud4gLongtimeEcgCode
import com.pelmenex.device_module.common.sql.TB_ecg_view_data
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import java.text.ParseException
import org.litepal.crud.DataSupport

class TbEcgUtil {

    /**
     * If no row matches the source and analysis id, nothing is written.
     */
    fun updateLongEcgAiResult(dataFrom: String, analyzeid: String, aiResult: String, heart: Int) {
        val ecgData = DataSupport.where("data_from=? and analyze_id=?", dataFrom, analyzeid)
                .findFirst(TB_ecg_view_data::class.java)
        if (ecgData != null) {
            ecgData.heart_result = aiResult
            ecgData.heartrate = heart
            ecgData.update(ecgData.id)
        }
    }


    /**
     * DateUtil.parse only runs for new rows, so a bad ecgTime aborts the loop, and entries handled
     * before it stay saved.
     */
    @Throws(ParseException::class)
    fun saveLongtimeEcgToTb(dataFrom: String, ecgCode: Cloud4gLongtimeEcgCode) {
        for (back in ecgCode.data) {
            var ecgData = DataSupport.where("uid=? and data_from=? and date=?",
                    ContextUtil.getMyCacheUid().toString(), dataFrom, back.ecgTime)
                    .findFirst(TB_ecg_view_data::class.java)
            if (ecgData == null) {
                val date = DateUtil.parse(back.ecgTime, DateUtil.DateFormater.yyyyMMdd_HHmmss)
                ecgData = TB_ecg_view_data()
                ecgData.ai_up = 0
                ecgData.uid = ContextUtil.getMyCacheUid()
                ecgData.data_from = dataFrom
                ecgData.url = back.fileUrl
                ecgData.date = back.ecgTime
                ecgData.unixTime = date.unixTimestamp
                ecgData.result_type = 3
                ecgData.analyze_id = back.analyzeId
                // A row with no analysis id gets dataError 0, and one that has an id gets 3.
                if (back.analyzeId.isEmpty()) {
                    ecgData.dataError = 0
                } else {
                    ecgData.dataError = 3
                }
                ecgData.data_status=back.dataStatus
                ecgData.save()
            } else {
                // Rows that were not already long-time rows (result_type 3) lose any earlier
                // heart_result before being converted.
                if (ecgData.result_type != 3) {
                    ecgData.heart_result=""
                }
                ecgData.url = back.fileUrl
                ecgData.analyze_id = back.analyzeId
                if (back.analyzeId.isEmpty()) {
                    ecgData.dataError = 0
                    // LitePal's update() skips fields that hold their type's default value, so
                    // setToDefault is needed to actually write the 0.
                    ecgData.setToDefault("dataError")
                } else {
                    ecgData.dataError = 3
                }
                ecgData.result_type=3
                ecgData.data_status=back.dataStatus
                ecgData.update(ecgData.id)
            }
        }
    }
}

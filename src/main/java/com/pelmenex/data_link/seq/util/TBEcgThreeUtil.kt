/*
 * Reads and writes two LitePal tables keyed by device_id and date_time: TB_ecg_three_net keeps a
 * day's time strings as a JSON list, and TB_ecg_three_datawe keeps report fields such as kd_code,
 * pdf_url, result, end_time and send_status. Each write looks up the first row matching that pair,
 * then either edits it and calls update(id) or fills a new instance and calls save(). The class
 * holds no state; all sharing goes through the database. up_time is a DateUtil date string in the
 * first table but epoch seconds in the second.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.network.EcgThreeDataweCode
import com.pelmenex.data_link.network.EcgThreeSubmitCode
import com.pelmenex.data_link.seq.TB_ecg_three_datawe
import com.pelmenex.data_link.seq.TB_ecg_three_net
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import org.litepal.crud.DataSupport

class TBEcgThreeUtil {

    //存表，上传数组
    fun saveOneDayTimeEcgThreeTb(deviceId: String, dateStr: String, lastFileTime: String, msgList: List<String>) {
        // findFirst means that only the first row for this device and date is ever touched, even
        // if duplicates exist.
        val oneDayTimeResultTb = DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
            .findFirst(TB_ecg_three_net::class.java)
        var endTime = ""
        if (msgList.isNotEmpty()) {
            // The last list element becomes end_time; for example ["a","b"] gives "b", and an
            // empty list leaves it as "".
            endTime = msgList[msgList.size - 1]
        }
        val msgJson = JsonUtils.toJson(msgList)
        if (oneDayTimeResultTb == null) {
            var tb = TB_ecg_three_net()
            tb.device_id = deviceId
            tb.date_time = dateStr
            tb.last_file_time = lastFileTime
            tb.end_time = endTime
            tb.msg = msgJson
            // Stamps the save day, which findOneDayTimeListFromTb2 later compares against
            // date_time.
            tb.up_time = DateUtil().y_M_D
            tb.save()
        } else {
            oneDayTimeResultTb.last_file_time = lastFileTime
            oneDayTimeResultTb.end_time = endTime
            oneDayTimeResultTb.msg = msgJson
            oneDayTimeResultTb.up_time = DateUtil().y_M_D
            oneDayTimeResultTb.update(oneDayTimeResultTb.id)
        }
    }

    //查找数据Tb
    fun searchOneDayTimeEcgThreeTb(deviceId: String, dateStr: String): TB_ecg_three_net? {
        val oneDayTimeResultTb = DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
            .findFirst(TB_ecg_three_net::class.java)
        return oneDayTimeResultTb
    }

    //查找数据
    fun findOneDayTimeListFromTb2(deviceId: String, dateStr: String): List<String> {
        val tb = searchOneDayTimeEcgThreeTb(deviceId, dateStr)
        if (tb != null) {
            //上次更新日期
            val start = tb.up_time
            //数据日期
            val end  = tb.date_time
            // When the row was last saved on the same value as its date_time, the stored times are
            // ignored and an empty list is returned; otherwise msg is parsed.
            val resultList = if (start == end) {
                ArrayList<String>()
            } else {
                // The !! throws a NullPointerException if parsing returns null.
                JsonUtils.getListJson(tb.msg, String::class.java)!!
            }
            return resultList
        }
        return ArrayList()
    }

    //取存储的时间列表
    fun findOneDayEcgTimeListFromTb(deviceId: String, dateStr: String): List<String> {
        val tb = searchOneDayTimeEcgThreeTb(deviceId, dateStr)
        if (tb != null) {
            val msgJson = tb.msg
            // Unlike findOneDayTimeListFromTb2, this returns the stored list whatever up_time
            // holds.
            return JsonUtils.getListJson(msgJson, String::class.java)!!
        }
        return ArrayList()
    }

    //获取某天的tb
    fun getOneDayEcgReportTb(deviceId: String, dateStr: String): TB_ecg_three_datawe {
        val tb = DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
            .findFirst(TB_ecg_three_datawe::class.java)
        // Never returns null: with no row, a new unsaved instance with default fields is returned.
        return tb ?: TB_ecg_three_datawe()
    }

    //保存kd_code和pdf_url
    fun saveKecodeToTb(deviceId: String, dateStr: String, endTime: Long, submitCode: EcgThreeSubmitCode) {
        val tb =
            DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
                .findFirst(TB_ecg_three_datawe::class.java)
        if (tb != null) {
            // kd_code is always overwritten, but pdf_url and result change only when file_url is
            // non-empty, so earlier values survive otherwise.
            tb.kd_code = submitCode.data.kdcode
            if (!submitCode.data.file_url.isNullOrEmpty()) {
                tb.pdf_url = submitCode.data.file_url
                tb.result = submitCode.data.txt
            }
            tb.end_time = endTime
            // Milliseconds divided by 1000 give whole seconds, e.g. 1700000000123 becomes
            // 1700000000.
            tb.up_time = System.currentTimeMillis() / 1000
            tb.update(tb.id)
        } else {
            // No row yet, so a new one is filled with the same fields plus its key.
            val tb = TB_ecg_three_datawe()
            tb.device_id = deviceId
            tb.date_time = dateStr
            tb.kd_code = submitCode.data.kdcode
            tb.end_time = endTime
            if (!submitCode.data.file_url.isNullOrEmpty()) {
                tb.pdf_url = submitCode.data.file_url
                tb.result = submitCode.data.txt
            }
            tb.up_time = System.currentTimeMillis() / 1000
            tb.save()
        }
    }

    //保存报告结果
    fun saveDataweReportToTb(deviceId: String, dateStr: String, endTime: Long, reportCode: EcgThreeDataweCode) {
        val tb =
            DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
                .findFirst(TB_ecg_three_datawe::class.java)
        if (tb != null) {
            // The whole response is stored as JSON alongside the fields extracted from it.
            tb.report = JsonUtils.toJson(reportCode)
            tb.result = reportCode.obj.params.conclusion
            tb.pdf_url = reportCode.obj.reportUrl
            tb.end_time = endTime
            tb.up_time = System.currentTimeMillis() / 1000
            // Status 1 marks a saved report; saveDataweEndTimeToTb uses 2 instead.
            tb.send_status = 1
            tb.update(tb.id)
        } else {
            val tb = TB_ecg_three_datawe()
            tb.device_id = deviceId
            tb.date_time = dateStr
            tb.report = JsonUtils.toJson(reportCode)
            tb.result = reportCode.obj.params.conclusion
            tb.pdf_url = reportCode.obj.reportUrl
            // kd_code is set only on insert; an existing row keeps its own kd_code.
            tb.kd_code = reportCode.obj.kdCode
            tb.end_time = endTime
            tb.up_time = System.currentTimeMillis() / 1000
            tb.send_status = 1
            tb.save()
        }
    }

    //保存ai结果
    fun saveDataweAiResultToTb(deviceId: String, dateStr: String, resultParse: String) {
        val tb =
            DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
                .findFirst(TB_ecg_three_datawe::class.java)
        // With no matching row, the AI result is dropped and nothing is saved.
        if (tb != null) {
            tb.result_parse = resultParse
            tb.up_time = System.currentTimeMillis() / 1000
            tb.update(tb.id)
        }
    }

    //保存结束时间
    fun saveDataweEndTimeToTb(deviceId: String, dateStr: String, endTime: Long) {
        val tb =
            DataSupport.where("device_id=? and date_time=?", deviceId, dateStr)
                .findFirst(TB_ecg_three_datawe::class.java)
        if (tb != null) {
            tb.end_time = endTime
            tb.up_time = System.currentTimeMillis() / 1000
            //标记为 已存endtime
            tb.send_status = 2
            tb.update(tb.id)
        } else {
            val tb = TB_ecg_three_datawe()
            tb.device_id = deviceId
            tb.date_time = dateStr
            tb.end_time = endTime
            tb.up_time = System.currentTimeMillis() / 1000
            //标记为 已存endtime
            tb.send_status = 2
            tb.save()
        }
    }
}

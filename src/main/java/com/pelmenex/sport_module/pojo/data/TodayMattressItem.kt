/*
 * Loads, at construction, today's last mattress record for the cached model and IMEI. It exposes
 * the heart rate and its HH:mm time, or 0 and an empty string when the rate falls outside the
 * accepted range.
 */
package com.pelmenex.sport_module.pojo.data

import com.pelmenex.data_link.seq.TB_mattress_data
import com.pelmenex.data_link.seq.util.TBMattressUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil

/**
 * 描述: 今天最晚心率
 */
class TodayMattressItem {
    /**
     * Both init branches assign timeStr, so this initial text is never what callers read.
     */
    var timeStr = "10:12:11"
    var dataValue = 0

    init {
        val mattressUtil = TBMattressUtil()
        val cacheModel = ContextUtil.getCacheModel()
        val cacheImei = ContextUtil.getMyCacheImei()
        val tb: TB_mattress_data = mattressUtil.getTodayLastEfficientMattress(cacheModel, cacheImei)
        //只取有效的心率
        if (tb.heart >= 30 && tb.heart < 182) {
            // The range includes 30 and excludes 182: a rate of 181 is kept, while 182 or 29 gives
            // 0 and "".
            dataValue = tb.heart
            val dateUtil = DateUtil(tb.times,true)
            timeStr = dateUtil.getHHmmDate()
        } else {
            dataValue = 0
            timeStr = ""
        }
    }
}

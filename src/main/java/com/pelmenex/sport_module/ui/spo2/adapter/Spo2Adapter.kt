/*
 * Binds each ChartEntity to a list row, showing its timestamp as hours and minutes and its value
 * with one decimal.
 */
package com.pelmenex.sport_module.ui.spo2.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.views.chartView.ChartEntity
import com.pelmenex.sport_module.R

class Spo2Adapter(data: MutableList<ChartEntity>) :
    BaseQuickAdapter<ChartEntity,BaseViewHolder>(R.layout.adapter_spo2_rv_item,data) {
    private val dateUtil by lazy {
        DateUtil()
    }
    override fun convert(helper: BaseViewHolder?, item: ChartEntity?) {
        Log.i("array","array==${item!!.value}")
        helper?.apply {
            // One DateUtil is reused for every row, so its timestamp must be set before
            // getHHmmDate is read.
            dateUtil.setUnixTimestamp(item.timestamp)
            setText(R.id.tv_time,dateUtil.getHHmmDate())
            // A value of 97.46 shows as "97.5".
            setText(R.id.tv_value, String.format("%.1f",item.value))
        }
    }
}

/*
 * Follows the same load, filter and sort flow as the five-qi view model, but for reports with a
 * non-blank wuZangDetail, and publishes YunyilianWZDetailData. Each displayed report is parsed
 * together with a date-to-score trend taken from the most recent reports. nowShowNumber indexes
 * the newest-first list, and errors are published to errorMLD as text.
 */
package com.pelmenex.sport_module.ui.china_medicine.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeData
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZDetailData
import com.pelmenex.sport_module.ui.china_medicine.model.PelmenexMedicineReportLoader
import com.pelmenex.sport_module.ui.china_medicine.model.PelmenexMedicineReportParser

class ChinaWuZangViewModel : ViewModel() {

    var isDowningData = false //是否正在请求数据
    var nowShowNumber = 0 //显示第几个五脏测评报告
    val wzDataList: MutableList<YylReportRangeData> = mutableListOf()
    val oneReportMLD = MutableLiveData<YunyilianWZDetailData>() //显示某一份五脏数据
    val errorMLD = MutableLiveData<String>()
    var userName = "我" //当前用户名

    fun getWZList() {
        isDowningData = true
        PelmenexMedicineReportLoader.load(object : CloudNetworkCallback<YylReportRangeCode> {
            override fun onSuccess(code: YylReportRangeCode?) { code!!
                isDowningData = false
                wzDataList.clear()
                wzDataList.addAll(
                    code.data.filter { it.wuZangDetail.isNotBlank() }
                        .sortedByDescending { it.endTime }
                )
                if (wzDataList.isEmpty()) {
                    errorMLD.value = "报告还未生成"
                } else {
                    nowShowNumber = 0
                    showCurrentReport()
                }
            }

            override fun onFail(e: Throwable) {
                isDowningData = false
                errorMLD.value = e.message ?: "报告加载失败"
            }
        })
    }

    /**
     * 获取下N条报告
     */
    fun getNextOneWZDetail(addNumber: Int) {
        // An out-of-range result is not rejected here. It surfaces as "报告解析失败" when the list is
        // indexed in showCurrentReport.
        nowShowNumber += addNumber
        showCurrentReport()
    }

    private fun showCurrentReport() {
        // The list is newest-first, so reversing it and taking the last seven yields the seven
        // most recent reports, ordered oldest to newest, whichever report is selected. With 10
        // reports, this gives original indices 6 down to 0. With fewer than seven reports, all of
        // them are used.
        val recentScores = wzDataList.asReversed().takeLast(7).map {
            // The date label is endTime up to its first space. A value without a space is kept
            // whole.
            it.endTime.substringBefore(' ') to PelmenexMedicineReportParser.wuZangScore(it)
        }
        runCatching {
            PelmenexMedicineReportParser.parseWuZang(wzDataList[nowShowNumber], recentScores)
        }.onSuccess { oneReportMLD.value = it }
            .onFailure { errorMLD.value = "报告解析失败" }
    }
}

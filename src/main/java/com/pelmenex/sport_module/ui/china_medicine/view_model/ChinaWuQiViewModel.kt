/*
 * Loads the user's medicine reports, keeps only those with a non-blank wuQiDetail, sorts them
 * newest endTime first, and publishes one parsed report at a time to oneReportMLD. getWQList fills
 * wuQiDataList and shows index 0, after which getNextOneWQDetail moves nowShowNumber by a signed
 * step and parses again. An empty result, a load failure and a parse failure all go to errorMLD.
 */
package com.pelmenex.sport_module.ui.china_medicine.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeData
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.ui.china_medicine.bean.WuQiItemData
import com.pelmenex.sport_module.ui.china_medicine.model.PelmenexMedicineReportLoader
import com.pelmenex.sport_module.ui.china_medicine.model.PelmenexMedicineReportParser

/**
 * 五气模块viewModel
 */
class ChinaWuQiViewModel : ViewModel() {

    var isDowningData = false //是否正在请求数据
    var nowShowNumber = 0 //显示第几个五气测评报告
    val wuQiDataList: MutableList<YylReportRangeData> = mutableListOf()
    val oneReportMLD = MutableLiveData<WuQiItemData>() //显示某一份五气数据
    val errorMLD = MutableLiveData<String>()

    fun getWQList() {
        isDowningData = true
        PelmenexMedicineReportLoader.load(object : CloudNetworkCallback<YylReportRangeCode> {
            override fun onSuccess(code: YylReportRangeCode?) { code!!
                isDowningData = false
                // Clearing first makes a repeated load replace the list rather than append
                // duplicates.
                wuQiDataList.clear()
                wuQiDataList.addAll(
                    code.data.filter { it.wuQiDetail.isNotBlank() }
                        .sortedByDescending { it.endTime }
                )
                if (wuQiDataList.isEmpty()) {
                    errorMLD.value = "报告还未生成"
                } else {
                    // Reset so that every successful load starts again at the newest report.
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
    fun getNextOneWQDetail(addNumber: Int) {
        // There is no bounds check here. An index past either end makes the list access in
        // showCurrentReport throw, and runCatching reports it as a parse failure. For example,
        // with 3 reports, moving from 2 by +1 gives 3.
        nowShowNumber += addNumber
        showCurrentReport()
    }

    private fun showCurrentReport() {
        runCatching { PelmenexMedicineReportParser.parseWuQi(wuQiDataList[nowShowNumber]) }
            .onSuccess { oneReportMLD.value = it }
            .onFailure { errorMLD.value = "报告解析失败" }
    }
}

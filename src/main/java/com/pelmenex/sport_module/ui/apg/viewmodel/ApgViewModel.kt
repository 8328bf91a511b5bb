/*
 * Exposes three LiveData that the APG screen observes. showPoint chains the model's calls through
 * nested callbacks: upload, then a fetch over the month, then a local read of the month. Each step
 * starts whatever the previous step's result flag was. Values are posted with postValue, so the
 * callbacks may arrive on any thread.
 */
package com.pelmenex.sport_module.ui.apg.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmenex.data_link.apg.ApgData
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.apg.callback.ApgCallback
import com.pelmenex.sport_module.ui.apg.model.ApgModel
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

/**
 * The APG screen's data: showPoint sends the recordings not yet analysed, fetches the month's
 * results and marks their days, then shows the chosen day; showDataList shows one day's results
 * (newest first).
 */
class ApgViewModel : ViewModel() {
    val showLoadingDialogLiveData = MutableLiveData<Boolean>()
    val calendarPointLiveData = MutableLiveData<Map<String, HistoryCalendar.ShowLeveTag>>()
    val dataListLiveData = MutableLiveData<MutableList<ApgData>>()
    private val model = ApgModel()

    fun showPoint(year: Int, month: Int, day: Int) {
        val first = DateUtil(year, month, 1)
        // The last day of the month, found from the first day's month length.
        val last = DateUtil(year, month, first.daysOfThisMonth)
        val shown = DateUtil(year, month, day).y_M_D
        showLoadingDialogLiveData.postValue(true)
        model.uploadRawPpgData(object : ApgCallback.UploadRawPpgDataCallback {
            override fun onUploadResult(result: Boolean) {
                model.fetchApgDataList(first.y_M_D, last.y_M_D, object : ApgCallback.FetchDayApgDataListCallback {
                    override fun onFetchResult(result: Boolean) {
                        // Loading is hidden once the fetch returns, before the local read.
                        showLoadingDialogLiveData.postValue(false)
                        // 86399 is one second short of a day, so the range ends at the last second
                        // of the month's final day.
                        model.checkoutApgDataList(first.zeroTime, last.zeroTime + 86399, object : ApgCallback.CheckoutApgDataListCallback {
                            override fun onCheckoutResult(list: List<ApgData>) {
                                // A later record with the same measureDate replaces the earlier
                                // tag, leaving one tag per day with the last record's timestamp; a
                                // null date is keyed as "".
                                val tags = LinkedHashMap<String, HistoryCalendar.ShowLeveTag>()
                                list.forEach {
                                    val tag = HistoryCalendar.ShowLeveTag()
                                    tag.color = Color.parseColor("#D4572E")
                                    tag.unix_time = it.timestamp
                                    tags[it.measureDate ?: ""] = tag
                                }
                                calendarPointLiveData.postValue(tags)
                                // The chosen day's list is shown only after the month's tags are
                                // posted.
                                showDataList(shown)
                            }
                        })
                    }
                })
            }
        })
    }

    /** One day ("yyyy-MM-dd") of results. */
    fun showDataList(day: String) {
        val start = DateUtil.parse(day, DateUtil.DateFormater.dFyyyy_MM_dd).unixTimestamp
        // Uses the same inclusive one-day window as the month range.
        model.checkoutApgDataList(start, start + 86399, object : ApgCallback.CheckoutApgDataListCallback {
            override fun onCheckoutResult(list: List<ApgData>) {
                // A new mutable copy is posted each time.
                dataListLiveData.postValue(list.toMutableList())
            }
        })
    }
}

/*
 * Builds the alarm notice list for the current device and resolves street addresses for alarms
 * that carry coordinates. getNetNoticeDataList asks the cloud client to refresh notices, then
 * getDataFromTb reads the stored rows and turns each visible one into a NoticeUiData with a
 * localized, sometimes partly red, title. getDataFromTb publishes the finished list through
 * baseDataMLD before any address is resolved. findLocationAddress then reverse-geocodes the queued
 * SOS and geofence rows and posts each resolved row through addressMLD. listCount, nickName and
 * gpsParseList are reset or refilled on every load, and checkNoticeUiData depends on all three.
 */
package com.pelmenex.device_module.device_4g_notice

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CloudNoticeAlarmData
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.data_link.seq.TB_4g_notice
import com.pelmenex.data_link.seq.util.TB4gNoticeUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.lib_common.network.CloudNetworkCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Device4gNoticeViewModel : ViewModel() {

    var baseDataMLD = MutableLiveData<List<NoticeUiData>>()    // 列表显示数据
    var addressMLD = MutableLiveData<TB_4g_notice>()    // 地理解析

    /**
     * Counts the visible rows added so far; because it is incremented after checkNoticeUiData
     * returns, each row's listId equals its position in the shown list (first visible row gets 0).
     */
    private var listCount = 0   //当前显示在列表里的下标
    /**
     * Created once with the application context and reused for every reverse-geocode lookup.
     */
    private val geocoderSearch = GeocodeSearch(ContextUtil.app) //解析地址
    /**
     * Filled by checkNoticeUiData with rows that still need an address, then read by
     * findLocationAddress.
     */
    private val gpsParseList: MutableList<TB_4g_notice> = mutableListOf() //需要解析的地址集合
    /**
     * Read by checkNoticeUiData when it builds titles, so getDataFromTb assigns it before building
     * any item.
     */
    private var nickName = "" //当前选择设备的名字

    fun getNetNoticeDataList() {
        /**
         * 去服务端获取数据，网络访问失败这里不需要提示警告
         */
        CloudService4gClient.get().getNetDeviceNoticeList(false, ContextUtil.getDeviceImei(),
            object : CloudNetworkCallback<ReturnCode> {
                // The result code is not inspected; success and failure both reload from the
                // database, so stored notices still show when the request fails.
                override fun onSuccess(t: ReturnCode?) {
                    getDataFromTb()
                }

                override fun onFail(e: Throwable) {
                    getDataFromTb()
                }
            })
    }

    /**
     * 从数据库获取数据
     */
    fun getDataFromTb() {
        val user = TbDeviceUserUtil()
        // Loaded before the loop because several titles embed the device user name.
        nickName = user.getOneTbUserName(ContextUtil.getMyCacheImei(), ContextUtil.getMyCacheUid())
        val listTb =
            TB4gNoticeUtil().getNetNoticeFromTb(ContextUtil.getMyCacheImei())  //从数据库获取数据
        val showList: MutableList<NoticeUiData> = mutableListOf()    //需要显示的数据
        //计数器初始化
        listCount = 0
        // Clearing here keeps rows from an earlier load from being geocoded again.
        gpsParseList.clear()
        for (db_data in listTb) {
            // Hidden rows get neither a list item nor a listId, and listCount skips them.
            if (!db_data.isHide) {        //暂时隐藏的这里不获取
                showList.add(checkNoticeUiData(db_data))
                listCount++
            }
        }
        // The list is published first, so SOS and geofence rows show the parsing placeholder until
        // their address arrives through addressMLD.
        showViewList(showList)
        findLocationAddress()
    }

    /**
     * 生成标题文本
     */
    private fun getTitleSpannable(titleStr: String): SpannableString = SpannableString(titleStr)

    /**
     * rv的每一个数据项
     */
    private fun checkNoticeUiData(db_data: TB_4g_notice): NoticeUiData {
        // Becomes the item view type: 1 for SOS, 2 for geofencing, 0 for every other alarm.
        var type = 0  //列表显示的类型：
        val titleSpannable: SpannableString  //最终的标题

        if (db_data.alarm_type == TB_4g_notice.NOTICE_SOS) {
            type = 1
        } else if (db_data.alarm_type == TB_4g_notice.NOTICE_GEOFENCING) {
            type = 2
        }
        // The alarm JSON is parsed once and supplies the battery, phone, heart rate, SpO2,
        // temperature, blood pressure and coordinate values used below.
        val bean =
            JsonUtils.fromJson<CloudNoticeAlarmData>(
                db_data.alarm_data,
                CloudNoticeAlarmData::class.java
            )
        when {
            db_data.alarm_type == TB_4g_notice.NOTICE_SOS ->
                titleSpannable = getTitleSpannable(ContextUtil.app.getString(R.string.notice_sos_txt))

            db_data.alarm_type == TB_4g_notice.NOTICE_GEOFENCING ->
                titleSpannable = getTitleSpannable(ContextUtil.app.getString(R.string.notice_leave_txt))

            db_data.alarm_type == TB_4g_notice.NOTICE_LOW_POWER ->
                titleSpannable = getTitleSpannable(
                    ContextUtil.app
                        .getString(R.string.notice_low_power_txt, bean.battery.toString() + "%")
                )

            db_data.alarm_type == TB_4g_notice.NOTICE_POWER_OFF ->
                titleSpannable = getTitleSpannable(
                    ContextUtil.app.getString(
                        R.string.notice_power_off_txt,
                        bean.battery.toString() + "%"
                    )
                )

            db_data.alarm_type == TB_4g_notice.NOTICE_NO_WEAR ->
                titleSpannable = getTitleSpannable(
                    ContextUtil.app.getString(R.string.notice_no_wear_txt, nickName)
                )

            db_data.alarm_type == TB_4g_notice.NOTICE_PHONE_INTERCEPTOR -> {
                val txt = ContextUtil.app
                    .getString(R.string.notice_phone_interceptor_txt, bean.phone.toString())
                titleSpannable = SpannableString(txt)
            }

            // The template marks the value with "__". For the template "HR __ bpm" and hr 45,
            // strArr[0] is "HR " (length 3), so the red span covers indexes 3 to 5, which is "45"
            // in "HR 45 bpm".
            db_data.alarm_type == TB_4g_notice.NOTICE_HEART -> {    //心率异常
                val heartStr = bean.hr.toString()
                val txt = ContextUtil.app.getString(R.string.notice_low_heart_txt)
                val strArr = txt.split("__")
                val fir = strArr[0].length
                val sec = strArr[0].length + heartStr.length
                val content = txt.replace("__", heartStr)
                titleSpannable = SpannableString(content)
                val foregroundColor = ForegroundColorSpan(Color.RED)
                titleSpannable.setSpan(foregroundColor, fir, sec, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            db_data.alarm_type == TB_4g_notice.NOTICE_BLOOD -> {
                // Same span arithmetic as the heart case, but the "%" sign is counted in the span
                // length, so it is coloured red with the value.
                val bloodStr = bean.spo2.toString() + "%"
                val txt = ContextUtil.app.getString(R.string.notice_low_spo2_txt)
                val strArr = txt.split("__")
                val fir = strArr[0].length
                val sec = strArr[0].length + bloodStr.length
                val content = txt.replace("__", bloodStr)
                titleSpannable = SpannableString(content)
                val foregroundColor = ForegroundColorSpan(Color.RED)
                titleSpannable.setSpan(foregroundColor, fir, sec, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            db_data.alarm_type == TB_4g_notice.NOTICE_CARDIOVASCULAR ->
                titleSpannable = SpannableString(
                    ContextUtil.app.getString(R.string.notice_low_cardiovascular_txt)
                )

            db_data.alarm_type == TB_4g_notice.NOTICE_SLEEP ->
                titleSpannable = SpannableString(ContextUtil.app.getString(R.string.notice_inter_sleep_txt))

            db_data.alarm_type == TB_4g_notice.NOTICE_FALL ->
                titleSpannable =
                    SpannableString(ContextUtil.app.getString(R.string.notice_fall_txt))

            db_data.alarm_type == TB_4g_notice.NOTICE_TEMPERATURE -> {    //体温异常
                // The span start is found by splitting the filled text on the value string. That
                // makes the first occurrence of the value red, whether it comes from the template
                // or from the name.
                val temperatureStr = Utils.doubleToFloat(1, bean.tmpr).toString()
                val txt = ContextUtil.app.getString(R.string.notice_temperature_txt)
                val content =
                    txt.replace("_1_", "『$nickName』").replace("_2_", temperatureStr)
                val strArr = content.split(temperatureStr)
                val fir = strArr[0].length
                val sec = strArr[0].length + temperatureStr.length
                titleSpannable = SpannableString(content)
                val foregroundColor = ForegroundColorSpan(Color.RED)
                titleSpannable.setSpan(foregroundColor, fir, sec, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            db_data.alarm_type == TB_4g_notice.NOTICE_BP -> {    //血压异常
                // Systolic and diastolic values are joined as "sbp/dbp", for example "120/80", and
                // that whole text is located and coloured red.
                val bpStr = bean.sbp.toString() + "/" + bean.dbp.toString()
                val txt = ContextUtil.app.getString(R.string.notice_bp_txt)
                val content = txt.replace("_1_", "『$nickName』").replace("_2_", bpStr)
                val strArr = content.split(bpStr)
                val fir = strArr[0].length
                val sec = strArr[0].length + bpStr.length
                titleSpannable = SpannableString(content)
                val foregroundColor = ForegroundColorSpan(Color.RED)
                titleSpannable.setSpan(foregroundColor, fir, sec, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            db_data.alarm_type == TB_4g_notice.NOTICE_SEDENTARY ->
                titleSpannable = getTitleSpannable(
                    ContextUtil.app.getString(R.string.notice_sedentary_txt, "『$nickName』")
                )

            db_data.alarm_type == TB_4g_notice.SOS_NO_GPS -> {  //SOS时无GPS信号
                titleSpannable = getTitleSpannable(
                    ContextUtil.app.getString(R.string.notice_sos_no_gps_txt, "『$nickName』")
                )
            }

            else ->
                titleSpannable = getTitleSpannable(
                    ContextUtil.app
                        .getString(R.string.notice_error_txt) + db_data.alarm_type
                )
        }
        // listCount has not yet been incremented for this row, so the stored row's listId matches
        // the item's index in showList.
        db_data.listId = listCount
        val item = NoticeUiData(type, titleSpannable, db_data.id)
        item.hasSee = db_data.isSee
        // Every rebuild starts with no rows selected for multi-select.
        item.hasCheck = false
        item.time = db_data.time
        item.timeStr = db_data.time_str
        when (db_data.alarm_type) {
            TB_4g_notice.NOTICE_SOS, TB_4g_notice.NOTICE_GEOFENCING -> {
                // Stored as "latitude_longitude", e.g. "31.2_121.5".
                item.gps = bean.latitude.toString() + "_" + bean.longitude.toString()
                // Only rows with no saved address and two nonzero coordinates are queued. They are
                // given the parsing placeholder, so each row is queued at most once per load.
                if (db_data.show_content.isNullOrEmpty() && bean.latitude != 0.0 && bean.longitude != 0.0) {
                    db_data.show_content =
                        ContextUtil.app.getString(R.string.parsing_progress_txt)
                    gpsParseList.add(db_data)
                }
                // Either the saved address or the placeholder that was just set.
                item.content = db_data.show_content ?: ""
            }

            TB_4g_notice.NOTICE_PHONE_INTERCEPTOR -> {
                item.content = bean.phone
            }
        }
        return item
    }


    /**
     * 显示的更新
     */
    fun showViewList(showList: List<NoticeUiData>) {
        // LiveData.setValue must run on the main thread, and this can be reached from a network
        // callback, so the assignment is launched on Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Main) {
            baseDataMLD.value = showList
        }
    }

    /**
     * 解析报警位置的地址
     */
    private fun findLocationAddress() {
        val realTb = TbRealtimeLocationUtil()
        // At most 41 lookups per load; if more rows are queued, the earliest-queued ones keep the
        // placeholder.
        for (i in 0..40) {      //最多解析41条
            if (i < gpsParseList.size) {
                //从列表末尾开始解析
                val item = gpsParseList[gpsParseList.size - 1 - i]
                val bean =
                    JsonUtils.fromJson<CloudNoticeAlarmData>(
                        item.alarm_data,
                        CloudNoticeAlarmData::class.java
                    )
                //转换为高德坐标
                val latLng: LatLng = realTb.changeGaodeLatLng(
                    ContextUtil.app, bean.latitude, bean.longitude
                )
                val convertLatLng =
                    LatLonPoint(latLng.latitude, latLng.longitude)
                // The lookup radius is 50 metres, and the coordinate type matches the converted
                // coordinates.
                val query = RegeocodeQuery(convertLatLng, 50f, "autonavi")// 50米
                // getFromLocation returns its result directly, so the lookup runs on whichever
                // thread called getDataFromTb. An AMapException gives null, and that row keeps its
                // placeholder.
                val result = try {
                    geocoderSearch.getFromLocation(query)
                } catch (e: AMapException) {
                    null
                }
                if (result != null) {
                    // The resolved address replaces the placeholder, and update is called with the
                    // row id so the address is saved for the next load.
                    item.show_content = result.formatAddress
                    item.update(item.id)
                    AwLog.i("WangLei", "高德解析的地理: ${result.formatAddress}")
                    //发送解析完成的结果
                    addressMLD.postValue(item)
                }
            }
        }
    }

}

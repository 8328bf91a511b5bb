/*
 * Declares the callback and presenter contracts for the realtime GPS screens. A presenter receives
 * requests through RealtimeGpsBasePresenter and reports results back through one of the view
 * interfaces: find-device outcomes, map data with bounds, address or time text, calendar markers
 * and network errors. RealtimeNowGpsPresenter pairs RealtimeGpsBasePresenter with
 * RealtimeNowGpsView.
 */
package com.pelmenex.sport_module.ui.gps4g.presenter

import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.Realtime4gOneData
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

class RealtimeGpsContract {

    interface RealtimeGpsView {
        fun findDeviceBack(isOk: Boolean, time: Long)
        fun findLastGpsBack(time: Long)
        fun showViewData(data: MapShowGpsData)
        fun showAddressData(number: Int)
        fun calendarCircleBack(list: Map<String, HistoryCalendar.ShowLeveTag>)
        fun setNowMarkerView(mapGpsData: MapGpsData)
        fun netError()
    }

    /**
     * RealtimeNowGpsPresenter calls sendWatchBack only when sendFindWatchCmd was asked to report,
     * and showViewData only once it holds at least one fix.
     */
    interface RealtimeNowGpsView {
        fun sendWatchBack(ok: Boolean)
        fun showViewData(data: MapShowGpsData)
        fun showAddressData(address: String, timeStr: String)
        fun netError()
    }

    interface RealtimeOneGpsView {
        fun findDeviceBack(isOk: Boolean, time: Long)
        fun getLastGpsBack(gpsList: List<Realtime4gOneData?>, needNet: Boolean)
        fun showViewData(deviceId: String, data: MapShowGpsData)
        fun showAddressData(number: Int)
        fun showAddressOneDevice(deviceId: String, address: String)
        fun calendarCircleBack(list: MutableMap<String, HistoryCalendar.ShowLeveTag>)
        fun setNowMarkerView(mapGpsData: MapGpsData)
        fun netError()
    }

    interface RealtimeGpsBasePresenter {

        fun loadGpsData(date: String)
    }

}

/*
 * Drives the live-location screen for a 4G watch. sendFindWatchCmd sends a find-device command
 * through the cloud client and arms polling. downloadLastNetGpsData then asks the server for the
 * latest 4G fix, and on success loadLastGpsData reads the newest stored location. A newer fix is
 * added to gpsList and the whole list is redrawn with its bounds. The hasSendGps and gettingGps
 * flags enforce this order.
 */
package com.pelmenex.sport_module.ui.gps4g.presenter

import android.content.Context

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.data_link.seq.TB_realtime_location
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RealtimeNowGpsPresenter(val mContext: Context, val backView: RealtimeGpsContract.RealtimeNowGpsView) : RealtimeGpsContract.RealtimeGpsBasePresenter {

    /**
     * Grows by one entry for each newer fix and is never cleared here, so every redraw includes
     * all fixes this presenter has accepted.
     */
    val gpsList = mutableListOf<TB_realtime_location>()
    val mergeList = mutableListOf<String>()

    override fun loadGpsData(date: String) {
    }

    /**
     * Set by sendFindWatchCmd before the request goes out, so polling is armed even if sending
     * fails; cleared only when a newer fix is accepted.
     */
    private var hasSendGps = false
    /**
     * Time of the newest accepted fix; starting at 0 lets the first stored row through.
     */
    var lastFindGpsTime = 0L

    fun sendFindWatchCmd(needGet: Boolean) {
        hasSendGps = true

        val appUtil = ProtoBufSendBluetoothCmdImpl.getInstance()
        val bs = appUtil.findDevice() //发送找手表通知
        NetFactory.getInstance().getClient(object : MyCallback<CloudReturnCode>() {
            override fun onSuccess(t: CloudReturnCode) {
                if (needGet) backView.sendWatchBack(true)
            }
            override fun onFail(e: Throwable?) {
                if (needGet) backView.sendWatchBack(false)
            }
        }).sendCmdToDevice(ContextUtil.getDeviceImei(), ContextUtil.getCacheModel(), bs)
    }

    var gettingGps = false

    /**
     * Rejected unless a find command is pending and no request is in flight; a failure only clears
     * the in-flight flag so the next call can retry.
     */
    fun downloadLastNetGpsData() {
        if (!hasSendGps || gettingGps) {
            AwLog.i("HanMeiLin", "获取gps被驳回:hasSendGps " + hasSendGps + " ,gettingGps: " + gettingGps)
            return
        }
        gettingGps = true//防止重复发送请求到后台
        NetFactory.getInstance().getClient(object : MyCallback<Any>() {
            override fun onSuccess(t: Any) {
                gettingGps = false
                loadLastGpsData()
            }

            override fun onFail(e: Throwable) {
                gettingGps = false
            }
        }).get4gLastGps(ContextUtil.getMyCacheImei())
    }

    fun loadLastGpsData() {
        // Emits a dummy value only to run the database lookup on the IO scheduler and deliver the
        // row on the main thread.
        Observable.just("1")
            .subscribeOn(Schedulers.io())
            .map(object : io.reactivex.functions.Function<String, TB_realtime_location> {
                override fun apply(t: String): TB_realtime_location? {
                    val loadTbImpl = TbRealtimeLocationUtil()
                    return loadTbImpl.getLast4gDeviceLocation(mContext, ContextUtil.getDeviceImei())
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it != null) {
                        // Only strictly newer times count: with lastFindGpsTime 1000, a row at
                        // 1000 is ignored, while one at 1200 is appended, shown, and stops further
                        // polling.
                        if (it.time > lastFindGpsTime) {
                            AwLog.e("HanMeiLin", "服务器有新数据哦 ${it.time}")
                            hasSendGps = false
                            lastFindGpsTime = it.time
                            gpsList.add(it)
                            calculationLocation()

                            val timeUtil = DateUtil(it.time,true)

                            backView.showAddressData(timeUtil.y_M_D_H_M_S, timeUtil.y_M_D_H_M_S)
                        }
                    }
                },
                {
                    AwLog.e("HanMeiLin", "没有gps数据哦，异常了")
                })
    }

    /**
     * Rebuilds map points from all of gpsList. Despite their names, maxLatLng collects the
     * smallest latitude and longitude and minLatLng the largest, with 0.0 meaning unset.
     */
    private fun calculationLocation() {
        val dataList = mutableListOf<MapGpsData>()
        val maxLatLng = LongitudeAndLatitude(0.0, 0.0)
        val minLatLng = LongitudeAndLatitude(0.0, 0.0)
        for (it in gpsList) {
            val tb = it
            val lngLat = LongitudeAndLatitude(tb.correct_lat, tb.correct_lng)
            val dateUtil = DateUtil(tb.time,true)
            val data = MapGpsData(it.time, dateUtil.mMdd_HHmmDate, lngLat)
            data.dayStr = dateUtil.mMddDate
            data.hourStr = dateUtil.hHmmDate
            if (!tb.address.isNullOrEmpty()) {
                data.address = tb.address
            }
            dataList.add(data)

            // Example: latitudes 30.5 then 30.2 leave maxLatLng.latitude at 30.2 and
            // minLatLng.latitude at 30.5; a real coordinate of exactly 0.0 is treated as unset and
            // replaced by the next value.
            if (maxLatLng.latitude == 0.0 || tb.correct_lat < maxLatLng.latitude) maxLatLng.latitude = tb.correct_lat
            if (minLatLng.latitude == 0.0 || tb.correct_lat > minLatLng.latitude) minLatLng.latitude = tb.correct_lat
            if (maxLatLng.longitude == 0.0 || tb.correct_lng < maxLatLng.longitude) maxLatLng.longitude = tb.correct_lng
            if (minLatLng.longitude == 0.0 || tb.correct_lng > minLatLng.longitude) minLatLng.longitude = tb.correct_lng
        }

        // An empty list sends nothing to the view.
        if (gpsList.size > 0) {
            val showData = MapShowGpsData(dataList, maxLatLng, minLatLng)
            backView.showViewData(showData)
        }
    }

    /**
     * 返回列表中第一个离 latLng1 不到50米的点，没有则返回(0, 0)
     */
    private fun calculationDistanceOut(latLng1: LongitudeAndLatitude, mList: List<LongitudeAndLatitude>): LongitudeAndLatitude {
        var result = LongitudeAndLatitude(0.0, 0.0)
        for (latLng2 in mList) {
            val distance = AMapUtils.calculateLineDistance(LatLng(latLng1.latitude, latLng1.longitude),
                    LatLng(latLng2.latitude, latLng2.longitude))
            // The comparison is strict, so a point exactly 50 m away does not match; the first
            // match wins even if a later point is closer.
            if(distance < 50f) {
                result.latitude = latLng2.latitude
                result.longitude = latLng2.longitude
                break
            }
        }
        return result
    }
}

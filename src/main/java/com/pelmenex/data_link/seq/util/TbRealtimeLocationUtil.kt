/*
 * Stores realtime GPS points per device in TB_realtime_location and reads them back as the latest
 * point or as one day's points. Points come from RealtimeGpsData lists or from ready-made
 * TB_realtime_location objects. Either way, a point is saved only when no row of the same device
 * lies within a few seconds of its time. On reading, correct_lat and correct_lng are set on the
 * returned objects: converted from GPS through the AMap CoordinateConverter when
 * AppConfigUtil.isVitality() is true, otherwise copied from latitude and longitude. These values
 * are not written back.
 */
package com.pelmenex.data_link.seq.util

import android.content.Context

import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.pelmenex.data_link.network.RealtimeGpsData
import com.pelmenex.data_link.seq.TB_realtime_location
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.date.DateUtil

import org.litepal.crud.DataSupport

/**
 * RealTime数据4G 处理逻辑
 */
class TbRealtimeLocationUtil{
    fun saveNetLocationToTb(dataList:List<RealtimeGpsData>){
        for (d in dataList){
            saveOneLocationToTb(d)
        }
    }
    fun dayHasDate(zeroTime:Long,deviceId:String):Boolean{
        // time is in seconds, so the window runs from zeroTime to zeroTime plus 86400 with both
        // ends included, e.g. zeroTime 1000 checks 1000 to 87400.
        val isExist = DataSupport.isExist(TB_realtime_location::class.java, "device_id=? and time>=? and time<=?",deviceId, zeroTime.toString(),(zeroTime+24*60*60).toString())
        return isExist
    }
    fun oneDayHasData(date:String,deviceId: String):Boolean{
        // Prefix match on time_str, so date must be written the way time_str begins.
        return DataSupport.isExist(TB_realtime_location::class.java, "device_id=? and time_str like ?",deviceId,"$date%")
    }
    fun saveOneLocationFrom62T0Tb(location: TB_realtime_location){
        // Bounds are exclusive: for time 500, an existing row at 491 to 509 blocks the save, but
        // one at 490 does not.
        val isExist = DataSupport.isExist(TB_realtime_location::class.java, "device_id=? and time>? and time<?",
                location.device_id, (location.time-10).toString(), (location.time+10).toString())
        if(!isExist){
            location.save()
        }
    }
    fun saveOneLocationToTb(realtimeGpsData: RealtimeGpsData){
        // data_from is whatever TbDeviceBindUtil returns for this device id.
        val dataFromFromId = TbDeviceBindUtil().getDeviceNameFromId(realtimeGpsData.deviceid)
        // Same check with a plus or minus 8 second window around the parsed record_time, e.g. 1000
        // is blocked by rows at 993 to 1007.
        val isExist = DataSupport.isExist(TB_realtime_location::class.java, "device_id=? and time>? and time<?",
                realtimeGpsData.deviceid, (DateUtil.parse(realtimeGpsData.record_time, DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp-8).toString(), (DateUtil.parse(realtimeGpsData.record_time, DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp+8).toString())
        if(!isExist){
            val data = TB_realtime_location()
            data.data_from=dataFromFromId
            data.device_id=realtimeGpsData.deviceid
            data.time=DateUtil.parse(realtimeGpsData.record_time, DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp
            data.time_str=DateUtil.parse(realtimeGpsData.record_time, DateUtil.DateFormater.yyyyMMdd_HHmmss).y_M_D_H_M_S
            data.net_time=realtimeGpsData.record_time
            data.hr=realtimeGpsData.hr
            data.latitude=realtimeGpsData.latitude
            data.longitude=realtimeGpsData.longitude
            data.location_type=realtimeGpsData.locate_Type
            data.save()
        }
    }
    /**
     * 获取最后一个数据
     */
    fun getLast4gDeviceLocation(context: Context,deviceId: String):TB_realtime_location?{
        // Ordering by time ascending and taking the last row gives the point with the greatest
        // time, or null when the device has none.
        val location = DataSupport.where("device_id=?", deviceId).order("time asc").findLast(TB_realtime_location::class.java)
        location?.run {
            if(AppConfigUtil.isVitality() && needCorrectLocation(latitude)){
                val trans61Point = changeGaodeLatLng(context, this)
                correct_lat=trans61Point.latitude
                correct_lng=trans61Point.longitude
            }else{
                correct_lat=latitude
                correct_lng=longitude
            }
        }
        return location
    }
    fun changeGaodeLatLng(context:Context,lat: Double, lng: Double):LatLng{
        val converter =  CoordinateConverter(context)
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord( LatLng(lat, lng))
        val lng = converter.convert()
        return lng
    }
    fun changeGaodeLatLng(context:Context,dbLocation: TB_realtime_location):LatLng{
        val converter =  CoordinateConverter(context)
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord( LatLng(dbLocation.latitude, dbLocation.longitude))
        val lng = converter.convert()
        return lng
    }
    /**
     * 找到deviceLocation
     * date:time_str 的日期前缀
     * deviceId
     */
    fun findOneDayGpsData(context: Context,date:String,deviceId: String): List<TB_realtime_location> {
        // Newest first; every point of the day gets correct_lat and correct_lng, held in memory
        // only.
        val deviceList = DataSupport.where("device_id=? and time_str like ?",deviceId,"$date%").order("time desc").find(TB_realtime_location::class.java)
        val isVitality = AppConfigUtil.isVitality()
        deviceList.forEach {

            if(isVitality && needCorrectLocation(it.latitude)){
                val trans61Point = changeGaodeLatLng(context, it)
                it.correct_lat =trans61Point.latitude
                it.correct_lng=trans61Point.longitude
            }else{
                it.correct_lat=it.latitude
                it.correct_lng=it.longitude
            }

        }
        return deviceList
    }

    private fun needCorrectLocation(originLat:Double):Boolean{
        // Returns true for every latitude, so AppConfigUtil.isVitality() alone decides whether
        // points are converted.
        return true
    }
}

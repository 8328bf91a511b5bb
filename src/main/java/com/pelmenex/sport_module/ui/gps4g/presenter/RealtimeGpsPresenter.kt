/*
 * Loads a 4G device's location history and latest position, from the local TB_realtime_location
 * table and the cloud, and turns them into map data for RealtimeGpsView. Every download stores
 * rows locally and then re-reads a day's rows, so the view always shows what is stored. Display
 * goes through showGpsDataBack: calculationLocation snaps nearby points together, sorts them and
 * computes the bounding corners into gpsList, and findLocationAddress then reverse-geocodes that
 * list on an io thread, caches results in addressMap and writes them back to the table. Call
 * setDeviceInfo before any load, since every query uses showDeviceId and showDeviceName.
 */
package com.pelmenex.sport_module.ui.gps4g.presenter

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.SystemClock

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.cmd.ProtoBufReceiverCmd
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.data_link.seq.TB_realtime_location
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.data_link.sport_data.ModuleRouteSportService
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.network.client.CloudDevice4gType
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBaseCode
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.net.response.Realtime4gGpsCode
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData
import com.pelmenex.sport_module.util.SportUtil
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.litepal.crud.DataSupport

class RealtimeGpsPresenter(
    val mContext: Context,
    val backView: RealtimeGpsContract.RealtimeGpsView
) : RealtimeGpsContract.RealtimeGpsBasePresenter {

    /**
     * Distance in meters, as returned by AMapUtils.calculateLineDistance; a point closer than this
     * to an earlier kept point is drawn at that point's coordinates.
     */
    private val maxDistance: Float = 100f//大于多少就要单独显示了

    /**
     * Rebuilt from scratch on every display by calculationLocation; findLocationAddress works on a
     * copy of it.
     */
    val gpsList: MutableList<MapGpsData> = ArrayList()
    /**
     * Passed to showAddressData once address lookups have run.
     */
    var lastGpsNumber: Int = 0
    var isFirst: Boolean = true
    /**
     * -1 means no last location has been loaded yet, and 0 means the last load found none; only a
     * change between two real times reports the device as found.
     */
    var lastOneGpsTime: Long = -1
    private val geocoderSearch: GeocodeSearch = GeocodeSearch(mContext)
    private val geocoder: Geocoder = Geocoder(mContext)
    /**
     * Chooses the AMap GeocodeSearch when true and the platform Geocoder otherwise.
     */
    private val isAmap: Boolean = AppConfigUtil.isVitality()

    //避免重复刷新地址
    val addressMap: HashMap<String, String> = HashMap()
    /**
     * Filled by loadLastGpsData: a sport name plus "中", "静止中", or empty when the last fix is older
     * than three minutes.
     */
    var sportStr: String = ""
    private var showDeviceId: String = ""
    private var showDeviceName: String = ""

    /**
     * onFail of the 62 download reports netError only once this exceeds 190.
     */
    var firstTimes: Int = 0

    //找回手表
    var findGpsResult: Boolean = false
    var showUiType: Int = 0
    var hasFindNetDevice: Boolean = false
    /**
     * Retry counter for sendFindWatchCmd, capped at 5 and not reset here.
     */
    var findNetGpsNumber: Int = 0
    val bindDeviceList: MutableList<String> = ArrayList()
    val bindDeviceMap: HashMap<String, String> = HashMap()

    /**
     * Collects the user's bound devices once, deduplicated by name; when two entries share a name,
     * the first one's device_id is kept.
     */
    init {
        val bindDeviceLists = TbDeviceUserUtil().getDeviceBindList(UserConfig.getInstance().newUID)
        for (device in bindDeviceLists) {
            if (!bindDeviceList.contains(device.device_name)) {
                bindDeviceList.add(device.device_name)
                bindDeviceMap[device.device_name] = device.device_id
            }
        }
    }

    fun setDeviceInfo(id: String, name: String) {
        showDeviceId = id
        showDeviceName = name
    }


    //最后一个点的时间
    var lastGpsTime: Long = 0

    //最后一天的数据
    var lastTodayGpsTime: Long = 0

    /**
     * Displays the rows and starts address lookup, then clears isFirst so later calls know a first
     * display has happened.
     */
    fun showGpsDataBack(date: String, dataList: List<TB_realtime_location> = ArrayList()) {
        showViewAndFindAddress(dataList)
        isFirst = false
    }

    private fun showViewAndFindAddress(dataList: List<TB_realtime_location>) {
        AwLog.e("JaneRoe", "这里发送的接口吗")
        backView.showViewData(calculationLocation(dataList))
        findLocationAddress()
    }


    //62的数据
    fun downloadOneDay62Data(date: String) {
        // Each returned record carries a hex pb_binary that is parsed as 80 history GNSS data;
        // only records with a positive time_stamp are saved, and only their first GNSS fix is
        // stored.
        CloudService4gClient.get()
            .download4gDeviceOneDayData(CloudDevice4gType.TYPE_62_GPS, showDeviceId, date, object : CloudNetworkCallback<Cloud4gBaseCode> {
                override fun onSuccess(result: Cloud4gBaseCode?) { result!!
                    val tbRealtimeLocationUtil = TbRealtimeLocationUtil()
                    var protobufPre = "4454910051998000"
                    if (result.returnCode == 0 && result!!.data.size > 0) {
                        result.data.forEach { back ->

                            var binary = protobufPre + back.pb_binary
                            val historyData = ProtoBufReceiverCmd.parse80HisGnssData(ByteUtil.hexToBytes(back.pb_binary), true)
                            if (historyData.time_stamp > 0) {
                                //有数据，并且获取到了
                                val tbRealtimeLocation = TB_realtime_location()
                                tbRealtimeLocation.data_from = showDeviceName
                                tbRealtimeLocation.device_id = showDeviceId
                                val time = DateUtil(historyData.time_stamp, true)
                                time.unixTimestamp = time.unixTimestamp
                                tbRealtimeLocation.time = time.unixTimestamp
                                tbRealtimeLocation.time_str = time.getY_M_D_H_M_S()
                                tbRealtimeLocation.net_time = time.getY_M_D_H_M_S()
                                tbRealtimeLocation.latitude = historyData.gnssList[0].latitude
                                tbRealtimeLocation.longitude = historyData.gnssList[0].longitude
                                tbRealtimeLocationUtil.saveOneLocationFrom62T0Tb(tbRealtimeLocation)
                            }

                        }
                    }
                    // Re-reads the whole day from the table, so rows saved by earlier downloads
                    // are shown too, even if this response was empty or had a non-zero returnCode.
                    val newList = tbRealtimeLocationUtil.findOneDayGpsData(mContext, date, showDeviceId)
                    showGpsDataBack(date, newList)
                }

                override fun onFail(error: Throwable) {
                    // A failure before firstTimes passes 190 is silent, and an empty list is shown
                    // for the day.
                    if (firstTimes > 190) {
                        backView.netError()
                    }
                    showGpsDataBack(date, ArrayList())
                }
            })
    }

    /**
     * The response object is not used; both outcomes re-read the day from the local table, and the
     * failure path also reports netError first.
     */
    fun downloadNetGpsData(date: String) {
        NetFactory.getInstance()
            .getClient(object : MyCallback<Any>() {
                override fun onSuccess(objectData: Any?) {
                    val newList = TbRealtimeLocationUtil().findOneDayGpsData(mContext, date, showDeviceId)
                    showGpsDataBack(date, newList)
                }

                override fun onFail(error: Throwable) {
                    backView.netError()
                    val newList = TbRealtimeLocationUtil().findOneDayGpsData(mContext, date, showDeviceId)
                    showGpsDataBack(date, newList)
                }
            }).getRealtimeGpsData(showDeviceId, date)
    }

    //下载最后一个时间段的数据
    private fun downloadLastNetGpsData() {
        // Both outcomes call loadLastGpsData with false, so one network refresh never triggers
        // another.
        NetFactory.getInstance()
            .getClient(object : MyCallback<Any>() {
                override fun onSuccess(objectData: Any) {
                    loadLastGpsData(false)
                }

                override fun onFail(error: Throwable) {
                    loadLastGpsData(false)
                }
            }).get4gLastGps(showDeviceId)
    }

    //加载最后一个数据
    fun loadLastGpsData(needNet: Boolean) {
        // Runs on an io thread. The status text is set only for a fresh fix: a fix 100 s old gives
        // 100 < 180, so the last 80 sport type decides between the sport's name and "静止中"; a fix
        // 200 s old clears it.
        Observable.just("1").subscribeOn(Schedulers.io()).map {
            val location = TbRealtimeLocationUtil().getLast4gDeviceLocation(mContext, showDeviceId)
            if (location != null && System.currentTimeMillis() / 1000 - location.time < 60 * 3) {
                val sportData = ModuleRouteSportService.getInstance().getLast80Data(ContextUtil.getMyCacheUid(), showDeviceName)
                sportStr = if (sportData != null && sportData.type != 0) {
                    (mContext.getString(SportUtil.getSportNameAndImgResources(sportData.type)[0]) + "中")
                } else {
                    "静止中"
                }
            } else {
                sportStr = ""
            }
            location
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ location: TB_realtime_location? ->
            var list: ArrayList<TB_realtime_location> = ArrayList()
            if (location != null) {
                // Back on the main thread, the view gets the fix time and a one-point list.
                backView.findLastGpsBack(location!!.time)
                list.add(location!!)
                // A new time after a previous real one means the watch reported in again, so the
                // find result is reset and the view is told the device was found; the first load
                // (-1) does not count.
                if (lastOneGpsTime != location!!.time && lastOneGpsTime != -1L) {
                    findGpsResult = false
                    backView.findDeviceBack(true, location!!.time)
                }
                lastOneGpsTime = location!!.time
                // The fix's time_str is passed as the date, and only this single point is shown.
                showGpsDataBack(location!!.time_str, list)
            } else {
                lastOneGpsTime = 0
                backView.findLastGpsBack(0L)
            }
            // With needNet true, one cloud refresh follows and then reloads from the table with
            // needNet false.
            if (needNet) {
                downloadLastNetGpsData()
            }
        }) {
            // Any error from the database read is handled like a missing location.
            AwLog.e("JaneRoe", "没有gps数据哦，异常了")
            lastOneGpsTime = 0
            backView.findLastGpsBack(0L)
            if (needNet) {
                downloadLastNetGpsData()
            }
        }
    }

    //这里是一天的
    override fun loadGpsData(date: String) {
        // The local query only runs on the io thread before downloadNetGpsData starts; its list is
        // not passed on, and the download re-reads the day itself.
        Observable.just(date).subscribeOn(Schedulers.io())
            .map { TbRealtimeLocationUtil().findOneDayGpsData(mContext, date, showDeviceId) }
            .subscribe { downloadNetGpsData(date) }
    }


    //查找距离小于maxDistance的已有点
    private fun calculationDistanceOut(one: LongitudeAndLatitude, mList: ArrayList<LongitudeAndLatitude>): LongitudeAndLatitude {

        // (0,0) is returned when no point lies within maxDistance, and callers test latitude ==
        // 0.0 for that case.
        val newPoint = LongitudeAndLatitude(0.toDouble(), 0.toDouble())
        // The first match in list order wins, not the nearest one.
        for (item in mList){
            var latLng1 = LatLng(one.latitude, one.longitude)
            var latLng2 = LatLng(item.latitude, item.longitude)
            val distance = AMapUtils.calculateLineDistance(latLng1, latLng2)
            if (distance < maxDistance){
                newPoint.latitude = item.latitude
                newPoint.longitude = item.longitude
                break;
            }
        }
        return newPoint
    }


    /**
     * Builds the display data for one list of rows using correct_lat/correct_lng. Example: A is
     * kept as an anchor; B, 40 m from A, gets A's coordinates; C, 150 m from both, becomes a new
     * anchor. Snapped points therefore share a key in addressMap.
     */
    private fun calculationLocation(dataList: List<TB_realtime_location>): MapShowGpsData {
        gpsList.clear()

        var sportList: ArrayList<LongitudeAndLatitude> = ArrayList()
        var gps100 = LongitudeAndLatitude(0.toDouble(), 0.toDouble())

        var northLat: Double = 0.0

        var southLat: Double = 0.0

        var eastLng: Double = 0.0

        var weatherLng: Double = 0.0

        dataList.forEach { realLocation ->
            val lat: Double = realLocation.correct_lat
            val lng: Double = realLocation.correct_lng
            val gpsListItem = LongitudeAndLatitude(lat, lng)

            val distanceGps = calculationDistanceOut(gpsListItem, sportList)

            if (distanceGps.latitude == 0.0){
                sportList.add(gpsListItem)
            }else{
                gpsListItem.latitude = distanceGps.latitude
                gpsListItem.longitude = distanceGps.longitude
            }
            //数据转换
            var timeMapGps = DateUtil(realLocation.time, true)
            // Each point keeps its own time and date strings even when its coordinates were
            // snapped.
            val time = realLocation.time
            val str = timeMapGps.mMdd_HHmmDate
            val mapGpsData = MapGpsData(time, str, gpsListItem)
            val dayStr = timeMapGps.mMddDate
            mapGpsData.dayStr = dayStr
            val hourStr = timeMapGps.getHHmmDate()
            mapGpsData.hourStr = hourStr
            //赋值地址
            if (!realLocation.address.isNullOrEmpty()) {
                // A stored address is copied, so findLocationAddress only caches it and does not
                // look it up again.
                val address = realLocation.address
                mapGpsData.address = address
            }
            gpsList.add(mapGpsData)

            //找到最上下左右的值
            if (southLat == 0.0 || realLocation.correct_lat < southLat) {
                // 0.0 acts as "unset", so the first row initializes every bound.
                southLat = realLocation.correct_lat
            }

            if (northLat == 0.0 || realLocation.correct_lat > northLat) {
                northLat = realLocation.correct_lat
            }

            // eastLng keeps the smallest correct_lng and weatherLng the largest.
            if (eastLng == 0.0 || realLocation.correct_lng < eastLng) {
                eastLng = realLocation.correct_lng
            }

            if (weatherLng == 0.0 || realLocation.correct_lng > weatherLng) {
                weatherLng = realLocation.correct_lng
            }
        }

        AwLog.i("JaneRoe", "对比后的个数对比: " + dataList.size + " == " + gpsList.size)

        if (gpsList.size > 0) {
            // Uses MapGpsData's own comparison order.
            gpsList.sort()
        }
        // gps100 is the corner (min lat, min lng) and gps200 the corner (max lat, max lng); for an
        // empty list both are (0,0).
        gps100 = LongitudeAndLatitude(southLat, eastLng)
        var gps200 = LongitudeAndLatitude(northLat,weatherLng)
        return MapShowGpsData(gpsList,gps100,gps200)
    }


    /**
     * Blocking network lookups, so it is called only from the io thread in findLocationAddress.
     * The AMap query uses a 50 meter radius and "autonavi" coordinates; either branch returns an
     * empty string when nothing is found.
     */
    private fun getLocationAddress(latLng: LongitudeAndLatitude): String {
        var address = ""
        if (isAmap) {
            val query = RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 50F, "autonavi")
            if (geocoderSearch.getFromLocation(query) != null) {
                address = geocoderSearch.getFromLocation(query).formatAddress
            }
        } else {
            val addresses: List<Address>? = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 3)
            if (addresses != null && addresses.size > 0) {
                // Up to 3 results are returned. The first one with an address line wins.
                for (addr in addresses) {
                    if (addr.maxAddressLineIndex >= 0) {
                        address = addr.getAddressLine(0);
                        break
                    }
                }
            }
        }
        return address
    }

    /**
     * Marks each day of the given month that has stored data, sending a map keyed by Y_M_D to the
     * calendar.
     */
    fun getOneMonthHasData(dateUtil: DateUtil) {
        AwLog.i("JaneRoe", "调用了显示日历日期: " + dateUtil.getY_M_D())

        Observable.just(dateUtil).subscribeOn(Schedulers.io()).map {
            val origin = DateUtil(dateUtil.unixTimestamp, true)
            val today = System.currentTimeMillis()
            // Moves to the first of the month: on day 17, addDay(-16) gives day 1.
            origin.addDay(1 - origin.day)
            val utilReaL = TbRealtimeLocationUtil()
            val appendTodaySetTime = 1000 * 60 * 60L
            var monthMap = mutableMapOf<String, HistoryCalendar.ShowLeveTag>()
            for (i in 1..31) {
                // Stops at the first day whose timestamp lies beyond now plus one hour in
                // milliseconds, so future days are never checked.
                if (origin.timestamp > today + appendTodaySetTime) {
                    break
                } else {
                    if (utilReaL.oneDayHasData(origin.getY_M_D(), showDeviceId)) {
                        var tag = HistoryCalendar.ShowLeveTag()
                        // Every tag carries the time of the passed date, not the time of its own
                        // day.
                        tag.unix_time = dateUtil.unixTimestamp
                        monthMap[origin.getY_M_D()] = tag
                    }
                    origin.addDay(1)
                }
            }
            monthMap
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            backView.calendarCircleBack(it)
        }
    }

    var addressNum: Int = 0

    /**
     * Results are 1 for a point that already had an address and 2 for one that needed a lookup,
     * even a failed one; the view is refreshed only when at least one 2 appears.
     */
    private fun findLocationAddress() {
        //一条条检测，并且取点位置并且找到数据库信息更新
        Observable.fromIterable(ArrayList(gpsList)).subscribeOn(Schedulers.io()).map { synchronized(addressMap) {
            // Key from the displayed, possibly snapped, coordinates, so nearby points share one
            // lookup.
            var key = "${it.point!!.latitude}_${it.point!!.longitude}"
            if (it.address.length > 0) {
                if (!addressMap.containsKey(key)) {
                    addressMap[key] = it.address
                }
                1
            } else {
                // A cached address is reused; otherwise a geocoder exception yields an empty
                // string.
                var address = if (addressMap.containsKey(key)) {
                    addressMap[key]!!
                } else try {
                    getLocationAddress(it.point!!)
                } catch (e: Exception) {
                    ""
                }
                if (address.length > 0) {
                    addressMap[key] = address
                    // LitePal query for the row with this device and time; the in-memory point
                    // gets the address only when that row exists.
                    val tbRealtimeLocation = DataSupport.where("device_id=? and time=?", showDeviceId, it.time.toString()).findFirst(TB_realtime_location::class.java)
                    if (tbRealtimeLocation != null) {
                        it.address = address
                        tbRealtimeLocation.address = address
                        tbRealtimeLocation.update(tbRealtimeLocation.id)
                    }
                }
                2
            }
        } }.toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resultList, error ->
                if (resultList != null && resultList.size > 0) {
                    // Any point with a lookup makes the view refresh addresses.
                    if (resultList.contains(2)) {
                        backView.showAddressData(lastGpsNumber)
                    }
                }

            }
    }


    /**
     * Sends the find-device command to the watch through the cloud, using the cached model.
     * Success sets findGpsResult; failure sleeps 4 s on the callback thread and resends, for at
     * most 5 retries in total across calls.
     */
    fun sendFindWatchCmd() {
        hasFindNetDevice = true
        val cmd = ProtoBufSendBluetoothCmdImpl.getInstance()
            .findDevice()
        NetFactory.getInstance()
            .getClient(object : MyCallback<CloudReturnCode>() {
                override fun onSuccess(objectData: CloudReturnCode) {
                    findGpsResult = true
                }

                override fun onFail(error: Throwable?) {
                    if (findNetGpsNumber < 5) {
                        findNetGpsNumber++
                        SystemClock.sleep(4000)
                        sendFindWatchCmd()
                    }
                }
            }).sendCmdToDevice(showDeviceId, ContextUtil.getCacheModel(), cmd)
    }


    fun getFindDeviceTime(): Long {
        // Read from UserConfig, not computed here.
        return UserConfig.getInstance().find4gDeviceTime
    }

    //下载10天的位置
    fun download10DayLocation() {
        // Eleven timestamps in seconds, for today and each of the previous 10 days, 86400 s apart.
        val after10Days = mutableListOf<Long>()
        val now = System.currentTimeMillis() / 1000
        for (i in 0..10) {
            after10Days.add(now - i * 60 * 60 * 24L)
        }
        Observable.fromIterable(after10Days).subscribeOn(Schedulers.io())
            .flatMap {
                val tbRealtimeLocationUtil = TbRealtimeLocationUtil()
                val date = DateUtil(it, true)
                // Days with stored data skip the request and emit a new Realtime4gGpsCode.
                if (tbRealtimeLocationUtil.oneDayHasData(date.getY_M_D(), showDeviceId)) {
                    Observable.just(Realtime4gGpsCode())
                } else {
                    NetFactory.getInstance().getClient(null)
                        .getOne4gGpsData(showDeviceId, date.getY_M_D())
                }
            }
            .map {
                // Data is saved only for returnCode 0 with a non-empty list.
                if (it.returnCode == 0 && !it.data.isNullOrEmpty()) {
                    val tbRealtimeLocationUtil = TbRealtimeLocationUtil()
                    tbRealtimeLocationUtil.saveNetLocationToTb(it.data!!)
                }
                it.returnCode
            }
            .toList()
            .subscribe { _, _ -> }
    }


}

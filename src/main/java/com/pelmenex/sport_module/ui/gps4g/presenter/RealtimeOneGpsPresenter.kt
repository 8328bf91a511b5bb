/*
 * Shows the latest and per-day 4G GPS positions of the user's location devices on a
 * RealtimeOneGpsView and sends a find-device command to one of them. Stored TB_realtime_location
 * records, refreshed by network calls, are read on RxJava io threads, turned into card items or a
 * merged track with a bounding box, and handed to the view on the main thread. Addresses are
 * resolved afterwards by reverse geocoding, cached in addressMap and written back into the stored
 * records. deviceModelMap, devicePointMap and addressMap are filled from background threads, while
 * gpsList is rebuilt on each track display. showDeviceId and getGpsDeviceId must be set before
 * loading or finding.
 */
package com.pelmenex.sport_module.ui.gps4g.presenter

import android.content.Context
import android.location.Geocoder
import android.os.SystemClock
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.data_link.seq.TB_device_user
import com.pelmenex.data_link.seq.TB_realtime_location
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.data_link.sport_data.ModuleRouteSportService
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.g4.G4ScanResultDealUtils
import com.pelmenex.device_module.g4.bean.G4DeviceGpsEvent
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.net.Cloud4gSportClient
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.net.response.LastGpsGetBack
import com.pelmenex.sport_module.ui.gps4g.RealtimeGpsSingle
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.Realtime4gCardItem
import com.pelmenex.sport_module.ui.gps4g.bean.Realtime4gOneData
import com.pelmenex.sport_module.util.SportUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.litepal.crud.DataSupport

class RealtimeOneGpsPresenter(val mContext: Context,
                              val backView: RealtimeGpsContract.RealtimeOneGpsView)
    : RealtimeGpsContract.RealtimeGpsBasePresenter {


    /**
     * Track points of the current display. calculationLocation clears and refills this list on
     * every call, and findLocationAddress works on a copy of it, so a new display does not disturb
     * an address lookup already running.
     */
    val gpsList: MutableList<MapGpsData> = ArrayList()
    var isFirst = true

    /**
     * Time of the last fix seen for getGpsDeviceId. A new time means the find command got an
     * answer. The value is -1 when no device cards came back and 0 after a failed load.
     */
    var lastOneGpsTime: Long = -1
    var hasSendCmd = false
    var addressNum = 0
    var firstTimes = 0
    /**
     * Only one of the two geocoders is used, chosen by isAmap in getLocationAddress.
     */
    private val geocoderSearch = GeocodeSearch(mContext)
    private val geocoder = Geocoder(mContext)
    private val isAmap = AppConfigUtil.isVitality()
    /**
     * Reverse-geocoding cache keyed by "latitude_longitude". It is read and written from io
     * threads, and every access is wrapped in synchronized(addressMap).
     */
    val addressMap = HashMap<String, String>()

    var lastGpsTime: Long = 0
    var lastTodayGpsTime: Long = 0
    var lastGpsNumber = 0

    var sportStr = ""
    var showUiType = 0

    var findGpsResult = false
    var findNetGpsNumber = 0

    //要展示的设备id 在多个设备中选择
    var showDeviceId = ""
    //要寻找的设备
    var getGpsDeviceId = ""


    /**
     * Snapping radius in metres, as returned by AMapUtils.calculateLineDistance. A track point
     * closer than this to an earlier kept point takes that point's coordinates.
     */
    private val maxDistance = 100f

    //deviceid 和对应的型号一一对应
    var deviceModelMap = HashMap<String, String>()

    //所有device 设备最新的点
    var devicePointMap = HashMap<String, MapGpsData>()

    /**
     * Builds the track for showDeviceId from the given records, shows it and starts the address
     * lookup. The date is not used in this method.
     */
    fun showGpsDataBack(date: String, dataList: List<TB_realtime_location> = ArrayList()) {
        showViewAndFindAddress(showDeviceId, dataList)
        isFirst = false
    }


    /**
     * Returns false when loadLastGpsData has not yet stored a latest point for this device.
     * Otherwise it starts an asynchronous address lookup whose result reaches the view through
     * showAddressOneDevice.
     */
    fun findDeviceIdAddress(deviceId: String): Boolean {
        if (devicePointMap.containsKey(deviceId)) {
            findOneLocationAddress(deviceId, devicePointMap[deviceId]!!)
            return true
        } else {

            return false
        }
    }

    fun getOneGpsMap(deviceId: String): MapGpsData? {
        return devicePointMap[deviceId]
    }


    /**
     * Shows the given record as a one-point track, or an empty track when it is null.
     */
    fun showGpsDataNewBack(deviceId: String, tbData: TB_realtime_location?) {

        val dataList = ArrayList<TB_realtime_location>()
        tbData?.run {
            dataList.add(this)
        }
        showViewAndFindAddress(deviceId, dataList)

        isFirst = false
    }


    /**
     * The track must be built before findLocationAddress runs, because the lookup copies the
     * gpsList that calculationLocation has just refilled.
     */
    private fun showViewAndFindAddress(deviceId: String, dataList: List<TB_realtime_location>) {
        AwLog.e("ZhouMingHao", "这里发送的接口吗")
        backView.showViewData(deviceId, calculationLocation(dataList))
        findLocationAddress()
    }


    /**
     * Asks the server for one day of data, then shows that day from the local table whether the
     * request succeeded or failed. On failure the view also receives netError.
     */
    fun downloadNetGpsData(date: String) {


        val deviceId = showDeviceId
        NetFactory.getInstance().getClient(object : MyCallback<Any>() {
            override fun onSuccess(o: Any?) {


                // Reads showDeviceId again when the callback runs, not the deviceId captured at
                // request time.
                val list = TbRealtimeLocationUtil().findOneDayGpsData(mContext, date, showDeviceId)
                showGpsDataBack(date, list)
            }

            override fun onFail(e: Throwable) {
                backView.netError()
                val list = TbRealtimeLocationUtil().findOneDayGpsData(mContext, date, showDeviceId)
                showGpsDataBack(date, list)
            }
        }).getRealtimeGpsData(deviceId, date)
    }

    /**
     * Only logs the returned time and posts a G4DeviceGpsEvent for other listeners. A failed
     * request does nothing.
     */
    fun downloadLastNetGpsData(deviceId: String) {

        Cloud4gSportClient.get().getLastDeviceGps(deviceId, object : CloudNetworkCallback<LastGpsGetBack> {
            override fun onSuccess(t: LastGpsGetBack?) { t!!
                AwLog.i("ZhouMingHao", "获取到的gps时间111--》" + deviceId + " // " + t.timeStr)
                EventBus.getDefault().post(G4DeviceGpsEvent())
            }

            override fun onFail(e: Throwable) {

            }

        })

    }

    /**
     * Both outcomes call loadLastGpsData(false). The false stops another network round, so one
     * call makes at most one request.
     */
    private fun downloadLastNetGpsData() {

        NetFactory.getInstance().getClient(object : MyCallback<Any>() {
            override fun onSuccess(o: Any) {
                AwLog.i("ZhouMingHao", "这里触发了获取最新的位置-->downloadLastNetGpsData success")
                loadLastGpsData(false)
            }

            override fun onFail(e: Throwable) {
                AwLog.i("ZhouMingHao", "这里触发了获取最新的位置-->downloadLastNetGpsData false")
                loadLastGpsData(false)
            }
        }).get4gLastGps(showDeviceId)
    }


    /**
     * Works out each card's device model in the background and stores it in deviceModelMap. For
     * the phone's own IMEI the cached model is used, otherwise the model is read from the stored
     * bind info. An empty model is stored when there is no bind info. Nothing is done with the
     * emitted values.
     */
    fun getMapDeviceModel(cardList: List<Realtime4gCardItem>) {
        val deviceList = ArrayList<String>()
        for (item in cardList) {
            deviceList.add(item.deviceId)
        }
        Observable.fromIterable(deviceList)
                .subscribeOn(Schedulers.io())
                .map {
                    var model = ""
                    if (it == ContextUtil.getMyCacheImei()) {
                        model = ContextUtil.getCacheModel()
                    } else {
                        val bindStr = TbDeviceBindUtil().getDeviceInfoStr(it)
                        if(bindStr.isNotEmpty()){
                            model = G4ScanResultDealUtils.getModel(bindStr)
                        }
                    }
                    synchronized(deviceModelMap) { deviceModelMap[it] = model }
                    return@map model
                }.subscribe {

                }
    }

    /**
     * Keeps the current user's devices whose model hasGps4gDevice accepts. A missing model is
     * looked up and cached, including an empty one, so each device's bind info is read at most
     * once per cache entry.
     */
    private fun getHasGps4gDevice(): List<TB_device_user> {
        val myDevices = TbDeviceUserUtil().getDeviceUserList(ContextUtil.getMyCacheUid())
        val gpsDeviceList = ArrayList<TB_device_user>()
        //是否有定位设备
        for (device in myDevices) {

            var model = ""
            //得到型号
            synchronized(deviceModelMap) {
            if (deviceModelMap.containsKey(device.device_id)) {
                model = deviceModelMap[device.device_id].toString()
            } else {
                val bindStr = TbDeviceBindUtil().getDeviceInfoStr(device.device_id)
                if(bindStr.isNotEmpty()){
                    model = G4ScanResultDealUtils.getModel(bindStr)
                }
                deviceModelMap[device.device_id] = model
            }
            }
            val hasGps4gDevice = ModuleRouteDeviceInfoService.getInstance().hasGps4gDevice(model)
            if (hasGps4gDevice) {
                gpsDeviceList.add(device)
            }
        }


        return gpsDeviceList


    }

    /**
     * Builds one card per GPS device from its latest stored fix on an io thread, then hands the
     * list to the view on the main thread. With needNet true it then refreshes from the server,
     * which reloads once more with needNet false.
     */
    fun loadLastGpsData(needNet: Boolean) {

        Observable.just("1")
                .subscribeOn(Schedulers.io())
                .map {

                    val cardList = ArrayList<Realtime4gOneData>()
                    val gpsDevices = getHasGps4gDevice()

                    val timeUtil = TbRealtimeLocationUtil()
                    for (gpsDevice in gpsDevices) {
                        val lastGpsByDeviceId = timeUtil.getLast4gDeviceLocation(mContext, gpsDevice.device_id)
                        var beginStr = ""
                        //在线为 0，否则为 2
                        var onlineType = 2
                        var timeStr = ""
                        var address = ""
                        AwLog.i("ZhouMingHao","查询的gps结果-》"+gpsDevice.device_id+" / "+gpsDevice.device_name+" / "+(lastGpsByDeviceId!=null))
                        // Defaults used when the device has no stored fix: today's date as the
                        // time text, an empty address and the generic icon.
                        var gpsTypeId = R.mipmap.details_address
                        if (lastGpsByDeviceId != null) {
                            lastGpsByDeviceId.run {

                                val timeDateUtil = DateUtil(this.time, true)
                                timeStr = timeDateUtil.getMMdd_HHmmssDate()
                                devicePointMap[gpsDevice.device_id] = MapGpsData(this.time, timeStr, LongitudeAndLatitude(this.correct_lat, this.correct_lng))

                                address = this.address
                                // Fix time is in seconds. Example: now 1000 and fix 900 gives 100
                                // < 120, so the card shows an activity text: the last sport's name
                                // when its type is non-zero, otherwise a fixed stationary text.
                                // Older fixes leave beginStr empty.
                                if (System.currentTimeMillis() / 1000 - this.time < 2 * 60) {
                                    val lastSportData = ModuleRouteSportService.getInstance().getLast80Data(ContextUtil.getMyCacheUid(), gpsDevice.device_name)
                                    if (lastSportData != null && lastSportData.type != 0) {

                                        val sportNameAndImgResources = SportUtil.getSportNameAndImgResources(lastSportData.type)
                                        beginStr = mContext.getString(sportNameAndImgResources[0]) + "中"

                                    } else {
                                        beginStr = "静止中"
                                    }
                                }
                                //图标显示

                                gpsTypeId = when (this.location_type) {
                                    1 -> R.mipmap.location_base_station
                                    2 -> R.mipmap.location_wife
                                    3 -> R.mipmap.location_gps
                                    else -> R.mipmap.details_address
                                }
                            }
                        } else {
                            timeStr = DateUtil().getY_M_D()
                        }
                        // Online status 1 gives onlineType 0 and isOnline true. Any other value
                        // keeps onlineType 2.
                        val onlineStatus = TbDeviceBindUtil().getDeviceOnlineStatus(gpsDevice.device_id)
                        if (onlineStatus == 1) {
                            onlineType = 0
                        }
                        AwLog.i("ZhouMingHao","在线状态的获取："+gpsDevice.device_name+" // "+onlineStatus+" // "+onlineType)
                        val isOnline = onlineStatus == 1

                        val cardView = Realtime4gCardItem(gpsDevice.device_id, gpsDevice.device_name, gpsDevice.name.run {
                            if (this.isNullOrEmpty()) {
                                ""
                            } else {
                                this
                            }
                        }, timeStr, onlineType, address, beginStr, isOnline)

                        cardView.gpsTypeResId = gpsTypeId
                        // addressType 0 marks a card that still has no address, and 1 one that
                        // already has an address.
                        cardView.addressType = if (address.isEmpty()) 0 else 1
                        cardList.add(Realtime4gOneData(cardView, lastGpsByDeviceId))

                    }
                    return@map cardList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cardList ->

                    backView.getLastGpsBack(cardList, needNet)
                    // The find result is checked only for the card of getGpsDeviceId that has a
                    // stored fix. When its fix time differs from lastOneGpsTime, the find flags
                    // are cleared and findDeviceBack reports that time. Example: stored time 500,
                    // new time 560 gives a report. Seeing 560 again does not.
                    if (cardList.size > 0) {
                        val data = cardList.firstOrNull {
                            it.cardItem.deviceId == getGpsDeviceId
                        }
                        val gpsLocation = data?.gpsLocation
                        if (data != null && gpsLocation != null) {

                            //查看gps查找设备结果
                            if (lastOneGpsTime != gpsLocation.time) {
                                findGpsResult = false
                                UserConfig.getInstance().setBeginfindGps(false)
                                backView.findDeviceBack(true, gpsLocation.time)
                            }
                            lastOneGpsTime = gpsLocation.time
                            RealtimeGpsSingle.sInstance.saveOneDeviceIdGpsTime(getGpsDeviceId, gpsLocation.time)
                        }
                    } else {
                        // No cards means no fix to compare with, so the next fix seen is reported
                        // as new.
                        lastOneGpsTime = -1
                    }
                    if (needNet) {
                        downloadLastNetGpsData()
                    }


                }
                        , {
                    AwLog.e("ZhouMingHao","没有gps数据哦，异常了")
                    // On error the view gets an empty list, and the network refresh still runs
                    // when needNet is true.
                    lastOneGpsTime = 0
                    backView.getLastGpsBack(ArrayList(), needNet)
                    if (needNet) {
                        downloadLastNetGpsData()
                    }

                }

                )
    }


    /**
     * The local query result is discarded. What is shown comes from downloadNetGpsData, which
     * queries the table again after the network call.
     */
    override fun loadGpsData(date: String) {


        Observable.just(date)
                .subscribeOn(Schedulers.io())
                .map {
                    TbRealtimeLocationUtil().findOneDayGpsData(mContext, date, showDeviceId)
                }
                .subscribe {

                    downloadNetGpsData(date)

                }

    }

    /**
     * Returns the first point in mList within maxDistance of latLng1, or (0.0, 0.0) when none is
     * that close. The caller treats a zero latitude as "no match".
     */
    private fun calculationDistanceOut(latLng1: LongitudeAndLatitude, mList: List<LongitudeAndLatitude>): LongitudeAndLatitude {
        val latLng = LongitudeAndLatitude(0.0, 0.0)
        for (latLng2 in mList) {
            //计算两点间距离
            val lineDistance = AMapUtils.calculateLineDistance(LatLng(latLng1.latitude, latLng1.longitude),
                    LatLng(latLng2.latitude, latLng2.longitude))
            if (lineDistance < maxDistance) {
                latLng.latitude = latLng2.latitude
                latLng.longitude = latLng2.longitude
                break
            }
        }
        return latLng
    }

    /**
     * Merges nearby fixes and computes the map bounds. Example: A kept, then B 40 m from A gets
     * A's coordinates, then C 150 m from A is kept as a new anchor. B still adds its own time
     * entry to gpsList, so dataList and gpsList have the same size.
     */
    private fun calculationLocation(dataList: List<TB_realtime_location>): MapShowGpsData {
        gpsList.clear()
        val gpsBean = ArrayList<LongitudeAndLatitude>()



        var lngTop = 0.0
        var lngBottom = 0.0
        var latTop = 0.0
        var latBottom = 0.0

        for (gps in dataList) {


            val perPoint = LongitudeAndLatitude(gps.correct_lat, gps.correct_lng)
            // The comparison uses only anchors kept so far, not earlier snapped points.
            val minGpsPoint = calculationDistanceOut(perPoint, gpsBean)

            if (minGpsPoint.latitude == 0.0) {
                gpsBean.add(perPoint)
            } else {
                perPoint.latitude = minGpsPoint.latitude
                perPoint.longitude = minGpsPoint.longitude
            }

            val timeUtil = DateUtil(gps.time, true)
            val position = MapGpsData(gps.time, timeUtil.getMMdd_HHmmssDate(), perPoint)
            position.dayStr = timeUtil.getMMddDate()
            position.hourStr = timeUtil.getHHmmDate()
            if (!gps.address.isNullOrEmpty()) {
                position.address = gps.address
            }
            gpsList.add(position)
            //地图边界的经纬度，左上和右下点

            if (latTop == 0.0 || gps.correct_lat < latTop) {
                latTop = gps.correct_lat
            }

            if (latBottom == 0.0 || gps.correct_lat > latBottom) {
                latBottom = gps.correct_lat
            }

            if (lngTop == 0.0 || gps.correct_lng < lngTop) {
                lngTop = gps.correct_lng
            }

            if (lngBottom == 0.0 || gps.correct_lng > lngBottom) {
                lngBottom = gps.correct_lng
            }
        }
        AwLog.i("ZhouMingHao","对比后的个数对比: " +dataList.size+" == "+gpsList.size)
        if (gpsList.isNotEmpty()) {
            // Sorts by MapGpsData's natural ordering, whatever its compareTo defines.
            gpsList.sort()
            for(data in gpsList){
                AwLog.i("ZhouMingHao","具体位置: " +data.timeStr+" == "+data.point)
            }
        }

        // lt holds the smallest latitude and longitude and rb the largest. 0.0 counts as unset, so
        // an empty list gives (0,0) for both corners.
        val lt = LongitudeAndLatitude(latTop, lngTop)
        val rb = LongitudeAndLatitude(latBottom, lngBottom)
        return MapShowGpsData(gpsList, lt, rb)
    }

    private fun getLocationAddress(latLng: LongitudeAndLatitude): String {
        var address = ""
        if (!isAmap) {

            val addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 3)
            if (addressList != null && addressList.size > 0) {
                for (addressl in addressList) {
                    val length = addressl.maxAddressLineIndex
                    if (length >= 0) {
                        address = addressl.getAddressLine(0)
                        break
                    }

                }
            }
        } else {
            val latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
            val query = RegeocodeQuery(latLonPoint, 50.toFloat(), "autonavi")
            if (geocoderSearch.getFromLocation(query) != null) {
                address = geocoderSearch.getFromLocation(query).formatAddress
            }
        }
        return address
    }

    /**
     * Uses the cached address when there is one, otherwise geocodes. A non-empty result is cached
     * and saved into the record matched by device id and fix time. Any exception reaches the error
     * branch, which shows an empty address.
     */
    private fun findOneLocationAddress(deviceId: String, mapGpsData: MapGpsData) {
        Observable.just(mapGpsData)
                .subscribeOn(Schedulers.io())
                .map {
                    // The key is built from the snapped point, so fixes merged onto one anchor
                    // share one cache entry and one lookup.
                    val greyName = it.point.latitude.toString() + "_" + it.point.longitude

                    val address = synchronized(addressMap) { addressMap[greyName] } ?: getLocationAddress(it.point)

                    if (address.isNotEmpty()) {
                        synchronized(addressMap) { addressMap.put(greyName, address) }
                        val findFirst = DataSupport.where("device_id=? and time=?", deviceId, it.time.toString()).findFirst(TB_realtime_location::class.java)
                        findFirst?.run {
                            this.address = address
                            update(this.id)
                        } ?: AwLog.e("ZhouMingHao", "保存不了这个地理位置？？？-" + deviceId + " // " + it.time)
                    }

                    return@map address
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    AwLog.i("ZhouMingHao", "查找的gps位置: " + deviceId + " // " + it)
                    backView.showAddressOneDevice(deviceId, it)
                }, { e ->
                    AwLog.e("ZhouMingHao", "查找的gps位置异常: " + deviceId + " // " + e)
                    backView.showAddressOneDevice(deviceId, "")
                })
    }

    /**
     * Resolves addresses for every point of the current track. Points that already carry an
     * address only seed the cache and emit 1. All others emit 2, even when the lookup gives
     * nothing. The view is told to refresh once at the end if any point emitted 2.
     */
    private fun findLocationAddress() {

        Observable.fromIterable(ArrayList(gpsList))
                .subscribeOn(Schedulers.io())
                .map {
                    val greyName = it.point.latitude.toString() + "_" + it.point.longitude

                    // An existing entry is not overwritten, so the first address stored for a
                    // coordinate is kept.
                    if (it.address.isNotEmpty()){

                        synchronized(addressMap) {
                        if (!addressMap.containsKey(greyName)){

                            addressMap.put(greyName,it.address)
                        }
                        }
                        return@map 1
                    }


                    // Geocoding errors become an empty address here, so one failing point does not
                    // end the stream for the other points.
                    val address = synchronized(addressMap) { addressMap[greyName] } ?: try {
                        getLocationAddress(it.point)
                    } catch (e: Exception) {
                        ""
                    }

                    if (address.isNotEmpty()) {
                        synchronized(addressMap) { addressMap.put(greyName, address) }
                        val findFirst = DataSupport.where("device_id=? and time=?", showDeviceId, it.time.toString()).findFirst(TB_realtime_location::class.java)
                        findFirst?.run {
                            it.address = address
                            this.address = address
                            update(this.id)
                        }
                    }
                    return@map 2
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t1, t2 ->

                    if (t1 != null && t1.contains(2)){
                        // lastGpsNumber is passed through unchanged. Nothing in this presenter
                        // sets it.
                        backView.showAddressData(lastGpsNumber)
                    }
                }
    }

    /**
     * Resets the retry count and find flags before sending, so every new find can retry up to 5
     * times. It then asks RealtimeGpsSingle for the shown device's location.
     */
    fun beginFindDeviceGps() {

        findNetGpsNumber = 0
        findGpsResult=false
        UserConfig.getInstance().setBeginfindGps(false)
        sendFindWatchCmd()

        RealtimeGpsSingle.sInstance.getMyLocation(showDeviceId)

    }

    fun beginFindDeviceGpsNew() {
    }


    fun sendFindWatchCmd() {

        // The model sent with the command comes from the own-device cache, then deviceModelMap,
        // then bind info. Unlike getHasGps4gDevice, a model read here is not stored in
        // deviceModelMap.
        hasSendCmd = true
        //判断是不是自己的设备,默认是自己的
        val deviceModel = if (getGpsDeviceId == ContextUtil.getMyCacheImei()) {
            ContextUtil.getCacheModel()
        } else {
            if (deviceModelMap.containsKey(getGpsDeviceId)) {
                deviceModelMap[getGpsDeviceId].toString()
            } else {
                var model = ""
                val bindStr = TbDeviceBindUtil().getDeviceInfoStr(getGpsDeviceId)
                if(bindStr.isNotEmpty()){
                    model = G4ScanResultDealUtils.getModel(bindStr)
                }
                model
            }
        }

        val bytes = ProtoBufSendBluetoothCmdImpl.getInstance().findDevice()

        NetFactory.getInstance().getClient(object : MyCallback<CloudReturnCode>() {
            override fun onSuccess(t: CloudReturnCode) {
                findGpsResult = true
                UserConfig.getInstance().setBeginfindGps(true)
            }

            override fun onFail(e: Throwable?) {
                // Each failure waits 5 s on the callback's thread before resending. Together with
                // the first send, that makes at most 6 sends after beginFindDeviceGps resets the
                // counter. Success sets the find flags to true.
                if (findNetGpsNumber < 5) {
                    findNetGpsNumber++
                    SystemClock.sleep(1000 * 5)
                    sendFindWatchCmd()
                }
            }
        }).sendCmdToDevice(getGpsDeviceId, deviceModel, bytes)
    }

    fun getFindDeviceTime(): Long {
        return UserConfig.getInstance().getFind4gDeviceTime()
    }

}

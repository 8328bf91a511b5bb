/*
 * Coordinates locating a 4G device: a request starts a background thread that fetches the device's
 * last reported position from the cloud every 10 seconds, up to six times. The shared callback
 * compares each returned fix time with the one stored for that device. When the time differs, it
 * ends the polling, clears the saved request state in UserConfig and posts update events. A
 * 62-second window stored in UserConfig both throttles new requests and reports whether a search
 * is running. getGpsTimes and pollGeneration are shared between the caller and the polling thread,
 * so they are changed under the instance lock.
 */
package com.pelmenex.sport_module.ui.gps4g

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.g4.bean.G4DeviceGpsEvent
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.Cloud4gSportClient
import com.pelmenex.sport_module.net.response.FindGpsBack
import com.pelmenex.sport_module.net.response.LastGpsGetBack
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

class RealtimeGpsSingle {


    companion object {
        /**
         * The lazy initializer takes no lock in NONE mode.
         */
        val sInstance: RealtimeGpsSingle by lazy(mode = LazyThreadSafetyMode.NONE) { RealtimeGpsSingle() }
    }

    private var hasggod = 1
    var isDeviceBack: Boolean = false
        private set
    var showDeviceId: String = ""
        private set

    var getLastGpsNetCallback: CloudNetworkCallback<LastGpsGetBack>? = null

    val mutableMap = mutableMapOf<String, Int>()
    val sendTimeMap = mutableMapOf<String, Long>() //发送指令成功的时间 秒
    val gpsTimeMap = mutableMapOf<String, Long>() //设备获取到的gps时间


    fun setLastNetGpsListener(lastGpsNetCallback: CloudNetworkCallback<LastGpsGetBack>) {
        getLastGpsNetCallback = lastGpsNetCallback

    }

    /**
     * Seeding a time here makes a later poll that returns that same fix count as unchanged, so it
     * does not end the search.
     */
    public fun saveOneDeviceIdGpsTime(deviceId: String, gpsTime: Long) {
        gpsTimeMap[deviceId] = gpsTime
    }

    /**
     * 是否在获取手环的GPS
     */
    fun isGettingGps(): Boolean {
        // True for 62 s after getMyLocation stamps the time; six 10-second waits span 60 s, so the
        // window outlasts a full search, and resetting the time to 0 ends it at once.
        return System.currentTimeMillis() - UserConfig.getInstance().find4gDeviceTime < 62 * 1000L
    }

    /**
     * Installs the callback only once; a listener set earlier through setLastNetGpsListener is
     * kept.
     */
    fun initLastNetGpsListener() {
        if (getLastGpsNetCallback != null) {
            return
        }
        getLastGpsNetCallback = object : CloudNetworkCallback<LastGpsGetBack> {
            override fun onSuccess(t: LastGpsGetBack?) { t!!
                var result = false
                // A missing entry reads as null, so the first fix for a device counts as new.
                if (gpsTimeMap[t.deviceId] == t.time) {
                    result = true
                }
                gpsTimeMap[t.deviceId] = t.time
                if (!result) {
                    AwLog.w("GuanFengJun", "获取到了新位置哦--》" + result + " // " + t.timeStr)
                    // A count of 6 stops the polling loop at its next check, and zeroing
                    // find4gDeviceTime lets getMyLocation accept a new request right away.
                    synchronized(this@RealtimeGpsSingle) { getGpsTimes = 6 }
                    isDeviceBack = true
                    UserConfig.getInstance().setBeginfindGps(false)
                    UserConfig.getInstance().setFind4gDeviceTime(0L)
                    UserConfig.getInstance().save()
                    EventBus.getDefault().post(G4DeviceGpsEvent())
                    HealthDataEventBus.update4gGpsEvent()
                }
                AwLog.i("GuanFengJun", "获取到的gps时间--》" + result + " // " + t.timeStr)

            }

            override fun onFail(e: Throwable) {
            }
        }
    }

    @Volatile
    var getGpsTimes = 0

    @Volatile
    private var pollGeneration = 0


    public fun overGetLastGps() {
        synchronized(this) { getGpsTimes = 6 }
    }


    public fun sendOneDeviceGpsCmd(deviceId: String, model: String) {
        Cloud4gSportClient.get().sendFindGpsCmd(deviceId, model, object : CloudNetworkCallback<FindGpsBack> {
            override fun onSuccess(t: FindGpsBack?) { t!!
                // Stored in seconds, unlike the millisecond times kept in UserConfig.
                sendTimeMap[t.deviceId] = System.currentTimeMillis() / 1000
            }

            override fun onFail(e: Throwable) {
            }
        })
    }


    public fun getMyLocation(deviceId: String) {
        var time = System.currentTimeMillis() - UserConfig.getInstance().find4gDeviceTime
        // A request 30 s after the last one gives time 30000, below 62000, so it is dropped.
        if (time < 62 * 1000) {
            AwLog.i("GuanFengJun", "定位要求被驳回---》》》》" + time)
            return
        }
        UserConfig.getInstance().setFind4gDeviceTime(System.currentTimeMillis())
        UserConfig.getInstance().save()
        isDeviceBack = false
        showDeviceId = deviceId
        // A fresh generation number marks this search; an earlier polling thread sees the change
        // after its sleep and stops.
        val generation = synchronized(this) { getGpsTimes = 0; ++pollGeneration }
        // 每10秒从服务器拉取一次最新位置，最多6次
        Thread({
            while (getGpsTimes < 6) {
                // The count rises before the wait, so a count set to 6 during the sleep still lets
                // this pass fetch once before the loop exits.
                synchronized(this) { getGpsTimes++ }
                AwLog.i("GuanFengJun", "测试线程的工具哦---》》》》" + getGpsTimes)
                Thread.sleep(10 * 1000)
                // A later request starts its own loop, so this one ends here instead of polling
                // beside it.
                if (generation != pollGeneration) break
                getLastGpsDataFromNet(showDeviceId)
            }
        }).start()
    }

    private fun getLastGpsDataFromNet(deviceId: String) {
        showDeviceId = deviceId
        // Results arrive in getLastGpsNetCallback, which stays null unless one of the two setters
        // ran.
        Cloud4gSportClient.get().getLastDeviceGps(deviceId, getLastGpsNetCallback)
    }

    public fun getOneDeviceLastGpsData(deviceId: String, needNet: Boolean) {
        // Reads the stored location on an IO thread; the value and any error are discarded.
        Observable.just("1")
                .subscribeOn(Schedulers.io())
                .map { TbRealtimeLocationUtil().getLast4gDeviceLocation(ContextUtil.app, deviceId) }
                .subscribe({ }, {})
    }

}

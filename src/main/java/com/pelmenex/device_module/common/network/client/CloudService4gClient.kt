/*
 * Talks to the 4G watches' cloud through its own Retrofit instance on NetFactory's base URL, with
 * an RxJava adapter so that each endpoint gives an Observable. Most methods subscribe it through
 * run(), which makes the request on an io thread and hands the answer to a CallbackWrapper on the
 * main thread; that wrapper is either plain() or an endpoint-specific callback that turns the
 * answer into what the caller's CloudNetworkCallback expects. Commands for a watch pass through
 * the commands list and the sending flag, which sendCmdTo4gDevice and sendNext share;
 * uploadCmdTo4gService and downBatteryData use neither.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.CloudDeviceInfoCode
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.data_link.network.ReturnDateCode
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.api.CloudService4gApi
import com.pelmenex.device_module.common.network.data.req.Upload4GTimezoneRequest
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBaseCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBatteryCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gRealtimeCode
import com.pelmenex.device_module.common.network.data.resp.MattressDataCode
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.device_module.device_setting.apn.bean.ApnSettingResponse
import com.pelmenex.lib_common.network.CloudNetworkCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The 4G watches' cloud: their data, state and settings, and commands for them. Commands go out
 * one at a time, in order; one that fails is sent once more before its caller hears of it.
 */
class CloudService4gClient private constructor() {

    companion object {
        /**
         * lazy is synchronized by default, so the client and its Retrofit instance are built once,
         * on the first get().
         */
        private val instance by lazy { CloudService4gClient() }

        fun get(): CloudService4gClient = instance
    }

    /**
     * Built per instance with the same timeouts as NetFactory's client: 15 s to connect, 30 s to
     * read.
     */
    private val api: CloudService4gApi = Retrofit.Builder()
        .baseUrl(NetFactory.BASE_URL)
        .client(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(CloudService4gApi::class.java)

    /**
     * Waiting commands, head first; the head stays in the list while it is in flight, so a retry
     * resends it and an equal command sent meanwhile is refused.
     */
    private val commands = LinkedList<CloudSendCmdBinary>()
    /**
     * True from the moment a command goes out until sendNext finds the list empty; it keeps a
     * second chain of sends from starting.
     */
    private var sending = false

    /**
     * Takes an observer rather than a block, so the calls below use this and not the standard
     * library's run; observeOn puts every callback on the main thread, where sendNext's chain
     * continues.
     */
    private fun <T> Observable<T>.run(callback: DisposableObserver<in T>) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
    }

    /** Hands the answer over as it is. */
    private fun <T : Any> plain(netCallback: CloudNetworkCallback<T>?) = object : CallbackWrapper<T>() {
        override fun onSuccess(data: T) {
            netCallback?.onSuccess(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            netCallback?.onFail(throwable)
        }
    }

    fun getCloudDeviceInfo(deviceId: String, netCallback: CloudNetworkCallback<CloudDeviceInfoCode>?) {
        api.get4gDeviceInfo(deviceId).run(GetCloudDeviceInfoCallback(netCallback))
    }

    fun getDeviceOnline(imei: String, model: String, netCallback: CloudNetworkCallback<Int>?) {
        api.getDeviceOnline(imei, model).run(GetDeviceOnlineCallback(netCallback))
    }

    /**
     * Returned unsubscribed and without schedulers: the request runs when, and on the thread
     * where, the caller subscribes.
     */
    fun downBatteryData(imei: String, date: String): Observable<Cloud4gBatteryCode> =
        api.downloadBatteryData(imei, date)

    fun downOneDayRealtimeData(imei: String, date: String, netCallback: CloudNetworkCallback<Cloud4gRealtimeCode>?) {
        api.downloadRealtimeData(imei, date).run(plain(netCallback))
    }

    /** One day's records of one kind (health, GPS, ECG, RRI, third-party readings ...). */
    fun download4gDeviceOneDayData(type: CloudDevice4gType, imei: String, date: String, netCallback: CloudNetworkCallback<Cloud4gBaseCode>) {
        // Any type not listed falls back to the health URL, so a new CloudDevice4gType asks for
        // health data until it is added here.
        val url = when (type) {
            CloudDevice4gType.TYPE_61_HEALTH -> CloudService4gApi.oneDay_61_Url
            CloudDevice4gType.TYPE_62_GPS -> CloudService4gApi.oneDay_62_Url
            CloudDevice4gType.TYPE_64_ECG -> CloudService4gApi.oneDay_64_Url
            CloudDevice4gType.TYPE_66_RRI -> CloudService4gApi.oneDay_66_Url
            CloudDevice4gType.TYPE_LONG_SPO2 -> CloudService4gApi.oneDay_spo2_Url
            CloudDevice4gType.TYPE_THIRD_BP_DATA -> CloudService4gApi.oneDay_third_bp_Url
            CloudDevice4gType.TYPE_THIRD_WEIGHT_DATA -> CloudService4gApi.oneDay_third_weight_Url
            CloudDevice4gType.TYPE_THIRD_SPO2_DATA -> CloudService4gApi.oneDay_third_spo2_Url
            CloudDevice4gType.TYPE_THIRD_TEMPERATURE_DATA -> CloudService4gApi.oneDay_third_temperature_url
            CloudDevice4gType.TYPE_THIRD_SUGAR_DATA -> CloudService4gApi.oneDay_third_sugar_url
            CloudDevice4gType.TYPE_THIRD_KETONES_DATA -> CloudService4gApi.oneDay_third_ketones_url
            CloudDevice4gType.TYPE_THIRD_URIC_ACID_DATA -> CloudService4gApi.oneDay_third_uric_acid_url
            CloudDevice4gType.TYPE_THIRD_MATTRESS_C200_DATA -> CloudService4gApi.oneDay_third_mattress_c200_url
            else -> CloudService4gApi.oneDay_61_Url
        }
        api.downloadOneTypeData(url, imei, date).run(DownOneTyeDayDataCallback(netCallback))
    }

    fun download4gLastGpsData(imei: String, netCallback: CloudNetworkCallback<Int>?) {
        api.getRealtime4GLastGps(imei).run(Download4gLastGpsDataCallback(netCallback))
    }

    fun downloadApnSetting(netCallback: CloudNetworkCallback<ApnSettingResponse>) {
        api.downloadApnSetting().run(DownloadApnSettingCallback(netCallback))
    }

    /**
     * dataFrom goes only to the callback, and date to both the request and the callback, which
     * handles the answer with them.
     */
    fun getLongTimeEcgData(dataFrom: String, imei: String, date: String, netCallback: CloudNetworkCallback<ReturnDateCode>?) {
        api.getLongTimeEcg(imei, date).run(GetLongTimeEcgDataCallback(dataFrom, netCallback, date))
    }

    fun getThreeEcgData(imei: String, date: String, netCallback: CloudNetworkCallback<ReturnDateCode>?) {
        api.getThreeEcg(imei, date).run(GetThreeEcgDataCallback(netCallback, date))
    }

    /** The watch's notices of the last 30 days; with needNew only whether one is new (1) or not (0). */
    fun getNetDeviceNoticeList(needNew: Boolean, imei: String, netCallback: CloudNetworkCallback<ReturnCode>?) {
        // In seconds, not ms: 30 × 86,400 = 2,592,000 s before now; the callback gets needNew and
        // imei to shape its answer.
        val since = System.currentTimeMillis() / 1000 - 30L * 24 * 60 * 60
        api.getNetDeviceNoticeList(imei, since.toString()).run(GetNetDeviceNoticeListCallback(needNew, imei, netCallback))
    }

    fun getNewMattressData(sn: String, date: String, netCallback: CloudNetworkCallback<MattressDataCode>?) {
        api.getJsonMattress(sn, date).run(GetNewMattressDataCallback(netCallback))
    }

    fun getYunYiReport(imei: String, start: String, end: String, netCallback: CloudNetworkCallback<ReturnCode>?) {
        api.getYunyilianReport(imei, start, end).run(GetYunYiReportCallback(imei, netCallback))
    }

    /**
     * Uses the same endpoint as getYunYiReport; only the callback, and so the shape of the answer,
     * differs.
     */
    fun getYunYiReportRange(imei: String, start: String, end: String, netCallback: CloudNetworkCallback<YylReportRangeCode>?) {
        api.getYunyilianReport(imei, start, end).run(GetYunYiReportRangeCallback(netCallback))
    }

    /** Tells the watch the phone's time zone (hours from UTC). */
    fun sendTimezoneTo4gDevice(deviceId: String, netCallback: CloudNetworkCallback<CloudReturnCode>?) {
        // getOffset at this instant includes daylight saving; for example 19,800,000 ms /
        // 3,600,000 = 5.5, and the float keeps such half hours.
        val hours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000f
        api.sendTimezoneTo4gDevice(Upload4GTimezoneRequest(deviceId, hours)).run(plain(netCallback))
    }

    /** Hands a command to the cloud for the watch (the command bytes name the watch). */
    fun sendCmdTo4gDevice(imei: String, model: String, binary: ByteArray, netCallback: CloudNetworkCallback<ReturnCode>?) {
        val command = CloudSendCmdBinary(model, binary, netCallback)
        // A command equal to one already waiting is dropped, and its callback is never called.
        if (commands.contains(command)) return
        commands.add(command)
        // While another command is in flight the new one only waits; the in-flight command's
        // callback calls sendNext, which picks the commands up in order.
        if (!sending) sendNext()
    }

    private fun sendNext() {
        // peek leaves the command in the list; it is removed only on success, or on a failure once
        // hasTryAgain is already set.
        val command = commands.peek()
        if (command == null) {
            // Clearing the flag lets the next sendCmdTo4gDevice start a new chain.
            sending = false
            return
        }
        sending = true
        // The command bytes go as a raw octet-stream body; the model travels as a separate
        // argument.
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), command.binary)
        api.sendCmdTo4gDevice(command.deviceModel, body).run(object : CallbackWrapper<CloudReturnCode>() {
            override fun onSuccess(data: CloudReturnCode) {
                // Removed before the callback runs, so a callback that sends the same command
                // again gets it queued rather than dropped.
                commands.remove(command)
                command.netCallback?.onSuccess(ReturnCode(data.returnCode))
                sendNext()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // Trace with A and B waiting: if A's hasTryAgain is not yet set, the failure only
                // sets it and sendNext resends A; once it is set, A is removed, its caller gets
                // onFail and B is sent.
                if (!command.hasTryAgain) {
                    command.hasTryAgain = true
                } else {
                    commands.remove(command)
                    command.netCallback?.onFail(throwable)
                }
                sendNext()
            }
        })
    }

    /** Hands a command for the watch to the cloud service itself. */
    fun uploadCmdTo4gService(imei: String, binary: ByteArray, netCallback: CloudNetworkCallback<ReturnCode>?) {
        // Goes out at once: no queue, no duplicate check and no retry, unlike sendCmdTo4gDevice.
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), binary)
        api.uploadCmdToService(body).run(object : CallbackWrapper<CloudReturnCode>() {
            override fun onSuccess(data: CloudReturnCode) {
                netCallback?.onSuccess(ReturnCode(data.returnCode))
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                netCallback?.onFail(throwable)
            }
        })
    }
}

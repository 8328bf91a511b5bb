/*
 * Makes the 4G cloud's and the partner's requests through one lazily created singleton. A single
 * Retrofit on NetFactory.BASE_URL, with a 15-second connect timeout, a 30-second read timeout,
 * Gson conversion and RxJava2 adapters, yields the public api service and the private partner
 * service. Each request method hands its Observable to the private run extension, which does the
 * network work on the io scheduler and delivers on the Android main thread. Callbacks are
 * optional: plain forwards answers unchanged, getLastDeviceGps checks and stores the position
 * first, and the find and partner requests use their own callback classes.
 */
package com.pelmenex.sport_module.net

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.EcgThreeAiReportReq
import com.pelmenex.data_link.network.EcgThreeDataweAiReportCode
import com.pelmenex.data_link.network.EcgThreeDataweCode
import com.pelmenex.data_link.network.Realtime4gLastGpsCode
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.api.Cloud4gApiService
import com.pelmenex.sport_module.net.api.OtherCompanyApiService
import com.pelmenex.sport_module.net.response.FindGpsBack
import com.pelmenex.sport_module.net.response.LastGpsGetBack
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianLoginCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianMedicineListCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianUserIdCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWuQiListCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The 4G cloud's sport requests (a watch's last position, find-the-watch, multi-lead ECG reports)
 * and the medicine partner's reports. The partner's host is not named in the code, so its requests
 * go to the 4G cloud's address as well.
 */
class Cloud4gSportClient private constructor() {

    companion object {
        /**
         * by lazy is synchronized by default, so the first get() from any thread builds the one
         * client and its Retrofit.
         */
        private val instance by lazy { Cloud4gSportClient() }

        fun get(): Cloud4gSportClient = instance
    }

    private val retrofit = Retrofit.Builder()
        .baseUrl(NetFactory.BASE_URL)
        .client(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    /**
     * Public so SportNetClient can reach the 4G cloud through get().api; partner stays private and
     * is used only by the getYunyilian methods.
     */
    val api: Cloud4gApiService = retrofit.create(Cloud4gApiService::class.java)
    private val partner = retrofit.create(OtherCompanyApiService::class.java)

    /**
     * Inside this class, calls such as api.x().run(callback) resolve to this subscribe, not
     * Kotlin's scope function run; no Disposable is kept here, so cancelling means disposing the
     * callback itself.
     */
    private fun <T> Observable<T>.run(callback: DisposableObserver<in T>) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
    }

    /**
     * With a null netCallback answers are dropped, though errors still pass through
     * CallbackWrapper's own onError first.
     */
    private fun <T : Any> plain(netCallback: CloudNetworkCallback<T>?) = object : CallbackWrapper<T>() {
        override fun onSuccess(data: T) {
            netCallback?.onSuccess(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            netCallback?.onFail(throwable)
        }
    }

    /** The watch's newest position is stored as a realtime location before the callback hears of it. */
    fun getLastDeviceGps(deviceId: String, netCallback: CloudNetworkCallback<LastGpsGetBack>?) {
        api.getRealtime4GLastGps(deviceId).run(object : CallbackWrapper<Realtime4gLastGpsCode>() {
            override fun onSuccess(data: Realtime4gLastGpsCode) {
                val gps = data.data
                // An HTTP success can still fail here: returnCode 3 reaches onFail as "no position
                // (3)", and so does code 0 with null data.
                if (data.returnCode != 0 || gps == null) {
                    netCallback?.onFail(Throwable("no position (${data.returnCode})"))
                    return
                }
                // The position is saved before record_time is parsed, so it is kept whatever the
                // parse does.
                TbRealtimeLocationUtil().saveOneLocationToTb(gps)
                val time = DateUtil.parse(gps.record_time, DateUtil.DateFormater.yyyyMMdd_HHmmss)
                // record_time goes out twice, as DateUtil's unixTimestamp and as the received
                // text; returnCode is always 0 at this point.
                netCallback?.onSuccess(LastGpsGetBack(deviceId, time.unixTimestamp, gps.record_time, data.returnCode))
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                netCallback?.onFail(throwable)
            }
        })
    }

    /** Asks the watch, through the cloud, to show itself and report where it is. */
    fun sendFindGpsCmd(deviceId: String, model: String, netCallback: CloudNetworkCallback<FindGpsBack>?) {
        // model goes to sendDeviceCmd, while deviceId is not part of the request at all; only
        // FindGpsCallback gets it.
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), ProtoBufSendBluetoothCmdImpl.getInstance().findDevice())
        api.sendDeviceCmd(model, body).run(FindGpsCallback(netCallback, deviceId))
    }

    fun getDataWeReport(token: String, kdCode: String, netCallback: CloudNetworkCallback<EcgThreeDataweCode>?) {
        api.getEcgDataWeReport(token, kdCode).run(plain(netCallback))
    }

    fun getDataWeParseReport(report: String, netCallback: CloudNetworkCallback<EcgThreeDataweAiReportCode>?) {
        api.aiEcgReportFromDataWe(EcgThreeAiReportReq(report)).run(plain(netCallback))
    }

    /** The partner issues no credentials to this app, so the token request carries none. */
    fun getYunyilianToken(netCallback: CloudNetworkCallback<YunyilianLoginCode>?) {
        // client_credentials is the OAuth 2 grant type for a client acting on its own behalf; the
        // answer goes to YunyilianLoginCallback.
        partner.getYunyilianToken("", "", "client_credentials").run(YunyilianLoginCallback(netCallback))
    }

    fun getYunyilianUserId(token: String, imei: String, netCallback: CloudNetworkCallback<YunyilianUserIdCode>?) {
        partner.getYunyilianUserId(token, imei).run(YunyilianUserIdCallback(netCallback))
    }

    fun getYunyilianMedicineList(token: String, userId: String, page: Int, size: Int,
                                 netCallback: CloudNetworkCallback<YunyilianMedicineListCode>?) {
        // size is sent as text while page stays an Int, as the partner service's parameters take
        // them; getYunyilianWuQiList pages the same way.
        partner.getYunyilianMedicineList(token, userId, page, size.toString()).run(YunyilianMedicineListCallback(netCallback))
    }

    fun getYunyilianWuQiList(token: String, userId: String, page: Int, size: Int,
                             netCallback: CloudNetworkCallback<YunyilianWuQiListCode>?) {
        partner.getYunyilianWuQiList(token, userId, page, size.toString()).run(YunyilianWuQiListCallback(netCallback))
    }
}

/*
 * Declares the cloud endpoints for cellular devices as a Retrofit interface whose methods each
 * return an RxJava Observable. The request is only sent when a subscriber attaches. Paths are
 * relative and resolve against the base URL of the Retrofit instance that builds this interface.
 * Most downloads take a device_id plus a record_date day. The companion constants let
 * downloadOneTypeData reach many history types through one method with that same query pair.
 */
package com.pelmenex.device_module.common.network.api

import com.pelmenex.data_link.network.CloudDeviceInfoCode
import com.pelmenex.data_link.network.CloudNoticeCode
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.data_link.network.DeviceOnlineCode
import com.pelmenex.data_link.network.Realtime4gLastGpsCode
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.device_module.common.network.data.req.Upload4GTimezoneRequest
import com.pelmenex.device_module.common.network.data.req.UploadGeofenceRequest
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBaseCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBatteryCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gLongtimeEcgCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gRealtimeCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gThreeEcgCode
import com.pelmenex.device_module.common.network.data.resp.MattressDataCode
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.device_module.device_setting.apn.bean.ApnSettingResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CloudService4gApi {
    @GET("device/info")
    fun get4gDeviceInfo(@Query("device_id") device_id: String): Observable<CloudDeviceInfoCode>

    @GET("pb/realtime/download")
    fun downloadRealtimeData(@Query("device_id") device_id: String,  @Query("record_date") record_date: String): Observable<Cloud4gRealtimeCode>

    @GET
    fun downloadOneTypeData(@Url url: String, @Query("device_id") device_id: String,  @Query("record_date") record_date: String): Observable<Cloud4gBaseCode>

    @GET("pb/device_status/download")
    fun downloadBatteryData(@Query("device_id") device_id: String,  @Query("record_date") record_date: String): Observable<Cloud4gBatteryCode>

    /**
     * Unlike the per-day downloads, this takes a start_time query instead of record_date.
     */
    @GET("device/alarm/download")
    fun getNetDeviceNoticeList(@Query("device_id") deviceId: String,  @Query("start_time") start_time: String): Observable<CloudNoticeCode>

    @GET("long_ecg/download")
    fun getLongTimeEcg(@Query("device_id") device_id: String,  @Query("record_date") record_date: String): Observable<Cloud4gLongtimeEcgCode>

    /**
     * This hits the v2 path of the long ECG download. It differs from getLongTimeEcg only in that
     * path and in being parsed as Cloud4gThreeEcgCode.
     */
    @GET("long_ecg/download/v2")
    fun getThreeEcg(@Query("device_id") device_id: String,  @Query("record_date") record_date: String): Observable<Cloud4gThreeEcgCode>

    @POST("device/4g/geofence/upload")
    fun updateGeofence(@Body request: UploadGeofenceRequest): Observable<ReturnUpCode>

    /**
     * device_model travels in the query string while the command bytes go in the raw body, whose
     * media type is set by whoever builds the RequestBody. The deviceModel and binary fields of
     * CloudSendCmdBinary line up with these two parts.
     */
    @POST("pb/command/send")
    fun sendCmdTo4gDevice(@Query("device_model") device_model: String, @Body requestBody: RequestBody): Observable<CloudReturnCode>

    /**
     * The body is a caller-built RequestBody, so this interface fixes no content type for it.
     */
    @POST("oldmancmd/upload")
    fun uploadCmdToService(@Body requestBody: RequestBody): Observable<CloudReturnCode>

    @POST("device/device_time/upload")
    fun sendTimezoneTo4gDevice(@Body request: Upload4GTimezoneRequest): Observable<CloudReturnCode>

    /**
     * Unlike get4gDeviceInfo, this iot path needs device_model as well as device_id.
     */
    @GET("iot/device/info")
    fun getDeviceOnline(@Query("device_id") deviceId: String,  @Query("device_model") device_model: String): Observable<DeviceOnlineCode>

    @GET("pb/gnss/latest")
    fun getRealtime4GLastGps(@Query("device_id") deviceId: String): Observable<Realtime4gLastGpsCode>

    /**
     * This is keyed by the sn query rather than device_id, with one record_date day.
     */
    @GET("matress/bodysign/download")
    fun getJsonMattress(@Query("sn") sn: String, @Query("record_date") record_date: String): Observable<MattressDataCode>

    /**
     * The KDoc placed after the annotation still documents this method. The query spans start_date
     * to end_date instead of a single day.
     */
    @GET("yyl_report_pelmenex/download/range")
    /** 云医联报告列表 */
    fun getYunyilianReport(@Query("device_id") device_id: String, @Query("start_date") start_date: String, @Query("end_date") end_date: String): Observable<YylReportRangeCode>

    /**
     * This takes no device or date, so the reply does not depend on any device.
     */
    @GET("device/apnsetting/download")
    fun downloadApnSetting(): Observable<ApnSettingResponse>

    companion object {
        const val oneDay_61_Url = "pb/history_health/download" //一天61数据

        const val oneDay_62_Url = "pb/history_gnss/download" //一天62数据

        const val oneDay_64_Url = "pb/history_ecg/download" //一天64数据

        const val oneDay_66_Url = "pb/history_rri/download" //一天66数据

        const val oneDay_spo2_Url = "pb/history_spo2/download" //血氧分钟数据

        const val oneDay_third_bp_Url = "pb/thirdparty_bp/download" //三方血压数据

        const val oneDay_third_weight_Url = "pb/thirdparty_scale/download" //三方体重数据

        const val oneDay_third_spo2_Url = "pb/thirdparty_spo2/download" //三方血氧数据

        const val oneDay_third_temperature_url = "pb/thirdparty_temperature/download" //三方体温数据

        const val oneDay_third_sugar_url = "pb/thirdparty_glu/download" //三方血糖数据

        const val oneDay_third_ketones_url = "pb/thirdparty_bloodketones/download" //三方血酮数据

        const val oneDay_third_uric_acid_url = "pb/thirdparty_uricacid/download" //三方血尿酸数据

        const val oneDay_third_mattress_c200_url = "pb/thirdparty2_matress/download" //三方2代睡眠带数据

        // This realtime GNSS path is separate from oneDay_62_Url's history_gnss path, though it
        // takes the same device_id and record_date query pair.
        const val oneDay_gps_Url = "pb/realtime/gnss/download" //一天实时GPS数据

    }

}

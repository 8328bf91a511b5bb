/*
 * Declares the Retrofit endpoints of a device cloud service. They cover GPS track download, the
 * latest GPS position, sending device commands, binding a driver phone, and multi-lead ECG data
 * download, cloud analysis and report retrieval. Each method returns an RxJava Observable built by
 * Retrofit, so no request is sent until something subscribes to it. The methods share no state.
 * Paths are resolved against the base URL of whichever Retrofit instance creates this interface.
 */
package com.pelmenex.sport_module.net.api;

import com.pelmenex.data_link.network.CloudReturnCode;
import com.pelmenex.data_link.network.DeviceOneDayReq;
import com.pelmenex.data_link.network.DriverDeviceReq;
import com.pelmenex.data_link.network.EcgThreeAiReportReq;
import com.pelmenex.data_link.network.EcgThreeDataweAiReportCode;
import com.pelmenex.data_link.network.EcgThreeDataweCode;
import com.pelmenex.data_link.network.EcgThreeSubmitCode;
import com.pelmenex.data_link.network.Realtime4gLastGpsCode;
import com.pelmenex.data_link.network.ReturnDiDiCode;
import com.pelmenex.data_link.sport_data.EcgThreeDataCode;
import com.pelmenex.data_link.sport_data.EcgThreeDayCode;
import com.pelmenex.data_link.sport_data.ReturnUpCode;
import com.pelmenex.sport_module.net.response.Realtime4gGpsCode;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path here except the driver bind one has no leading slash, so Retrofit appends it to the
 * base URL's own path. Query values are URL-encoded, and a null argument drops that query
 * parameter from the request.
 */
public interface Cloud4gApiService {


    /**
     * 获取设备实时GPS数据
     * @param device_id
     * @param date
     * @return
     */
    @GET("pb/realtime/gnss/download")
    Observable<Realtime4gGpsCode> getRealtime4GGps(@Query("device_id") String device_id, @Query("record_date") String date);


    /**
     * 获取设备实时最后一个GPS数据的位置
     * @param device_id
     * @return
     */
    @GET("pb/gnss/latest")
    Observable<Realtime4gLastGpsCode> getRealtime4GLastGps(@Query("device_id") String device_id);

    /**
     * 发送命令给设备
     *
     * @param device_model
     * @param body
     * @return
     */
    @POST("pb/command/send")
    Observable<CloudReturnCode> sendDeviceCmd(@Query("device_model") String device_model,
                                               @Body RequestBody body);




    /**
     * The leading slash makes Retrofit resolve this path against the host root and discard any
     * path segment of the base URL, unlike the other endpoints in this interface. timeStamp is a
     * long sent as its decimal string. sign is a plain query parameter sent next to the
     * DriverDeviceReq body, which is serialized by the converter registered on the Retrofit
     * instance.
     */
    @POST("/api/driver/bind/sync")
    Observable<ReturnDiDiCode> bindDriverPhone(
            @Query("providerId") String originalId_ecgDeviceModel,
            @Query("timeStamp") long timeStamp,
            @Query("sign") String sign,
            @Body DriverDeviceReq body);





    /**************三导联接口部分***************/
    /**
     * 新三导联心电检测结果
     * @param device_id
     * @param date
     * @return
     */
    @GET("pb/history_multi_leads_ecg/date/download")
    Observable<EcgThreeDayCode> getEcgThreeOneDayTime(@Query("device_id") String device_id, @Query("record_date") String date);

    /**
     * 新三导联心电数据
     * @param device_id
     * @param start_timestamp
     * @param end_timestamp
     * @return
     */
    @GET("pb/history_multi_leads_ecg/download/range")
    Observable<EcgThreeDataCode> getThreeEcgDataList(@Query("device_id") String device_id, @Query("start_time") String start_timestamp, @Query("end_time") String end_timestamp);

    /**
     * 提交云端分析
     * @param body
     * @return
     */
    @POST("long_ecg/analyze/submit")
    Observable<ReturnUpCode> submitEcgThreeData(
            @Body DeviceOneDayReq body
    );


    /**
     * 获取云端EcgThree心电检测结果
     * @param device_id
     * @param date
     * @return
     */
    @GET("long_ecg/analyze/result")
    Observable<EcgThreeSubmitCode> getEcgThreeKdReport(@Query("device_id") String device_id, @Query("record_date") String date);

    /**
     * 请求远程服务器开始处理长心电数据
     * @param device_id
     * @param ecg_time
     * @return
     */
    @POST("long_ecg/analyze")
    Observable<ReturnUpCode> beginGetEcgLongAnalyze(@Query("device_id") String device_id, @Query("ecg_time") String ecg_time);



    /**
     * 获取DataWe心电报告
     * @param token
     * @param kdCode
     * @return
     */
    @GET("ecgConsole/sheet/s/report.htm")
    Observable<EcgThreeDataweCode> getEcgDataWeReport(@Query("token") String token, @Query("kdCode") String kdCode);


    /**
     * 云端心电数据AI报告生成
     *
     * @param body
     * @return
     */
    @POST("ai-nexus/explain")
    Observable<EcgThreeDataweAiReportCode> aiEcgReportFromDataWe(
            @Body EcgThreeAiReportReq body
    );
}

/*
 * Declares the device service's HTTP calls for Retrofit: every method returns Call<ResponseBody>,
 * so nothing is parsed here, and the caller runs the call and reads the raw body. Parameters of
 * type Object are written as JSON by the Gson converter according to their runtime class, @Query
 * values become URL parameters and @Part values multipart form fields.
 */
package com.pelmenex.device_module.common.network.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The device service's endpoints (NetFactory's base URL). Answers come back as raw JSON and are
 * parsed into the type that the caller's MyCallback names.
 */
public interface DeviceNetApi {
    @POST("device/firmware/check")
    Call<ResponseBody> checkFirmwareUpdate(@Body Object update);

    @POST("device/ctp/check")
    Call<ResponseBody> checkCtpUpdate(@Body Object update);

    @POST("device/firmware/upgrade/upload")
    Call<ResponseBody> uploadUpgradeRepo(@Body Object upgrade);

    /**
     * uid is sent as a query parameter, not in a body.
     */
    @GET("device/firmware/upgrade/download")
    Call<ResponseBody> downLoadUpgradeRepo(@Query("uid") long uid);

    @POST("device/bind")
    Call<ResponseBody> bind4gDeviceToUid(@Body Object req);

    @POST("device/unbind")
    Call<ResponseBody> unbind4gDeviceToUid(@Body Object req);

    @POST("device/push/unbind")
    Call<ResponseBody> unbind4gDeviceToBaiduPush(@Query("uid") long uid);

    @GET("device/4g/user_info/download")
    Call<ResponseBody> get4gDeviceUserInfo(@Query("device_id") String deviceId);

    @POST("device/4g/user_info/upload")
    Call<ResponseBody> upload4gDeviceUserInfo(@Body Object req);

    @POST("device/4g/driver_phone/upload")
    Call<ResponseBody> uploadDiDiDiverPhone(@Body Object req);

    @POST("device/4g/setting/upload")
    Call<ResponseBody> upload4gDeviceRef(@Body Object remote);

    @POST("device/setting/upload")
    Call<ResponseBody> uploadDeviceRef(@Body Object remote);

    @GET("device/4g/setting/download")
    Call<ResponseBody> download4gDeviceRef(@Query("device_id") String deviceId, @Query("model") String model);

    @POST("device/step_feedback/upload")
    Call<ResponseBody> uploadStepFeedback(@Body Object feedback);

    /**
     * Takes a ready RequestBody, so its bytes and content type go out as built, without the Gson
     * converter.
     */
    @POST("device/sn/upload")
    Call<ResponseBody> uploadSnCode(@Body RequestBody json);

    @GET("device/model_setting/download")
    Call<ResponseBody> getModelSetting(@Query("model") String model);

    /**
     * model and version both go as query parameters; Retrofit leaves a null value out of the URL.
     */
    @GET("dial/preview/list")
    Call<ResponseBody> getDialPreviewList(@Query("model") String model, @Query("version") String version);

    @POST("dial/install/upload")
    Call<ResponseBody> uploadDialInstall(@Body Object send);

    @POST("dial/install/china/upload")
    Call<ResponseBody> uploadChinaDialInstall(@Body Object send);

    @GET("device/health_config/download")
    Call<ResponseBody> getDeviceConfigOversea(@Query("country") String country, @Query("model") String model);

    @POST("mental_health/upload")
    Call<ResponseBody> uploadMentalHealthData(@Body Object record);

    @GET("mental_health/download")
    Call<ResponseBody> downloadMentalHealthData(@Query("uid") long uid, @Query("start_date") String startDate,
                                                @Query("end_date") String endDate);

    @Multipart
    @POST("bp/measure_file/upload")
    Call<ResponseBody> bpMeasureFile(@Part("uid") RequestBody uid, @Part("start_time") RequestBody start,
                                     @Part("end_time") RequestBody end, @Part("info") RequestBody info,
                                     @Part MultipartBody.Part file);

    /**
     * Same form as bpMeasureFile, posted to a separate test path.
     */
    @Multipart
    @POST("bp/measure_file_test/upload")
    Call<ResponseBody> bpMeasureFileTest(@Part("uid") RequestBody uid, @Part("start_time") RequestBody start,
                                         @Part("end_time") RequestBody end, @Part("info") RequestBody info,
                                         @Part MultipartBody.Part file);

    @Multipart
    @POST("device/log/upload")
    Call<ResponseBody> uploadBleLogFile(@Part("log_time") RequestBody logTime, @Part("file_name") RequestBody fileName,
                                        @Part MultipartBody.Part file);

    @GET
    Call<ResponseBody> get(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}

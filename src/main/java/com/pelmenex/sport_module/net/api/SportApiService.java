/*
 * Declares the sport server's HTTP calls as a Retrofit interface. Each method only describes a
 * request; Retrofit builds the Call, which sends nothing until the caller runs execute or enqueue.
 * Paths without a leading slash resolve against the base URL of the Retrofit instance that creates
 * this service. @Query arguments become the query string, and @Body objects are written by that
 * instance's converter. Calls typed ResponseBody hand back the raw answer, which the caller must
 * read and close; the others are parsed into the named response classes, two of which are declared
 * here as RetCode plus a data list.
 */
package com.pelmenex.sport_module.net.api;

import com.pelmenex.data_link.bloodoxygen.G4Xo2DayData;
import com.pelmenex.data_link.heart.CheckDataType;

import com.pelmenex.sport_module.gps.data.G4LocationDown;

import com.pelmenex.data_link.BaseNetUrl;
import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.data_link.apg.ApgRawDataRequest;
import com.pelmenex.data_link.apg.ApgResponse;
import com.pelmenex.data_link.fatigue.FatigueNet;

import java.util.List;
import com.pelmenex.sport_module.net.response.AdActivityCode;
import com.pelmenex.sport_module.net.response.Weather24h0verseasRsp;
import com.pelmenex.lib_common.network.EcgCountWeiChatPurchaseReq;
import com.pelmenex.sport_module.pojo.WeatherLocation;
import com.pelmenex.sport_module.ui.ecg.bean.EcgCountRequest;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureCalendarResp;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureResp;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureUpload;
import com.pelmenex.sport_module.ui.ecg.shop.EcgCountOrderCode;
import com.pelmenex.sport_module.ui.ecg.shop.OnePriceCode;
import com.pelmenex.sport_module.ui.ecg.shop.WxOrderStatusCode;
import com.pelmenex.sport_module.ui.ecg.shop.WxPrepayCode;

import com.pelmenex.data_link.sport_data.ReturnUpCode;
import com.pelmenex.device_module.common.network.data.req.EcgCountOrderReq;
import com.pelmenex.device_module.common.network.data.req.EcgCountWeiChatOrderReq;
import com.pelmenex.device_module.common.network.data.req.UploadGeofenceRequest;
import com.pelmenex.device_module.common.network.data.resp.DownGeofenceCode;
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode;

import com.google.gson.JsonObject;
import com.pelmenex.data_link.ecg.EcgUploadNet;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The sport server's endpoints the data tab calls (weather, place, ads, geofence, RRI files, ECG analysis counts), on G5Client's Retrofit.
 */
public interface SportApiService {

    /**
     * Every argument becomes a query pair. Retrofit leaves out a pair whose String argument is
     * null, while the long and int ones, being primitives, are always sent.
     */
    @GET("weather/24h")
    Call<Weather24h0verseasRsp> getWeather24h(@Query("uid") long uid, @Query("lat") String lat,
                                              @Query("lng") String lng, @Query("city") String city,
                                              @Query("sign") String sign, @Query("time") String time,
                                              @Query("app") String app, @Query("country") String country,
                                              @Query("app_type") int appType, @Query("model") int model);

    /**
     * The answer carries lat, lng, country and city, the same values this interface's 24-hour
     * weather call takes as query fields.
     */
    @GET("weather/city")
    Call<WeatherLocation> getCity(@Query("ip") String ip, @Query("lat") String lat, @Query("lng") String lng);

    /**
     * The caller builds the whole request body, content type included, and reads the raw answer
     * itself.
     */
    @POST("weather/now")
    Call<ResponseBody> getWeather(@Body RequestBody body);

    @GET("ad/list")
    Call<AdActivityCode> getAdList(@Query("sn") String sn, @Query("country") String country);

    /**
     * The ad id travels in the query string, so this POST sends an empty body.
     */
    @POST("ad/click/upload")
    Call<RetCode> uploadAdClick(@Query("ad_id") int adId);

    @POST("device/4g/geofence/upload")
    Call<ReturnUpCode> updateGeofence(@Body UploadGeofenceRequest request);

    @GET("device/4g/geofence/download")
    Call<DownGeofenceCode> downloadGeofence(@Query("device_id") String deviceId);

    @Multipart
    @POST("rri/upload")
    Call<UpSDFileCode> uploadRriData(@Query("uid") long uid, @Query("record_date") String date,
                                     @Query("data_from") String dataFrom, @Part MultipartBody.Part file);

    @GET
    Call<ResponseBody> download(@Url String url);

    @GET("commodity/price")
    Call<OnePriceCode> getOneCommodityPrice(@Query("commodity_id") int commodityId);

    @POST("order/ecg/create")
    Call<EcgCountOrderCode> createBuyEcgOrder(@Body EcgCountOrderReq req);

    @POST("order/wechat/create")
    Call<WxPrepayCode> createWeiChatPayOrder(@Body EcgCountWeiChatOrderReq req);

    /**
     * The path comes from a BaseNetUrl constant, which must be a compile-time constant to appear
     * in an annotation. If it holds an absolute URL, it overrides the base URL.
     */
    @POST(BaseNetUrl.purchaseWeiUrl)
    Call<ReturnUpCode> purchaseWeiChatPayOrder(@Body EcgCountWeiChatPurchaseReq req);

    @GET("order/wechat/status")
    Call<WxOrderStatusCode> searchWXOrderStatus(@Query("orderid") String orderId);

    /**
     * Device and ECG time go in the query string of a POST with an empty body. The caller parses
     * the raw answer.
     */
    @POST("long_ecg/analyze")
    Call<ResponseBody> beginGetEcgLongAnalyze(@Query("device_id") String deviceId, @Query("ecg_time") String ecgTime);

    @POST("ecg/count/update")
    Call<ResponseBody> updateEcgCount(@Body EcgCountRequest req);

    /**
     * The whole list is written as one request body.
     */
    @POST("ecg/upload")
    Call<JsonObject> uploadEcgSportData(@Body List<EcgUploadNet> beans);

    /**
     * The day is sent as three separate strings, year, month and day, not as one date.
     */
    @GET("ecg/download")
    Call<JsonObject> downLoadEcgData(@Query("uid") long uid, @Query("year") String year, @Query("month") String month, @Query("day") String day);

    @GET("long_ecg/result")
    Call<JsonObject> getEcgLongAiResult(@Query("data_from") String dataFrom, @Query("analyze_id") String analyzeId);

    /**
     * JsonObject answers leave every field lookup to the caller.
     */
    @GET("ecg/count")
    Call<JsonObject> getEcgAiContents(@Query("uid") long uid);

    @POST("ecg/ai/analyze")
    Call<JsonObject> aiEcgAnalyze(@Body JsonObject ecg);
    @POST("temperature/upload")
    Call<RetCode> uploadTemperature(@Body TemperatureUpload upload);

    @GET("temperature/download")
    Call<TemperatureResp> downloadTemperature(@Query("uid") long uid, @Query("record_date") String date);

    @GET("temperature/calendar")
    Call<TemperatureCalendarResp> temperatureCalendar(@Query("uid") long uid, @Query("from") String from, @Query("to") String to);

    /**
     * uid goes in the query string while the list of days forms the body.
     */
    @POST("stress/upload")
    Call<RetCode> sendStress(@Query("uid") long uid, @Body List<FatigueNet> days);

    /**
     * days and date together pick the span of stored stress days that is returned.
     */
    @GET("stress/download")
    Call<StressResp> getStressData(@Query("uid") long uid, @Query("days") int days, @Query("date") String date);

    /** Stress days of a user as the sport server keeps them. */
    class StressResp extends RetCode {
        /**
         * Stays null when the answer sets nothing here.
         */
        public List<FatigueNet> data;
    }

    @POST("apg/raw/upload")
    Call<RetCode> uploadApgRawData(@Body ApgRawDataRequest request);

    @GET("apg/download")
    Call<ApgResponse> downloadApgData(@Query("uid") long uid, @Query("start_date") String startDate, @Query("end_date") String endDate);

    /** The last positions the 4G watches of a user reported, one per wearer. */
    @GET("g4/location/list")
    Call<G4LocationDown> downloadG4Location(@Query("uid") long uid);

    /** The days (start..end, yyyy-MM-dd) on which the user's data of a type ("boxy") was measured. */
    @GET("timepoint/status/download")
    Call<TimePointStatusResp> downTimePointstatus(@Query("uid") long uid, @Query("type") String type,
                                                  @Query("start_date") String start, @Query("end_date") String end);

    /**
     * Classes nested in an interface are implicitly public and static, so this one, like
     * StressResp, is built without any outer instance.
     */
    class TimePointStatusResp extends RetCode {
        public List<CheckDataType> data;
    }

    /** A 4G watch wearer's blood oxygen records of one day. */
    @GET("g4/xo2/day/download")
    Call<G4Xo2DayData> downXo2DayDataDetail(@Query("uid") long uid, @Query("record_date") String date,
                                            @Query("wearerId") int wearerId, @Query("data_from") String dataFrom);
}

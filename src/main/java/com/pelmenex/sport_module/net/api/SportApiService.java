package com.pelmenex.sport_module.net.api;

import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.sport_module.net.response.AdActivityCode;
import com.pelmenex.sport_module.net.response.Weather24h0verseasRsp;
import com.pelmenex.sport_module.pojo.WeatherLocation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The sport server's endpoints the data tab calls (weather, place, ads), on G5Client's Retrofit.
 */
public interface SportApiService {

    @GET("weather/24h")
    Call<Weather24h0verseasRsp> getWeather24h(@Query("uid") long uid, @Query("lat") String lat,
                                              @Query("lng") String lng, @Query("city") String city,
                                              @Query("sign") String sign, @Query("time") String time,
                                              @Query("app") String app, @Query("country") String country,
                                              @Query("app_type") int appType, @Query("model") int model);

    @GET("weather/city")
    Call<WeatherLocation> getCity(@Query("ip") String ip, @Query("lat") String lat, @Query("lng") String lng);

    @POST("weather/now")
    Call<ResponseBody> getWeather(@Body RequestBody body);

    @GET("ad/list")
    Call<AdActivityCode> getAdList(@Query("sn") String sn, @Query("country") String country);

    @POST("ad/click/upload")
    Call<RetCode> uploadAdClick(@Query("ad_id") int adId);
}

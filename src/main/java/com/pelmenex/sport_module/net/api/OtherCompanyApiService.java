/*
 * Declares Retrofit endpoints of an outside report service. They cover a client-credential token
 * request, a lookup from a device IMEI to a userId, and paged lists and detail fetches of several
 * report kinds. Most calls take a token string as a "token" header, and the list calls also take a
 * userId. A caller therefore needs a token, and usually the userId for a device, before paging
 * through reports. Each method returns an RxJava Observable that sends nothing until it is
 * subscribed to.
 */
package com.pelmenex.sport_module.net.api;

import com.pelmenex.sport_module.net.response.yunlilian.YunyilianLoginCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianMedicineListCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiDetailCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiListCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianUserIdCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZDetailCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZListCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWuQiDetailCode;
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWuQiListCode;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query and header values pass through Retrofit's string conversion, so an int page and a String
 * size reach the server in the same form. A null argument leaves that parameter or header out of
 * the request.
 */
public interface OtherCompanyApiService {


    @POST("api-uaa/oauth/token")
    @FormUrlEncoded
    Observable<YunyilianLoginCode> getYunyilianToken(@Field("client_id") String appId,
                                                     @Field("client_secret") String appSecret,
                                                     @Field("grant_type") String type
                                                                       );

    /**
     * 获取报告详情
     * @param token
     * @param userId
     * @param id
     * @param type
     * @return
     */
    @GET("open-api/report/api/getReportById")
    Observable<YunyilianWZDetailCode> getYunyilianWZDetails(@Header("token") String token,
                                                            @Query("userId") String userId,
                                                            @Query("id") int id,
                                                            @Query("type") String type
    );



    /**
     * 获取体质报告详情
     * @param token
     * @param batchNo
     * @return
     */
    @GET("open-api/report/api/getTzReportDetail")
    Observable<YunyilianTiZhiDetailCode> getYunyilianTiZhiDetails(@Header("token") String token,
                            @Query("batchNo") String batchNo

    );


    /**
     * Takes the same token, userId, page and size as the tz list and api-report/list calls,
     * differing only in path and response type.
     */
    @GET("api-report/wq/list")
    Observable<YunyilianWuQiListCode> getYunyilianWuQiList(@Header("token") String token,
                                           @Query("userId") String userId,
                                           @Query("page") int page,
                                           @Query("size") String size
    );




    /**
     * Uses the api-report path family, so its paging names are page and size rather than the
     * pageNum and pageSize of findReportDetailPageList.
     */
    @GET("api-report/tz/list")
    Observable<YunyilianTiZhiListCode> getYunyilianTiZhiList(@Header("token") String token,
                                               @Query("userId") String userId,
                                               @Query("page") int page,
                                               @Query("size") String size
    );


    /**
     * Paging here uses pageNum and pageSize, and both are ints.
     */
    @GET("open-api/report/api/findReportDetailPageList")
    Observable<YunyilianWZListCode> getYunyilianWZList(@Header("token") String token,
                 @Query("userId") String userId,
                 @Query("pageNum") int pageNum,
                 @Query("pageSize") int pageSize
    );


    /**
     * 获取报告详情，无需token
     * @param id
     * @return
     */
    @GET("applets/wqReport/getWqReportDetail/noAuth")
    Observable<YunyilianWuQiDetailCode> getYunyilianWuQiDetails(
                                                            @Query("id") String id
    );


    /**
     * Sits directly under api-report rather than under a sub-path such as wq or tz, yet takes the
     * same token, userId, page and size.
     */
    @GET("api-report/list")
    Observable<YunyilianMedicineListCode> getYunyilianMedicineList(@Header("token") String token,
                                           @Query("userId") String userId,
                                           @Query("page") int page,
                                           @Query("size") String size
    );




    /**
     * 通过设备code获取userId,此userId接口返回对应的本公司设备数据
     * @param imei
     * @return
     */
    @GET("open-api/deviceBind/api/getBindImei")
    Observable<YunyilianUserIdCode> getYunyilianUserId(@Header("token") String token,
                                                         @Query("imei") String imei
    );

}

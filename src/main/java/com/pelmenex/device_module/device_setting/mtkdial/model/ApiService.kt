package com.pelmenex.device_module.device_setting.mtkdial.model

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The dial service: MTK watch faces for a model and firmware version, and their files. */
interface ApiService {
    @GET("dial/mtk/list")
    fun getDialData(@Query("model") model: String, @Query("version") version: String?): Observable<DialListResult<List<Data>>>

    @Streaming
    @GET
    fun getJsonData(@Url url: String): Observable<ResponseBody>

    @GET
    fun getJsonDataByStream(@Url url: String): Observable<DialJsonBean>
}

/*
 * Retrofit declarations for the new dial screens. Each list call returns an Observable of a
 * DialListResult wrapping its list, and the last call fetches a face's JSON from a full URL.
 */
package com.pelmenex.device_module.device_setting.newdial.model.net

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DialListResult
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.DataAiBg
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The dial service: the store's faces, AI faces and their backgrounds for a model and firmware version. */
interface DialAPIService {
    /**
     * The path is resolved against the Retrofit instance's base URL. Retrofit leaves out a query
     * parameter whose value is null, so a null version sends only model and country.
     */
    @GET("dial/custom/list")
    fun getCustomListV2(
        @Query("model") model: String,
        @Query("version") version: String?,
        @Query("country") country: String
    ): Observable<DialListResult<List<DataCustom>>>

    /**
     * Takes the same model and version parameters as the custom list, but has no country
     * parameter.
     */
    @GET("dial/ai/list")
    fun getAiList(@Query("model") model: String, @Query("version") version: String?): Observable<DialListResult<List<DataAi>>>

    /**
     * The reply's list holds DataAiBg sets, each carrying the URLs of several background pictures.
     */
    @GET("dial/ai_bg/list")
    fun getAiBgList(@Query("model") model: String, @Query("version") version: String?): Observable<DialListResult<List<DataAiBg>>>

    @GET
    fun getJsonDataByStream(@Url url: String): Observable<DialJsonBean>
}

/*
 * Serves AI watch faces for one connected device. Two server lists are fetched: AI dials and AI
 * backgrounds. Both requests are keyed by the device's DFU model string and software version. Dial
 * JSON files can be read straight from a URL or streamed to a local file. Each list can be cached
 * as JSON in the LitePal table TB_dial_cache, one row per device model and dialType (1 for AI
 * dials, 2 for AI backgrounds). Network methods return RxJava Observables, while the cache reads
 * and writes run synchronously on the calling thread.
 */
package com.pelmenex.device_module.device_setting.newdial.model.net

import com.blankj.utilcode.util.FileIOUtils
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.device_module.common.sql.TB_dial_cache
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.mtkdial.model.ApiService
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.DataAiBg
import com.pelmenex.lib_common.retrofit.RetrofitUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.litepal.crud.DataSupport

class DialAiApiModel(mDeviceInfo: FMdeviceInfo) {
    private val deviceInfo = mDeviceInfo

    /**
     * A nonzero retCode is emitted as null rather than as an error, so subscribers must handle
     * null. On success the items are sorted ascending by displayOrder.
     */
    fun getAiDialList(): Observable<List<DataAi>?> {
        val create = RetrofitUtils.createService(DialAPIService::class.java)
        val model = DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.model).toString()
        val swversion = deviceInfo.swversion
        return create.getAiList(model, swversion).map {
            if (it.retCode == 0) it.data.sortedBy { obj ->  obj.displayOrder }
            else null
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getAiDialList, a nonzero retCode yields an empty list, never null.
     */
    fun getAiDialBgList(): Observable<List<DataAiBg>> {
        val create = RetrofitUtils.createService(DialAPIService::class.java)
        val model = DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.model).toString()
        val swversion = deviceInfo.swversion
        return create.getAiBgList(model, swversion).map {
            if (it.retCode == 0) it.data
            else emptyList()
        }.subscribeOn(Schedulers.io())
    }

    fun getJsonAiInfo(url: String): Observable<DialJsonBean> {
        // observeOn only moves downstream operators to the io scheduler; the thread the request
        // starts on is whatever the caller subscribes with.
        return RetrofitUtils.createService(DialAPIService::class.java).getJsonDataByStream(url).observeOn(Schedulers.io())
    }


    fun downloadFileFromPath(jsonPath: String, url: String): Observable<String?> {
        val create = RetrofitUtils.createService(ApiService::class.java)
        // Streams the response body into jsonPath and emits that path. A failed write throws, so
        // it reaches subscribers as onError.
        return create.getJsonData(url).observeOn(Schedulers.io()).map {
            val writeFile = FileIOUtils.writeFileFromIS(jsonPath, it.byteStream())
            if (writeFile == true) jsonPath else throw IOException("Failed to write $jsonPath")
        }
    }

    /**
     * Returns the first cached AI-dial row for this model, or null if nothing was ever saved.
     */
    fun getAiListByDb(): TB_dial_cache? {
        return DataSupport.where("device_model=? and dialType=1", deviceInfo.model).findFirst(TB_dial_cache::class.java)
    }

    /**
     * Same lookup as getAiListByDb but for the background row, dialType 2.
     */
    fun getAiBgByDb(): TB_dial_cache? {
        return DataSupport.where("device_model=? and dialType=2", deviceInfo.model).findFirst(TB_dial_cache::class.java)
    }

    /**
     * Upsert: a missing row is created with model and type, while an existing row keeps those and
     * only gets new JSON and a timestamp in milliseconds as a string.
     */
    fun saveAiBg(dataAiBg: List<DataAiBg>) {
        val json = JsonUtils.toJson(dataAiBg)
        var load = DataSupport.where("device_model=? and dialType=2", deviceInfo.model).findFirst(TB_dial_cache::class.java)
        if (load == null) {
            load = TB_dial_cache()
            load.device_model = deviceInfo.model
            load.dial_json = json
            load.dialType = 2 //AI 类表盘
            load.uploadTime = System.currentTimeMillis().toString()
        } else {
            load.dial_json = json
            load.uploadTime = System.currentTimeMillis().toString()
        }
        // saveOrUpdate uses the same conditions as the lookup, so it updates the matching row or
        // inserts one if none exists.
        load.saveOrUpdate("device_model=? and dialType=2", deviceInfo.model)
    }

    /**
     * Same upsert as saveAiBg but for the AI-dial row, dialType 1.
     */
    fun saveAiList(dataAiList: List<DataAi>) {
        val json = JsonUtils.toJson(dataAiList)
        var load = DataSupport.where("device_model=? and dialType=1", deviceInfo.model).findFirst(TB_dial_cache::class.java)
        if (load == null) {
            load = TB_dial_cache()
            load.device_model = deviceInfo.model
            load.dial_json = json
            load.dialType = 1 //AI 类表盘
            load.uploadTime = System.currentTimeMillis().toString()
        } else {
            load.dial_json = json
            load.uploadTime = System.currentTimeMillis().toString()
        }
        load.saveOrUpdate("device_model=? and dialType=1", deviceInfo.model)
    }


}

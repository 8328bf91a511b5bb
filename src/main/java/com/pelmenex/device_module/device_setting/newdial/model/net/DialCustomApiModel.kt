/*
 * Handles store (custom) watch faces for one device. It fetches the list for the device's DFU
 * model, software version and country code. Each face's preview picture and config file are
 * downloaded into their own folder under the external root at dial/store/<dialId>. The list is
 * cached in TB_dial_cache with dialType 0. jsonParse2DataCustomList and downloadPictureAndJsonZip
 * both take a caller-owned tempList. The second one writes that tempList, not its input list, to
 * the cache once every download has finished.
 */
package com.pelmenex.device_module.device_setting.newdial.model.net

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.device_module.common.sql.TB_dial_cache
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSettingViewModel
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DialInfoCustomListMapper
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DialJsonToDataCustoms
import com.pelmenex.device_module.device_setting.mtkdial.model.ApiService
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.lib_common.retrofit.RetrofitUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.lib_common.toast.IvUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport
import java.io.File
import java.util.Locale

class DialCustomApiModel(mDeviceInfo: FMdeviceInfo) {
    /**
     * Mutable, so a reassignment changes the model and software version used by every later call.
     */
    var deviceInfo: FMdeviceInfo = mDeviceInfo

    /**
    * 获得返回后的模型
    */
    fun getCustomDial(): Observable<List<DataCustom>> {
        // No scheduler is set here or in getDialJson, so the request runs on whatever thread the
        // caller subscribes with.
        val create = RetrofitUtils.createService(DialAPIService::class.java)
        val model = DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.model).toString()
        val swversion = deviceInfo.swversion
        // Locale.ROOT keeps the uppercase result independent of the phone's language settings.
        val countryCode = IvUtils.getCountryCode1().uppercase(Locale.ROOT)
        return create.getCustomListV2(model, swversion, countryCode).map {
            if (it.retCode == 0) it.data
            else ArrayList()
        }
    }

    fun getDialJson(url: String): Observable<DialJsonBean> {
        return RetrofitUtils.createService(DialAPIService::class.java).getJsonDataByStream(url)
    }

    /**
     * Returns the cached store-list row (dialType 0) for this model, or null.
     */
    fun getDialStoreByDb(): TB_dial_cache? {
        return DataSupport.where("device_model=? and dialType=0", deviceInfo.model).findFirst(TB_dial_cache::class.java)
    }

    /**
     * Same upsert pattern as the AI caches. The row is keyed by model and dialType 0, and only the
     * JSON and timestamp change on an existing row.
     */
    fun saveDialStoreByDb(dataAiBg: List<DataCustom>) {
        val json = JsonUtils.toJson(dataAiBg)
        var load = DataSupport.where("device_model=? and dialType=0", deviceInfo.model).findFirst(TB_dial_cache::class.java)
        if (load == null) {
            load = TB_dial_cache()
            load.device_model = deviceInfo.model
            load.dial_json = json
            load.dialType = 0
            load.uploadTime = System.currentTimeMillis().toString()
        } else {
            load.dial_json = json
            load.uploadTime = System.currentTimeMillis().toString()
        }
        load.saveOrUpdate("device_model=? and dialType=0", deviceInfo.model)
    }


    fun downloadFileFromPath(jsonPath: String, url: String): Observable<String?> {
        val create = RetrofitUtils.createService(ApiService::class.java)
        // Unlike the AI version, a failed write emits nothing and completes instead of erroring.
        // The callback logs write progress.
        return create.getJsonData(url).observeOn(Schedulers.io()).flatMap { response ->
            val isWriteFileSu = FileIOUtils.writeFileFromIS(jsonPath, response.byteStream()) { LogUtils.i(it.toString()) }
            if (isWriteFileSu) Observable.just<String?>(jsonPath) else Observable.empty<String?>()
        }
    }

    /**
     * The store's faces for this device (kept in tempList), each with the size and shape of the
     * first face's config file.
     */
    fun jsonParse2DataCustomList(
        tempList: MutableList<DataCustom>, model: DeviceSettingViewModel, list: List<DataCustom>
    ): Observable<List<DataCustom>> {
        // Both mapping stages receive the same tempList instance, and the input list is emitted
        // once.
        return Observable.just(list).flatMap(DialInfoCustomListMapper(tempList, model))
            .flatMap(DialJsonToDataCustoms(tempList))
    }

    /** Writes each face's picture and config file to its folder, then caches tempList. */
    fun downloadPictureAndJsonZip(tempList: MutableList<DataCustom>, list: List<DataCustom>): Observable<List<DataCustom>> {
        // concatMap downloads faces one at a time in list order. Per face, the config download
        // runs only after the picture emits its path. If the picture write fails, the config is
        // skipped but the chain still completes. A network error fails the whole chain before
        // anything is cached.
        return Observable.fromIterable(list).concatMap { custom ->
            val file = getDialBinFile(custom)
            downloadFileFromPath(file.drawableFile.absolutePath, custom.default_effect_url)
                .flatMap { downloadFileFromPath(file.configFile.absolutePath, custom.config_url) }
        }.toList().toObservable().map {
            saveDialStoreByDb(tempList)
            list
        }
    }

    /** A store face's picture and config file on disk. */
    class DialBinFile(val drawableFile: File, val configFile: File) {
        /**
         * The delete results are ignored, and the folder itself is left in place.
         */
        fun deleteAll() {
            drawableFile.delete()
            configFile.delete()
        }
    }

    companion object {
        fun getDialBinFile(custom: DataCustom): DialBinFile {
            // The root path is concatenated directly, so it must end with a separator. For dialId
            // 42 this gives <root>dial/store/42/effect.png and config.json.
            val dir = File(PathUtils.getExternalRootPath() + "dial/store/" + custom.dialId)
            // Creates the folder as a side effect of every lookup. The mkdirs result is ignored,
            // so an existing folder is fine.
            dir.mkdirs()
            return DialBinFile(File(dir, "effect.png"), File(dir, "config.json"))
        }
    }
}

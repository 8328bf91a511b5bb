/*
 * Serves dial data for the connected device: the server's dial list for its model and software
 * version, JSON and files downloaded into a given folder, and each device's chosen dial in the
 * TB_dial_choose table. Network methods return Observables that callers subscribe to, and the
 * lookups return Singles that fall back to a record with dial_id -1. A code of 1 marks a device's
 * current dial, which saveDb sets and the code=1 lookups read.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

import android.content.ContentValues

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.device_module.common.sql.TB_dial_choose
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.retrofit.RetrofitUtils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.litepal.crud.DataSupport

/**
 * 表盘相关model
 */
class DialModel {

    /**
     * 获取表盘列表数据
     */
    fun getDialData(): Observable<List<Data>> {
        // Device info is read only on subscription, so each subscriber sees the device current at
        // that moment.
        return Single.create<FMdeviceInfo> {
            it.onSuccess(DeviceUtils.getDeviceInfo())
        }.toObservable().observeOn(Schedulers.io())
            .flatMap {
                val service = RetrofitUtils.createService(ApiService::class.java)
                // A retCode other than 0 becomes an empty list, so downstream a refusal looks like
                // no dials; transport errors still arrive as onError.
                service.getDialData(DeviceSettingsBiz.getInstance().getModelDfu(it.model).toString(), it.swversion)
                    .map { result -> if (result.retCode == 0) result.data else ArrayList() }
                    .subscribeOn(Schedulers.io())
            }
    }


    /**
     * @param jsonPath 存放文件夹
     * @param url 下载地址
     */
    fun getJsonData(jsonPath: String, url: String): Observable<DialJsonBean?> {
        //下载地址
        val jsonUrl = url
        //文件名称
        val fileName = jsonUrl.substring(jsonUrl.lastIndexOf("/") + 1)
        //文件完整路径
        val jsonFilePath = jsonPath + fileName

        // The file name is the text after the last '/' in url, so a/b/face.json gives face.json,
        // appended to jsonPath with no separator added, so jsonPath must end with one.
        return RetrofitUtils.createService(ApiService::class.java)
            .getJsonData(jsonUrl)
            .observeOn(Schedulers.io())
            .map {
                val ips = it.byteStream()
                // The body is saved first and then read back from disk for parsing; a failed write
                // maps to null instead of a bean.
                if (FileIOUtils.writeFileFromIS(jsonFilePath, ips)) {
                    //写文件成功后读取
                    val json = FileIOUtils.readFile2String(jsonFilePath)
                    //解析
                    GsonUtils.fromJson<DialJsonBean>(json, DialJsonBean::class.java)
                } else null
            }
    }


    /**
     * @param url 下载地址
     */
    fun getJsonData(url: String): Observable<DialJsonBean> {
        // Unlike the two-argument overload, this parses the response directly and keeps nothing on
        // disk.
        return RetrofitUtils.createService(ApiService::class.java)
            .getJsonDataByStream(url)
            .observeOn(Schedulers.io())
    }


    /**
     * Names the file by the same rule as getJsonData; an existing file's path is emitted at once
     * with no request, otherwise the saved path, or null on a failed write.
     */
    fun downloadFileFromPath(jsonPath: String, url: String): Observable<String?> {
        //下载地址
        val downloadUrl = url
        //文件名称
        val fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
        //文件完整路径
        val filePath = jsonPath + fileName
        //判断文件是否存在
        if (File(filePath).exists()) return Observable.just(filePath)

        return RetrofitUtils.createService(ApiService::class.java)
            .getJsonData(downloadUrl)
            .observeOn(Schedulers.io())
            .map {
                val ips = it.byteStream()
                if (FileIOUtils.writeFileFromIS(filePath, ips)) {
                    filePath
                } else null
            }
    }


    /**
     * 根据device查询当前表盘信息
     */
    fun getCurrentDialByDb(device: String): Single<TB_dial_choose> {
        return Single.create {
            // The query runs on the subscribing thread; with no code 1 row for the device, a new
            // unsaved TB_dial_choose with dial_id -1 is emitted instead of an error.
            var findFirst = DataSupport.where("device=? and code = 1", device)
                .findFirst(TB_dial_choose::class.java)
            if (findFirst == null) {
                findFirst = TB_dial_choose()
                findFirst.dial_id = -1
                it.onSuccess(findFirst)
            } else {
                it.onSuccess(findFirst)
            }
        }
    }


    /**
     * 根据device和dialIndex查询当前表盘信息
     */
    fun getCurrentDialIndexByDb(device: String, dialIndex: Int): Single<TB_dial_choose> {
        return Single.create {
            // Same fallback, but the row must also match dial_id, which is passed as a string like
            // every where argument.
            var findFirst = DataSupport.where(
                "device=? and dial_id=? and code=1", device, dialIndex.toString()
            ).findFirst(TB_dial_choose::class.java)
            if (findFirst == null) {
                findFirst = TB_dial_choose()
                findFirst.dial_id = -1
                it.onSuccess(findFirst)
            } else {
                it.onSuccess(findFirst)
            }
        }
    }


    /**
     * 根据device和dialIndex查询表盘信息
     */
    fun getDialIndexByDb(device: String, dialIndex: Int): Single<TB_dial_choose> {
        return Single.create {
            // Without the code filter this finds the stored dial whether or not it is the current
            // one.
            var findFirst = DataSupport.where("device=? and dial_id=?", device, dialIndex.toString())
                .findFirst(TB_dial_choose::class.java)
            if (findFirst == null) {
                findFirst = TB_dial_choose()
                findFirst.dial_id = -1
                it.onSuccess(findFirst)
            } else {
                it.onSuccess(findFirst)
            }
        }
    }


    /**
     * 保存设置的表盘编号
     */
    fun saveDb(dialIndex: Int, device: String, imageUrl: String, uploadTime: String) {
        // Fire-and-forget: the write runs on the io scheduler and this method returns before it
        // finishes, with no result for the caller.
        Single.create<Boolean> {
            val values = ContentValues()
            values.put("code", 0)
            // First set code to 0 on this device's rows whose code is 1, then insert or update
            // the row for this dial with code "1".
            DataSupport.updateAll(TB_dial_choose::class.java, values, "device=? and code=1", device)
            // Matching on device and dial_id makes choosing a dial again update its row rather
            // than add another; e.g. with dial 3 current, saveDb(5, ...) clears dial 3's code and
            // getCurrentDialByDb then returns dial 5.
            TB_dial_choose().apply {
                this.dial_id = dialIndex
                this.device = device
                this.img_Url = imageUrl
                this.code = "1"
                this.uploadTime = uploadTime
            }.saveOrUpdate("device=? and dial_id=?", device, dialIndex.toString())
            it.onSuccess(true)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }


}

/*
 * Loads a list of AI dial entries, each with a JSON config and image files, and makes sure those
 * files are on local storage. getAiDialList picks the path. If every entry already holds parsed
 * JSON and all files exist, it emits the list at once. If the JSON is cached but files are
 * missing, it fetches each config again and downloads the files. Otherwise it fetches the list and
 * configs from the network, saves them, then checks or downloads the files. isExpired is set while
 * the cache is read and later consumed by downloadFile, which refreshes from the network once per
 * expiry.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.lib_common.utils.PathUtils
import io.reactivex.Observable
import java.io.File

class DialAiListResp(model: DialAiApiModel) {
    private val dialAiModel: DialAiApiModel = model
    /**
     * Set to true when the cached list's uploadTime is more than 60000 ms old. Cleared when any
     * entry lacks JSON, or once downloadFile has used it.
     */
    private var isExpired = false
    private var listener: ProgressListener? = null
    private var aiDataList: MutableList<DataAi> = mutableListOf()
    private var fileList: List<String> = mutableListOf()

    /**
     * An empty list passed here is filled in place from the database. The caller's list therefore
     * gains the cached entries.
     */
    fun getAiDialList(aiDataList: MutableList<DataAi>, listener: ProgressListener?): Observable<List<DataAi>> {
        this.listener = listener
        this.aiDataList = aiDataList
        return if (isExistCacheAiFile(aiDataList)) {
            val existAiListFile = isExistAiListFile(aiDataList)
            existAiListFile?.let {
                LogUtils.i(it)
                Observable.just(aiDataList.toList())
            } ?: downloadAiListJsonInfo(aiDataList)
        } else {
            downloadAiListByNetWork()
        }
    }

    private var lastAiDialString: String = ""
    private fun downloadAiListByNetWork(): Observable<List<DataAi>> {
        var dialAiBean: DataAi? = null
        val aiDialList: MutableList<DataAi> = mutableListOf()
        // Configs are fetched one at a time by concatMap. This lets the shared dialAiBean variable
        // pair each config with the entry that requested it.
        return dialAiModel.getAiDialList().concatMap { dialList ->
            aiDialList.clear()
            aiDialList.addAll(dialList)
            Observable.fromIterable(aiDialList)
                    .concatMap {
                        dialAiBean = it
                        dialAiModel.getJsonAiInfo(it.configUrl)
                    }
                    .concatMap {
                        dialAiBean?.dialJsonBean = it
                        Observable.just(dialAiBean!!)
                    }
                    .toList()
                    .flatMapObservable {
                        //save
                        dialAiModel.saveAiList(it)
                        //isExistDial
                        val existAiListFile = isExistAiListFile(aiDialList)
                        // A null result means at least one file is missing, so every file of the
                        // fresh list is fetched.
                        if (null != existAiListFile) {
                            LogUtils.i(existAiListFile)
                            Observable.just(aiDialList)
                        } else {
                            downloadAiListJsonInfo(dialList.toMutableList())
                        }
                    }
        }
    }

    /**
     * 分析json,填充文件信息
     */
    private fun isExistCacheAiFile(aiDataList: MutableList<DataAi>): Boolean {
        if (aiDataList.isEmpty()) {
            val aiListByDb = dialAiModel.getAiListByDb() ?: return false
            // A missing uploadTime counts as 0, so that cache is always expired. Example:
            // uploadTime 1000 and now 70000 gives 70000 - 60000 = 10000 > 1000, so it is expired.
            val parseLong = (aiListByDb.uploadTime?.toLong() ?: 0)
            isExpired = System.currentTimeMillis() - 60000 > parseLong
            aiDataList.clear()
            val listJson = JsonUtils.getListJson(aiListByDb.dial_json, DataAi::class.java)
            aiDataList.addAll(listJson)
        }
        for (aiData in aiDataList) {
            // One entry without parsed JSON makes the whole cache unusable, so the caller falls
            // back to the network.
            aiData.dialJsonBean ?: run {
                isExpired = false
                return false
            }
        }
        return true
    }

    /**
     * Returns null at the first file not found on disk, otherwise the absolute paths of all files.
     * An empty input gives an empty, non-null list, which counts as present.
     */
    internal fun isExistAiListFile(paths: MutableList<DataAi>): MutableList<String>? {
        val existPaths = mutableListOf<String>()
        val dowmLoadPaths: MutableList<String> = mutableListOf()
        paths.forEach {
            dowmLoadPaths.clear()
            dowmLoadPaths.add(it.defaultEffectUrl)
            dowmLoadPaths.addAll(it.dialJsonBean!!.imgs)
            dowmLoadPaths.forEach { path ->
                val startIndex = path.lastIndexOf("/")
                val fileEndIndex = path.lastIndexOf("/", startIndex - 1)
                val uniqueName = DeviceUtils.getDeviceInfo().model
                val dialAiDir = PathUtils.getDialAiMaterialPath(uniqueName).absolutePath
                // The local name keeps the parent folder. Example: "a/b/c.png" gives startIndex 3,
                // fileEndIndex 1 and fileName "/b/c.png".
                val fileName = path.substring(fileEndIndex)
                val savePath = dialAiDir + fileName
                val f = File(savePath)
                if (!f.exists()) return null
                existPaths.add(f.absolutePath)
            }
        }
        return existPaths
    }

    /**
     * 1. 获取ai表盘json数据
     * 2. paser 文件路径
     * 3. 下载文件数据
     */
    internal fun downloadAiListJsonInfo(list: MutableList<DataAi>): Observable<List<DataAi>> {
        var dialAiBean: DataAi? = null
        val dowmLoadPaths = mutableListOf<String>()
        /*下载文件progress*/
        var allFileSize = 0
        // These counters are local to each call, so progress restarts at 0 for every download run.
        var curFileSize = 0
        var curProgress = 0
        return Observable.fromIterable(list)
                .concatMap {
                    dialAiBean = it
                    dialAiModel.getJsonAiInfo(it.configUrl)
                }
                //download ai file
                .concatMap {
                    dialAiBean?.dialJsonBean = it
                    dowmLoadPaths.clear()
                    dowmLoadPaths.add(dialAiBean!!.defaultEffectUrl)
                    dowmLoadPaths.addAll(it.imgs)
                    // The total grows as each entry's paths are added, so progress is measured
                    // against the files known so far.
                    allFileSize += dowmLoadPaths.size
                    Observable.fromIterable(dowmLoadPaths)
                }
                //download
                .concatMap { path ->
                    path.takeIf { it != lastAiDialString }?.let {
                        curFileSize++
                    }
                    // Example: entry 1 has 3 files, so after 3 downloads progress is 100. Entry 2
                    // then adds 2 files, making 4 * 100 / 5 = 80. The clamp below turns that into
                    // 100.
                    var progress = ((curFileSize) * 100) / allFileSize
                    // The reported progress never goes below the last value. When the growing
                    // total would lower it, it rises by one instead, up to 100.
                    progress = when {
                        progress >= curProgress -> {
                            progress
                        }
                        else -> minOf(curProgress + 1, 100)
                    }
                    listener?.onProgress(progress, DownloadProgressType.LIST)
                    curProgress = progress

                    val startIndex = path.lastIndexOf("/")
                    val fileEndIndex = path.lastIndexOf("/", startIndex - 1)
                    // Here the index is moved past the slash and File.separator is added instead.
                    // "a/b/c.png" gives "/b/c.png", the same name as in isExistAiListFile.
                    val fileName = File.separator + path.substring(fileEndIndex + 1)
                    val uniqueName = DeviceUtils.getDeviceInfo().model
                    val saveFielPath = PathUtils.getDialAiMaterialPath(uniqueName).absolutePath + fileName
                    // Downloads run one after another, and their results are dropped by toList
                    // below.
                    dialAiModel.downloadFileFromPath(saveFielPath, path)

                }

                .toList()
                .flatMapObservable {
                    // Emits the input list, whose entries now hold the fetched dialJsonBean.
                    Observable.just(list)
                }
    }

    /**
     * Refreshes from the network only when the last cache read found the data expired. Otherwise
     * it returns an Observable that never emits.
     */
    fun downloadFile(): Observable<List<DataAi>> {
        return when {
            isExpired -> {
                isExpired = false
                downloadAiListByNetWork()
            }
            else -> Observable.never()
        }
    }

}

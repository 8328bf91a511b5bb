/*
 * Resolves the local file paths of AI dial background images as an Observable<List<String>>.
 * getAiDialBgList takes background entries from the caller's list, else from getAiBgByDb, else
 * from the model's getAiDialBgList; that last result also refills the caller's list and is passed
 * to saveAiBg. If every image already exists under the model's AI group path, those paths are
 * emitted at once. Otherwise each image URL is downloaded in order, and percentage progress is
 * sent to the listener.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.DataAiBg
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.lib_common.utils.PathUtils
import io.reactivex.Observable
import java.io.File

class DialAiBgResp(model: DialAiApiModel) {
    private val dialAiModel = model
    private var listener: ProgressListener? = null
    /**
     * URL of the last item seen by the download step. It persists across calls, so an equal
     * consecutive URL does not advance progress.
     */
    private var lastString = ""
    fun getAiDialBgList(
        aiDataBgList: MutableList<DataAiBg>,
        listener: ProgressListener?
    ): Observable<List<String>> {
        this.listener = listener
        val list = mutableListOf<DataAiBg>()
        if (aiDataBgList.isEmpty()) {
            val aiBgByDb = dialAiModel.getAiBgByDb()
            if (aiBgByDb != null) {
                val listJson =
                    JsonUtils.getListJson(aiBgByDb.dial_json, DataAiBg::class.java)
                // A null parse result throws NullPointerException here.
                list.addAll(listJson!!)
            }
        } else {
            list.addAll(aiDataBgList)
        }
        return if (list.isNotEmpty()) {
            val aiBgFile = isExistAiBgFile(list)
            if (aiBgFile != null && aiBgFile.isNotEmpty()) {
                LogUtils.i("file path ---" + aiBgFile)
                Observable.just(aiBgFile)
            } else {
                downloadAiBgJsonInfo(list)
            }
        } else {
            dialAiModel.getAiDialBgList()
                .flatMap { dialAiBgList: List<DataAiBg> ->
                    aiDataBgList.clear()
                    aiDataBgList.addAll(dialAiBgList)
                    dialAiModel.saveAiBg(dialAiBgList)
                    val aiBgFile = isExistAiBgFile(dialAiBgList)
                    if (aiBgFile != null && aiBgFile.isNotEmpty()) {
                        Observable.just(aiBgFile)
                    } else {
                        downloadAiBgJsonInfo(aiDataBgList)
                    }
                }
        }

    }

    /**
     * 是否存是bg图片 存在*/
    private fun isExistAiBgFile(paths: List<DataAiBg>): List<String>? {
        val list = mutableListOf<String>()
        paths.forEachIndexed { _, dataAiBg ->
            dataAiBg.imgUrls.forEachIndexed { innerIndex, s ->
                val indexOf = s.lastIndexOf("/")
                val path = PathUtils.getDialAiGroupPath(DeviceUtils.getDeviceInfo().model).absolutePath + s.substring(
                    s.lastIndexOf("/", indexOf - 1)
                )
                val file = File(path)
                if (file.exists()) {
                    list.add(file.absolutePath)
                } else {
                    // One missing image makes the whole set count as absent, so every image is
                    // downloaded again.
                    return null
                }
            }
        }
        return list
    }

    /**
     * 下载 bg 的 json info*/
    private fun downloadAiBgJsonInfo(list: List<DataAiBg>): Observable<List<String>> {
        // position counts URLs that differ from the previous one, and size is the total URL count.
        // With four distinct URLs, progress reads 25, 50, 75, 100, each value sent before that
        // file's download starts. concatMap handles one URL at a time in list order. With no URLs
        // the mapping never runs, so size zero is never divided by.
        var position = 0
        val size = getAllFileSize(list)
        return Observable.just(list)
            .flatMap {
                Observable.fromIterable(it)
            }
            .flatMap {
                Observable.fromIterable(it.imgUrls)
            }
            .concatMap { url ->
                if (url != lastString) {
                    position++
                }
                listener?.onProgress(position * 100 / size, DownloadProgressType.BG)
                lastString = url
                val indexOf = url.lastIndexOf("/")
                val path =
                    PathUtils.getDialAiGroupPath(DeviceUtils.getDeviceInfo().model).absolutePath + url.substring(
                        url.lastIndexOf("/", indexOf - 1)
                    )
                // toList waits for every download to finish; null results are then dropped and the
                // remaining paths are emitted as one list.
                dialAiModel.downloadFileFromPath(path, url)
            }.toList()
            .flatMapObservable { Observable.just(it.filterNotNull()) }
    }

    /**
     * Total number of image URLs over all entries, duplicates included; it serves as the progress
     * denominator.
     */
    private fun getAllFileSize(list: List<DataAiBg>): Int {
        var count = 0
        list.forEach {
            count += it.imgUrls.size
        }
        return count
    }

}

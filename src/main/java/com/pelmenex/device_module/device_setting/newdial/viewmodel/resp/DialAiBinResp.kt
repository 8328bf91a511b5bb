/*
 * Downloads or reuses cached hex-text bin files for a list of AI dial entries and turns them into
 * byte arrays grouped as (mtk1, mtk2) pairs. getBinInfo first asks isExistBinFile, which uses
 * getPath, whether every file is already in the device-model bin folder. If so, it reads those
 * files; otherwise it downloads each entry's mtk1 then mtk2 in order through the API model,
 * reporting progress. Each file is decoded from hex, all results are collected into one list, and
 * that list is split into pairs.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.ble_module.utils.Util
import com.pelmenex.lib_common.utils.PathUtils
import io.reactivex.Observable
import java.io.File

class DialAiBinResp(model: DialAiApiModel) {

    private val dialAiModel: DialAiApiModel = model

    private var lastString: String = ""

    private var listener : ProgressListener? = null

    fun getBinInfo(aiDataList: List<DataAi>, listener: ProgressListener?): Observable<List<List<ByteArray>>> {
        val byteArrayList = ArrayList<List<ByteArray>>()
        // Null means at least one expected file is absent, so every file is downloaded again.
        val cachePaths = isExistBinFile(aiDataList)
        var num = 0
        this.listener = listener
        var observable = if (cachePaths == null) {
            Observable.fromIterable(aiDataList)
                    .concatMap {
                        // mtk1 is always emitted before mtk2, giving the alternating order the
                        // pairing step depends on.
                        Observable.concat(Observable.just(it.mtk1), Observable.just(it.mtk2))
                    }
                    .concatMap {
                        if (it != lastString) {
                            ++num
                        }
                        // Integer percent over two files per entry: with 3 entries, the 2nd file
                        // gives 2*100/6 = 33.
                        val percent = num * 100 / (aiDataList.size * 2)
                        listener?.onProgress(percent, DownloadProgressType.BIN)
                        val index = it.lastIndexOf("/")
                        // The kept substring starts with the slash, so it is appended directly to
                        // the folder path.
                        val substring = it.substring(index)
                        val filePath = PathUtils.getDialAiBinPath(DeviceUtils.getDeviceInfo().model).absolutePath + substring
                        dialAiModel.downloadFileFromPath(filePath, it)
                    }

        } else {
            Observable.fromIterable(cachePaths)
        }
        return observable
                .map {
                    val string = FileIOUtils.readFile2String(it)
                    if (TextUtils.isEmpty(string)){
                        // An empty file is removed so the next cache check fails and it is fetched
                        // again.
                        File(it).delete()
                    }
                    Util.hexToBytes(string)
                }
                .toList()
                .flatMapObservable {
                    Observable.just(it)
                }
                .map {
                    // group the bins into pairs (mtk1, mtk2)
                    val byteList = ArrayList<ByteArray>()
                    it.forEachIndexed { index, bytes ->
                        byteList.add(bytes)
                        // Indexes 1, 3, 5… close a pair; with 5 results, the fifth stays in
                        // byteList and is not returned.
                        if ((index + 1) % 2 == 0) {
                            val arrayList = ArrayList<ByteArray>()
                            arrayList.addAll(byteList)
                            byteList.clear()
                            byteArrayList.add(arrayList)
                        }
                    }
                    byteArrayList
                }
    }

    private fun isExistBinFile(aiDataList: List<DataAi>): MutableList<String>? {
        val list = ArrayList<String>()
        aiDataList.forEach {
            // Returns null from isExistBinFile as soon as one entry lacks either file.
            val cacheList = getPath(it.mtk1, it.mtk2) ?: return null
            list.addAll(cacheList)
        }
        return list
    }

    private fun getPath(pathArgs: String, pathArgs2: String): MutableList<String>? {
        val pathArray = arrayOf(pathArgs, pathArgs2)
        val mutableListOf = mutableListOf<String>()
        pathArray.forEach plus@{
            val index = it.lastIndexOf("/")
            val substring = it.substring(index)
            val filePath = PathUtils.getDialAiBinPath(DeviceUtils.getDeviceInfo().model).absolutePath + substring
            val file = File(filePath)
            if (!file.exists()) return null
            mutableListOf.add(file.absolutePath)
        }
        return mutableListOf
    }
}

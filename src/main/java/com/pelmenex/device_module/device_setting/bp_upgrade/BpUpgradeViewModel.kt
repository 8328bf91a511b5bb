/*
 * Gets a blood-pressure upgrade binary to one fixed file path and then hands its bytes to
 * ProtoBufUpdate.beginWriteBp. The file either comes from the network, using the URL set through
 * setBpUpUrl, or from a bundled asset. Download callbacks arrive through the DownloadFileManager
 * listener and are turned into a percentage and a done flag. Those values are published on two
 * LiveData fields for the screen to observe.
 */
package com.pelmenex.device_module.device_setting.bp_upgrade

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.network.download.DownloadFileManager
import com.pelmenex.device_module.common.utils.AssetFileUtils
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.utils.PathUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BpUpgradeViewModel : ViewModel(), DownloadFileManager.DownFileProgressListener {

    private var downUrl = ""

    /**
     * A null or empty URL is stored as an empty string, and downloadBpFileFromNet passes the
     * stored value on unchanged.
     */
    fun setBpUpUrl(url: String?) {
        downUrl = if (url.isNullOrEmpty()) {
            ""
        } else {
            url
        }
    }

    var progressDataMLD = MutableLiveData<Int>()
    var oneOperateMLD = MutableLiveData<Boolean>()
    /**
     * Holds the last percentage published, so repeated callbacks with the same percentage are
     * skipped.
     */
    var lastProgress = 0

    private val bpFileName = "bp_up.bin"
    private val bpUpFilePath = PathUtils.getFunctionPath("/upgrade/bp/")
    /**
     * The view model registers itself as the listener, so download progress and results come back
     * through downFileProgressChanged and downFileResultBack.
     */
    private var downloadManager = DownloadFileManager(this)

    private fun showProgressView() {
        // Setting LiveData.value must happen on the main thread, so the update is dispatched there
        // whatever thread the download callback runs on.
        viewModelScope.launch(Dispatchers.Main) {
            progressDataMLD.value = lastProgress
        }
    }

    private fun showOperateView(showView: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            oneOperateMLD.value = showView
        }
    }

    /**
     * Replaces any existing file with the bundled asset, at the same path that
     * beginWriteFileToDevice reads from.
     */
    fun testAddFile(context: Context) {
        val testFile = File(bpUpFilePath + bpFileName)
        if (testFile.exists()) {
            testFile.delete()
        }
        AssetFileUtils.copyAssetToFile(context,"bp_up.bin",bpUpFilePath+bpFileName)
    }

    fun downloadBpFileFromNet() {
        downloadManager.downloadFile(downUrl, bpUpFilePath, bpFileName)
    }

    //文件准备好后开始发送给手环
    fun beginWriteFileToDevice(): Int {
        val testFile = File(bpUpFilePath + bpFileName)
        // Returns -1 when the path is missing or is a directory; otherwise the result of
        // beginWriteBp is returned as is.
        if (!testFile.exists() || !testFile.isFile) {
            return -1
        }
        val readFile2BytesByChannel = FileIOUtils.readFile2BytesByChannel(testFile)
        return ProtoBufUpdate.getInstance().beginWriteBp(readFile2BytesByChannel)
    }

    override fun downFileProgressChanged(progress: Long, total: Long, done: Boolean) {
        // Converts bytes to a whole percentage, truncated: for example, progress 512 of total 2048
        // gives 0.25 × 100 = 25.
        val scale = (progress * 1.0f / total * 100).toInt()
        AwLog.i("DevLog", "返回的下载进度 $progress 、、 $total 、、 $scale // $done")
        if (lastProgress != scale) {
            lastProgress = scale
            showProgressView()
        }
    }

    override fun downFileResultBack(result: Boolean) {
        showOperateView(result)
    }
}

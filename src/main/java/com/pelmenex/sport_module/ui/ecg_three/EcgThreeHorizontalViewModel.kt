/*
 * Loads one lead's samples on the IO dispatcher and publishes them on the main thread through
 * dataListMLD. On a 4G device, the first request reads all three leads into ecg4gFileList, and
 * later requests are served from that cache while slot 0 is non-empty. A Bluetooth device reads
 * only the requested lead each time. showViewDataList posts a copy, so clearing the cache later
 * does not change what observers hold.
 */
package com.pelmenex.sport_module.ui.ecg_three

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.EcgThreeUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EcgThreeHorizontalViewModel : ViewModel() {
    /**
     * Holds the latest sample list and is assigned only on the main dispatcher.
     */
    var dataListMLD = MutableLiveData<List<Int>>()
    var ecgTime = DateUtil().getY_M_D_H_M_S()
    val mDeviceId = ContextUtil.getMyCacheImei()


    /**
     * Slots 0, 1 and 2 hold leads 1, 2 and any other type. They are created in init, so every
     * index used below exists.
     */
    private var ecg4gFileList = mutableListOf<MutableList<Int>>()

    init {
        val one = mutableListOf<Int>()
        val two = mutableListOf<Int>()
        val three = mutableListOf<Int>()
        ecg4gFileList.add(one)
        ecg4gFileList.add(two)
        ecg4gFileList.add(three)
    }


    /**
     * 在子线程解析文件数据
     */
    fun findEcgFileData(ecgType: Int, dateStr: String, timeStr: String, showType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (ContextUtil.is4GDevice()) {
                // The lock keeps two launches from clearing and filling the cache at once. Once
                // slot 0 is filled, the date and time of later calls are not used. If the read
                // leaves slot 0 empty, the next call reads again.
                synchronized(ecg4gFileList) {
                    if (ecg4gFileList[0].size > 0) {
                        set4gNetEcgFileData(ecgType)
                    } else {
                        get4gFileList(ecgType, dateStr, timeStr)
                    }
                }
            } else {
                // 蓝牙只需要查看当前选定的 一个图形
                getBleFileList(ecgType, dateStr, timeStr, showType)
            }
        }
    }

    /**
     * 4G 按导联类型显示已缓存的数据
     */
    private fun set4gNetEcgFileData(ecgType: Int) {
        when (ecgType) {
            1 -> {
                showViewDataList(ecg4gFileList[0])
            }
            2 -> {
                showViewDataList(ecg4gFileList[1])
            }
            else -> {
                showViewDataList(ecg4gFileList[2])
            }
        }
    }

    /**
     * 4G 获取文件 数据赋值
     */
    private fun get4gFileList(ecgType: Int, dateStr: String, timeStr: String) {
        // tempList must hold at least three lists. The slots are cleared before being refilled, so
        // a repeated read replaces samples rather than appending to them.
        val tempList = EcgThreeUtil().get4gOneFileToIntList(mDeviceId!!, dateStr, timeStr, true)
        ecg4gFileList[0].clear()
        ecg4gFileList[1].clear()
        ecg4gFileList[2].clear()
        ecg4gFileList[0].addAll(tempList[0])
        ecg4gFileList[1].addAll(tempList[1])
        ecg4gFileList[2].addAll(tempList[2])
        set4gNetEcgFileData(ecgType)
    }


    private fun getBleFileList(ecgType: Int, dateStr: String, timeStr: String, showType: Int) {
        val deviceName = ContextUtil.getMyCacheDevice()
        val dataList =
            EcgThreeUtil().getBleOneFileToIntList(deviceName, dateStr, timeStr, showType, ecgType)
        showViewDataList(dataList)
    }


    private fun showViewDataList(dataList: List<Int>) {
        // The cached lists are mutable and are cleared by get4gFileList. The copy keeps the posted
        // value fixed, and the Main launch is needed because LiveData.value must be set on the
        // main thread.
        val snapshot = dataList.toList()
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = snapshot
        }
    }

    /**
     * 把滤波后的列表保存到文件（文件已存在时不覆盖）
     */
    private fun saveLvboListToFile(
        ecgType: Int,
        dateStr: String,
        timeStr: String,
        showListEcg: List<Int>,
    ) {
        val path =
            PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecg_three/lvbo/"
        // For example, ecgType 2 with time T gives the path
        // <root>/Zeroner/vitality/ecg_three/lvbo/<device>/<date>/lv2-T.txt.
        val savePath =
            path + ContextUtil.getMyCacheDevice() + "/" + dateStr + "/"
        val lvbTxtName = "lv" + ecgType + "-${timeStr}.txt"
        val lvNewFile = File(savePath + lvbTxtName)
        if (!lvNewFile.exists()) {
            FileIOUtils.write2SDFromStringHasRootPath(
                savePath,
                lvbTxtName,
                JsonUtils.toJson(showListEcg)
            )
        }
    }
}

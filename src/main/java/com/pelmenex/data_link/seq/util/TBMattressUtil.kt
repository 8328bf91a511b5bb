/*
 * Loads one day of mattress readings for a device from a JSON file on shared storage and turns
 * them into TB_mattress_data objects. getMattressCmdPath builds a directory and a file name.
 * getOneDayCmdMattressFromPath resolves them against AppConfigUtil.getBaseSdPath() and parses the
 * file into MattressCmdFile records. makeFileToTbMattress copies each record field by field. The
 * public readers return the latest record with a heart value from 41 to 180, the latest record of
 * any kind, or the whole day. When nothing is found, they return a new object with bedMain set to
 * -1. hasDataMattress checks the database table instead of the files.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.data.MattressCmdFile
import com.pelmenex.data_link.seq.TB_mattress_data
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.network.utils.JsonUtils

import java.io.File

import org.litepal.crud.DataSupport

class TBMattressUtil {
    /**
     * 获取床垫命令文件的目录和文件名
     */
    fun getMattressCmdPath(deviceId: String, date: String): List<String> {
        // Index 0 is the directory, ending in "/", and index 1 is the file name. For example,
        // device "A1" and date D give "Zeroner/vitality/mattress_cmd/A1/" and "id-A1-D.json".
        var path = "Zeroner/vitality/mattress_cmd/" + deviceId + "/"
        val fileName = "id-$deviceId-${date}.json"
        val arrayList = arrayListOf<String>()
        arrayList.add(path)
        arrayList.add(fileName)
        return arrayList
    }


    /**
     * 获取这一天的所有床垫命令json文件信息
     */
    private fun getOneDayCmdMattressFromPath(deviceId: String, date: String): ArrayList<MattressCmdFile> {
        val arrayList = arrayListOf<MattressCmdFile>()
        val path = getMattressCmdPath(deviceId, date)
        // The three parts are joined as they are, with no separator added between the base path
        // and the directory.
        val file = File(AppConfigUtil.getBaseSdPath() + path[0] + path[1])
        // If the file is missing, an empty list comes back rather than an error, so callers only
        // need to handle an empty day.
        if (file.exists()) {
            return JsonUtils.getListJson(FileIOUtils.readFile2String(file), MattressCmdFile::class.java)
        } else {
            return arrayList
        }
    }

    /**
     * 获取这一天的命令文件，并转化成数据库保存格式
     */
    private fun getOneDayTbMattressFromPath(deviceId: String, date: String): ArrayList<TB_mattress_data> {
        val arrayList = arrayListOf<TB_mattress_data>()
        val files = getOneDayCmdMattressFromPath(deviceId, date)
        // Records keep the order they have in the JSON array, so the last element is the last one
        // written to the file.
        for (mattressCmdFile in files) {
            arrayList.add(makeFileToTbMattress(mattressCmdFile))
        }
        return arrayList
    }

    /**
     * 将解析好的数据转换成TB相应的类
     */
    private fun makeFileToTbMattress(mattressCmdFile: MattressCmdFile): TB_mattress_data {
        val TBMattressData = TB_mattress_data()
        TBMattressData.times = mattressCmdFile.ti
        TBMattressData.time_str = mattressCmdFile.tiS
        TBMattressData.bedMain = mattressCmdFile.getbM()
        TBMattressData.heart = mattressCmdFile.hr
        TBMattressData.breathRate = mattressCmdFile.getbR()
        TBMattressData.sdnn = mattressCmdFile.sdn
        TBMattressData.pnn50 = mattressCmdFile.pnn
        TBMattressData.stress = mattressCmdFile.sts
        TBMattressData.motion = mattressCmdFile.mt
        TBMattressData.status = mattressCmdFile.stt
        return TBMattressData
    }

    /**
     * 获取今天最后一条有效的床垫信号
     */
    fun getTodayLastEfficientMattress(modelStr: String, deviceId: String): TB_mattress_data {
        val dateUtil = DateUtil()
        val zeroTime = dateUtil.zeroTime
        val date = dateUtil.getY_M_D()

        val tbMattressFromPath = getOneDayTbMattressFromPath(deviceId, date)
        // Walks backwards and returns the first record whose heart value is in 41..180, bounds
        // included. For hearts [60, 0, 200], 200 and 0 fail, so the record with 60 is returned.
        // For an empty list, the range -1 downTo 0 is empty and the loop never runs.
        for (findFirst in (tbMattressFromPath.size - 1 downTo 0)) {
            if (tbMattressFromPath[findFirst].heart in 41..180) {
                return tbMattressFromPath[findFirst]
            }
        }
        // This is the fallback when no record passes, and bedMain = -1 is how callers can tell it
        // apart from a real reading.
        val TBMattressData = TB_mattress_data()
        TBMattressData.bedMain = -1
        return TBMattressData
    }

    /**
     * 获取最后一条床垫信号,无效的也算
     */
    fun getLastMattress(modelStr: String, deviceId: String): TB_mattress_data {
        val dateUtil = DateUtil()
        val zeroTime = dateUtil.unixTimestamp
        val date = dateUtil.getY_M_D()
        val tbMattressFromPath = getOneDayTbMattressFromPath(deviceId, date)
        // Takes the final record no matter what its heart value is.
        if (tbMattressFromPath.isNotEmpty()) {
            return tbMattressFromPath[tbMattressFromPath.size - 1]
        }
        val TBMattressData = TB_mattress_data()
        TBMattressData.bedMain = -1
        return TBMattressData
    }

    fun getOneDayMattressList(modelStr: String, deviceId: String, year: Int, month: Int, day: Int): List<TB_mattress_data> {
        // Builds midnight of the requested day, so getY_M_D names that day's file.
        val dateUtil = DateUtil(year, month, day, 0, 0, 0)
        val zeroTime = dateUtil.unixTimestamp
        val date = dateUtil.getY_M_D()
        return getOneDayTbMattressFromPath(deviceId, date)
    }

    fun hasDataMattress(deviceId: String): Boolean {
        // This looks at the database rows for the device, not the command files, so the two
        // sources can disagree.
        return DataSupport.isExist(TB_mattress_data::class.java, "device_id=?", deviceId)
    }

}

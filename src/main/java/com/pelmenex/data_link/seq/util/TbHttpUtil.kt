/*
 * Keeps TB_http_manage rows that mark an operation as done for a given uid, data source, type
 * string, year and month, with up_time holding the latest time in Unix seconds.
 * saveOperateDownload writes or refreshes such a row, and hasOperateDownLoad checks whether one
 * exists. The failure helpers at the end reuse the same rows with fixed type strings.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.seq.TB_http_manage

import org.litepal.crud.DataSupport

class TbHttpUtil{
    /**
     * 有记录数据
     */
    fun hasOperateDownLoad(uid: Long, dataFrom: String, typeStr: String, year: Int, month: Int): Boolean {
        val downLoadTb = DataSupport.where("uid=? and data_from=? and type=? and year=? and month=?",
                uid.toString(), dataFrom, typeStr, year.toString(), month.toString()).findFirst(TB_http_manage::class.java)
        // True as soon as one row matches all five keys; up_time is not checked.
        return downLoadTb != null
    }
    /**
     * 将操作记录存储
     */
    fun saveOperateDownload(uid: Long, dataFrom: String, typeStr: String,year: Int,month: Int){
        val downLoadTb = DataSupport.where("uid=? and data_from=? and type=? and year=? and month=?",
                uid.toString(), dataFrom, typeStr, year.toString(), month.toString()).findFirst(TB_http_manage::class.java)

        // Upsert: repeated calls with the same keys keep one row, only moving up_time forward and
        // rerunning saveDataTypeFromType with the type.
        if(downLoadTb==null){
            val data = TB_http_manage()
            data.data_from=dataFrom
            data.uid=uid
            data.type=typeStr
            data.year=year
            data.month=month
            data.saveDataTypeFromType(data.type)
            data.up_time = System.currentTimeMillis()/1000
            data.save()
        }else{
            downLoadTb.up_time = System.currentTimeMillis()/1000
            downLoadTb.saveDataTypeFromType(downLoadTb.type)
            downLoadTb.update(downLoadTb.id.toLong())
        }
    }
    fun saveOperateDownload(uid: Long, dataFrom: String, typeStr: String){
        // Fixed year and month, so each uid, source and type shares one row whatever the date of
        // the call.
        val year = 2024
        val month = 1
        saveOperateDownload(uid, dataFrom, typeStr, year, month)
    }
    /**
     * 获取所有数据
     */
    fun getOneDataTypeAllTbList(uid: Long,dataFrom: String,dataType:String):List<TB_http_manage>{
        // Filters on data_type rather than type, so it finds rows only through the data_type value
        // stored when they were saved.
        val list = DataSupport.where("uid=? and data_from=? and data_type=?",
                uid.toString(), dataFrom, dataType).find(TB_http_manage::class.java)
        return list
    }
    /**
     * 上次user上传失败
     */
    fun saveUserUpErrorToTb(uid: Long, dataFrom: String){
        // Failure markers are ordinary rows whose type is "deviceUserUp" here and
        // "deviceUserCmdSend" below.
        saveOperateDownload(uid, dataFrom, "deviceUserUp")
    }
    /**
     * 上次设备指令下发失败
     */
    fun saveDeviceUserCmdError(uid: Long, dataFrom: String){
        saveOperateDownload(uid, dataFrom, "deviceUserCmdSend")
    }
}

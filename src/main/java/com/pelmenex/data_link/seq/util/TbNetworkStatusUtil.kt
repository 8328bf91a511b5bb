/*
 * Records once, per uid, type, year and month, that data was downloaded, as a TB_network_status
 * row with net_type "down", and answers whether that record exists.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.seq.TB_network_status

import org.litepal.crud.DataSupport

class TbNetworkStatusUtil{

    fun findOneDataHasDownload(uid: Long, type:String, year:Int, month:Int):Boolean{
        return DataSupport.isExist(TB_network_status::class.java, "uid=? and type=? and net_type=? and year=? and month=?",
                uid.toString(), type, "down", year.toString(), month.toString())
    }

    fun saveOneDataNetDownStatus(uid: Long, type:String, year:Int, month:Int){
        // Checking first keeps a single row per key when calls come one after another.
        if (!findOneDataHasDownload(uid, type, year, month)) {
            val tb = TB_network_status()
            tb.uid=uid
            tb.net_type="down"
            tb.month=month
            tb.year=year
            tb.type=type
            tb.save()
        }
    }
}

/*
 * Response wrapper whose single "Data" object maps to one battery status record for a device at a
 * record date.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gBatteryCode (@SerializedName("Data") val data: BaseBatteryDataBack):ReturnUpCode(){
    /**
     * Only Battery needs an explicit JSON name, because the other capitalised properties already
     * match their keys.
     */
    inner class  BaseBatteryDataBack(
        val Deviceid:String = "",
        val Record_date:String = "",
        @SerializedName("Battery") val battery:Int = 0,
        val Charging:Int,
        val Sos:Int,
        val Wakeup:Int,
        val Rssi:Int
        )
}

package com.pelmenex.device_module.common.network.data.resp

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gBatteryCode (val Data: BaseBatteryDataBack):ReturnUpCode(){
    /**
     * As an inner class, each instance keeps a reference to its outer Cloud4gBatteryCode.
     */
    inner class  BaseBatteryDataBack(
        val Deviceid:String = "",
        val Record_date:String = "",
        val Battery:Int = 0,
        val Charging:Int,
        val Sos:Int,
        val Wakeup:Int,
        val Rssi:Int
        )
}

package com.pelmenex.device_module.common.network.data.resp

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gRealtimeCode(val Data: BaseRealtimeDataBack):ReturnUpCode(){
    /**
     * Inner class, so building one needs an outer Cloud4gRealtimeCode instance.
     */
    inner class BaseRealtimeDataBack(
        val Deviceid:String = "",
        val Record_date:String = "",
        val Steps :Int = 0,
        val Distance : Float,
        val Calorie : Float
    ){
        /**
         * Prints Steps under the label Step; Deviceid and Record_date are quoted.
         */
        override fun toString(): String {
            return "BaseRealtimeDataBack(Deviceid='$Deviceid', " +
                    "Record_date='$Record_date', Step=$Steps, " +
                    "Distance=$Distance, Calorie=$Calorie)"
        }
    }
}

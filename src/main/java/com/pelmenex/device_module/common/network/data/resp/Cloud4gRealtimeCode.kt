/*
 * Response wrapper whose "Data" object maps to one real-time activity snapshot: steps, distance
 * and calories for a device at a record date.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gRealtimeCode(@SerializedName("Data") val data: BaseRealtimeDataBack):ReturnUpCode(){
    inner class BaseRealtimeDataBack(
        val Deviceid:String = "",
        val Record_date:String = "",
        @SerializedName("Steps") val steps :Int = 0,
        @SerializedName("Distance") val distance : Float,
        @SerializedName("Calorie") val calorie : Float
    ){
        /**
         * Written by hand because the nested type is not a data class and gets no generated
         * toString. The label reads Step for the steps field.
         */
        override fun toString(): String {
            return "BaseRealtimeDataBack(Deviceid='$Deviceid', " +
                    "Record_date='$Record_date', Step=$steps, " +
                    "Distance=$distance, Calorie=$calorie)"
        }
    }
}

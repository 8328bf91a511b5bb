/*
 * Turns the response's Data rows of strings into APN records that can be passed between Android
 * components as Parcelables. getApnList reads each row by position: country, mcc, mnc, setting
 * name, auth type, roaming protocol, apn, username and password. The Parcel constructor and
 * writeToParcel read and write those same nine strings in that order, so both must be changed
 * together.
 */
package com.pelmenex.device_module.device_setting.apn.bean

import android.os.Parcel
import android.os.Parcelable
import com.pelmenex.data_link.sport_data.ReturnUpCode

/**
 * 网络APN设置响应
 */
class ApnSettingResponse : ReturnUpCode() {
    private val Data:List<List<String>> ?= null

    fun getApnList(): List<APN> {
        val list= mutableListOf<APN>()
        // A null Data gives an empty list instead of failing.
        Data?.let { datas ->
            for (data in datas){
                // Rows with fewer than nine entries are skipped. Entries past the ninth are
                // ignored, so a ten-item row keeps items 0 to 8.
                if (data.size >= 9){
                    list.add(APN(data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8]))
                }
            }
        }
        return list
    }

    data class APN(var country:String?,var mcc:String?,var mnc:String?,var settingName:String?,var authType:String?,var roamingProtocol:String?,var apn:String?,var username:String?,var password:String?):Parcelable{

        /**
         * Reads in the order writeToParcel writes, so reordering either one swaps field values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(country)
            dest.writeString(mcc)
            dest.writeString(mnc)
            dest.writeString(settingName)
            dest.writeString(authType)
            dest.writeString(roamingProtocol)
            dest.writeString(apn)
            dest.writeString(username)
            dest.writeString(password)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<APN> {
            override fun createFromParcel(parcel: Parcel): APN {
                return APN(parcel)
            }

            override fun newArray(size: Int): Array<APN?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Holds the fields of one APN entry being edited. It converts the auth type and protocol codes to
 * and from their display strings by their position in a fixed array.
 */
package com.pelmenex.device_module.device_setting.apn.bean

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

data class ApnData(
    var country:String?=null,
    var operator:String?=null,
    var mcc:Int?=null,
    var mnc:Int?=null,
    var apnName:String?=null,
    var authType:Int?=null,
    var protocol:Int?=null,
    var username:String?=null,
    var password:String?=null
){

    /**
     * Username and password are left out of this check, so an entry counts as complete without
     * them.
     */
    fun isPrepared(): Boolean = country!=null&&operator!=null&&mcc!=null&&mnc!=null&&apnName!=null&&authType!=null&&protocol!=null

    fun clear(){
        country=null
        operator=null
        mcc=null
        mnc=null
        apnName=null
        authType=null
        protocol=null
        username=null
        password=null
    }

    fun parseAuthTypeToString(authType:Int):String{
        val authTypes = arrayOf(Utils.getApp().getString(R.string.sport_module_activity_bp_35), "PAP", "CHAP", "PAP/CHAP")
        // Codes outside 0..3 map to an empty string instead of throwing. For example, authType 2
        // gives "CHAP".
        return if (authType<0||authType>=4){
            ""
        }else{
            authTypes[authType]
        }
    }

    fun parseStringToAuthType(authString:String):Int{
        val authTypes = arrayOf(Utils.getApp().getString(R.string.sport_module_activity_bp_35), "PAP", "CHAP", "PAP/CHAP")
        // Returns the array index as the code, or -1 when the string matches no entry. Index 0 is
        // the app's localized resource string, so that label must match the current language.
        return authTypes.indexOf(authString)
    }

    fun parseProtocolToString(protocolType:Int):String{
        val protocolTypes= arrayOf("","IPv4","IPv6","IPv4/IPv6")
        return if (protocolType<0||protocolType>=4){
            ""
        }else{
            protocolTypes[protocolType]
        }
    }

    fun parseStringToProtocol(protocolString:String):Int{
        val protocolTypes= arrayOf("","IPv4","IPv6","IPv4/IPv6")
        return protocolTypes.indexOf(protocolString)
    }
}

/*
 * LitePal-persisted row holding one eye massager heat setting per uid and data_from.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

class TB_eye_massager_hot_setting : DataSupport(){
    var uid:Long = 0
    var state:Int = 0
    var temperature:Int = 0
    var time:Int = 0
    var data_from:String = ""
}

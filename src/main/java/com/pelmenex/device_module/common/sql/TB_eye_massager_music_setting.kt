/*
 * LitePal-persisted row holding one eye massager music setting per uid and data_from.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

class TB_eye_massager_music_setting : DataSupport() {
    var uid:Long = 0
    var mode:Int = 0
    var volume:Int = 0
    var status:Int = 0
    var data_from:String = ""
}

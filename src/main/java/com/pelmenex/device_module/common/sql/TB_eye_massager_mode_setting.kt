/*
 * A LitePal row for an eye massager's mode, time, level and state per uid and data_from. Its
 * strings default to empty, not null.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** An eye massager's mode setting. */
class TB_eye_massager_mode_setting : DataSupport() {
    var uid: Long = 0
    var data_from: String = ""
    var type_name: String = ""
    var mode: Int = 0
    var time: Int = 0
    var level: Int = 0
    var state: Int = 0
}

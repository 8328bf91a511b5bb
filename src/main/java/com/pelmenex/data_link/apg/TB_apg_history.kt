package com.pelmenex.data_link.apg

import org.litepal.crud.DataSupport

/** One APG (pulse wave) result of a user; time_stamp in Unix seconds. */
class TB_apg_history : DataSupport() {
    var uid: Long = 0
    var time_stamp: Long = 0
}

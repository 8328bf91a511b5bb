package com.pelmenex.data_link.apg

import org.litepal.crud.DataSupport

/** Index of one PPG recording a watch sent; time_stamp in Unix seconds. */
class TB_ppg_index_table : DataSupport() {
    var uid: Long = 0
    var time_stamp: Long = 0
}

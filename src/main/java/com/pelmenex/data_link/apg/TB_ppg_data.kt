package com.pelmenex.data_link.apg

import org.litepal.crud.DataSupport

/** One block of a PPG recording's samples (raw_data: JSON int array), numbered by seq; time_stamp in Unix seconds. */
class TB_ppg_data : DataSupport() {
    var uid: Long = 0
    var data_from: String? = null
    var seq: Int = 0
    var time_stamp: Long = 0
    var upload: Int = 0
    var raw_data: String? = null
}

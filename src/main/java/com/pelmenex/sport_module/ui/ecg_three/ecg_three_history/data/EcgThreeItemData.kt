/*
 * Plain holder for one ECG history entry's type, times and display labels.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data

class EcgThreeItemData(val type: Int, val timeLong: Long, val time: String, val endTime: String) {

    var tip = ""

    // 小时进阶标识
    var hourTime = ""


}

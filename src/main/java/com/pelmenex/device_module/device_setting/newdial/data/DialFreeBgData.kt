package com.pelmenex.device_module.device_setting.newdial.data

/** Whether the composable face may be edited, and its choices when the editor opens. */
class DialFreeBgData(var canEdit: Boolean, var chooseData: DialChooseData) {
    var hasError = false
}

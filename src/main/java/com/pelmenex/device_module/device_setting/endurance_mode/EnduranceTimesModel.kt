/*
 * JSON shape for the type 69 setting's valueStr; the presenter uses only times.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

class EnduranceTimesModel {
    var times = 0
    var gps = false
}

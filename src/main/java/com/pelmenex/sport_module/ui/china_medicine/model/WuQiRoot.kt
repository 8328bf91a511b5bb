/*
 * Wraps one FiveQiReport, built with its no-argument constructor when omitted.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class WuQiRoot(val fiveQiReport: FiveQiReport = FiveQiReport())

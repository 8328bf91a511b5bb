/*
 * Wraps one PhysiqueReport, built with its no-argument constructor when omitted.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class TiZhiRoot(val physiqueReport: PhysiqueReport = PhysiqueReport())

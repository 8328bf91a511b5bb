package com.pelmenex.device_module.common.sql.weight

import org.litepal.crud.DataSupport

/** A user of the weight scale. */
class TB_WeightUser : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var name: String? = null
}

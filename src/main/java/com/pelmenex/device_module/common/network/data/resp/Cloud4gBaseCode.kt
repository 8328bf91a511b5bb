package com.pelmenex.device_module.common.network.data.resp

import com.pelmenex.data_link.sport_data.ReturnUpCode

/**
 * Data holds BaseDataBack records, which compare equal by device, date and Seq.
 */
data class Cloud4gBaseCode(val Data:List<BaseDataBack>) : ReturnUpCode()

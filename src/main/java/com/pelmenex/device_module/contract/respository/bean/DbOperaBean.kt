/*
 * Holds a DB value together with an integer position.
 */
package com.pelmenex.device_module.contract.respository.bean

import com.pelmenex.device_module.contract.viewmodel.DB

data class DbOperaBean(
    val db: DB,
    val position: Int
)

/*
 * Carries a list of contacts with a Boolean intercept flag.
 */
package com.pelmenex.device_module.contract.respository.bean

data class ContractData(
    val info: List<ContractInfo>,
    val intercept: Boolean
)

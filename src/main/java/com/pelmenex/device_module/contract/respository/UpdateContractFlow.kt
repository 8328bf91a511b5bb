/*
 * Sends the given contacts to the device as an add command with isNeedDeleteAll set, saves them
 * with the intercept flag, then emits true.
 */
package com.pelmenex.device_module.contract.respository

import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.viewmodel.DB
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.updateContractFlow(
    contractList: List<ContractInfo>,
    intercept: Boolean
){
    // This runs with no device-type check, unlike SaveContractCollector, which branches on MTK or
    // G4.
    ContractRepository.operaContractCmd(DB.ADD, contractList, isNeedDeleteAll = true)
    ContractRepository.updateContractDb(contractList,intercept)
    emit(true)
}

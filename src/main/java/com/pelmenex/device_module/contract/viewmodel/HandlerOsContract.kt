/*
 * Runs existList through HandlerOsContractBlock, ContractTreeFlow and SectionMapFlow, then gives
 * the sectioned list to ContractListCollector.
 */
package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.respository.bean.ContractInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun handlerOsContract(
    existList: ArrayList<ContractInfo>,
    mSetContractLiveModel: ContractViewModel
) {
    // flowOn moves these upstream stages onto IO, while collection stays in the caller's context.
    flow {
        HandlerOsContractBlock(existList).invoke(this)
    }.let {
        ContractTreeFlow(it, mSetContractLiveModel)
    }.let {
        SectionMapFlow(it)
    }.flowOn(Dispatchers.IO).collect(ContractListCollector(mSetContractLiveModel))

}

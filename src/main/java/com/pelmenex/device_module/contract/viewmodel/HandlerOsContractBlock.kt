package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.ContractUtils
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import kotlinx.coroutines.flow.FlowCollector

/** First stage of handlerOsContract: emits the phone's contacts that are not in existList. */
class HandlerOsContractBlock(private val existList: ArrayList<ContractInfo>) {

    suspend fun invoke(collector: FlowCollector<List<ContractInfo>>) {
        collector.emit(ContractUtils.getContactInfo().filter { !existList.contains(it) })
    }
}

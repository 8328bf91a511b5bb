package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo
import kotlinx.coroutines.flow.FlowCollector

/** Last stage of handlerOsContract: hands the sectioned list to the add-contact screen. */
class ContractListCollector(private val mSetContractLiveModel: ContractViewModel) :
    FlowCollector<List<SectionContractInfo>> {

    override suspend fun emit(value: List<SectionContractInfo>) {
        mSetContractLiveModel.contactAddLiveData.postValue(value)
    }
}

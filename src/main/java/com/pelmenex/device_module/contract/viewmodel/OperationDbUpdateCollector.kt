/*
 * Posts DbOperaBean(db, -1) for every update result, ignoring the Boolean.
 */
package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.respository.bean.DbOperaBean

import kotlinx.coroutines.flow.FlowCollector

class OperationDbUpdateCollector(private val model: ContractViewModel, private val db: DB) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // postValue keeps only the latest pending value if several arrive before the main thread
        // runs.
        return model.operationDbLiveData.postValue(DbOperaBean(db, -1))
    }
}

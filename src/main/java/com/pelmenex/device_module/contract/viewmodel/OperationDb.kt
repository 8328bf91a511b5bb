/*
 * Runs one contract database operation chosen by db and collects the repository's Boolean flow
 * with the matching collector, which posts the result to the view model.
 */
package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.respository.ContractRepository
import com.pelmenex.device_module.contract.respository.bean.ContractInfo

suspend fun operationDbFlow(
    db: DB,
    addList: List<ContractInfo>,
    delContract: ContractInfo?,
    mSetContractLiveModel: ContractViewModel
) {
    // Other DB values, such as FINISH or ERROR, fall to the empty else branch and do nothing.
    when (db) {
        DB.ADD -> {
            ContractRepository.saveContract(addList)
                .collect(OperationDbAddCollector(mSetContractLiveModel, db))
        }
        DB.DELETE -> {
            ContractRepository.deleteContract(delContract)
                .collect(OperationDbDeleteCollector(mSetContractLiveModel, db))
        }
        DB.UPDATE -> {
            ContractRepository.updateContract(addList, mSetContractLiveModel.getHasIntercept())
                .collect(OperationDbUpdateCollector(mSetContractLiveModel, db))
        }
        else -> {
        }
    }
}

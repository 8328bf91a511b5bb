/*
 * Handles the reply to sending contracts: success writes addList to the contract database with the
 * view model's intercept flag and posts FINISH, while failure posts ERROR.
 */
package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.contract.respository.ContractRepository
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.respository.bean.DbOperaBean
import com.pelmenex.lib_common.network.CloudNetworkCallback

class SendContractCallback(
    private val addList: List<ContractInfo>,
    private val mSetContractLiveModel: ContractViewModel
) :
    CloudNetworkCallback<ReturnCode> {
    /**
     * The ReturnCode is not inspected, even when null, so any success call counts.
     */
    override fun onSuccess(t: ReturnCode?) {

        ContractRepository.updateContractDb(
            addList,
            mSetContractLiveModel.getHasIntercept()
        )
        mSetContractLiveModel.operationDbLiveData.postValue(
            DbOperaBean(DB.FINISH, -1)
        )
    }

    /**
     * The Throwable is dropped, and observers see only DB.ERROR with -1.
     */
    override fun onFail(e: Throwable) {
        mSetContractLiveModel.operationDbLiveData.postValue(
            DbOperaBean(
                DB.ERROR,
                -1
            )
        )
    }
}

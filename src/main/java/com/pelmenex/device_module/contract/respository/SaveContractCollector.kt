package com.pelmenex.device_module.contract.respository

import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.viewmodel.DB
import kotlinx.coroutines.flow.FlowCollector

internal class SaveContractCollector(
    private val collector: FlowCollector<Boolean>,
    private val contractList : List<ContractInfo>
) : FlowCollector<List<ContractInfo>> {
    /**
     * Merges the stored contacts with the new ones, sends them to the device
     * (MTK only gets the new ones), saves the merged list and emits `true`.
     */
    override suspend fun emit(value: List<ContractInfo>) {
        // Stored contacts come first, then the new ones; no de-duplication is done here.
        val tempContract = ArrayList<ContractInfo>()
        tempContract.addAll(value)
        tempContract.addAll(contractList)
        // If the device is neither MTK nor G4, no command is sent, but the merged list is still
        // saved and `true` emitted.
        if(BluetoothOperation.isMtk()) {
            ContractRepository.operaContractCmd(DB.ADD, contractList)
        } else if(BluetoothOperation.isG4()) {
            ContractRepository.operaContractCmd(DB.ADD,tempContract)
        }
        ContractRepository.updateContractDb(tempContract,false)
        collector.emit(true)

    }

}

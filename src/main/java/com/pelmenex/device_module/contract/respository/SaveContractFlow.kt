/*
 * Wraps a flow of stored contact lists into a Boolean flow by passing each emitted list to a
 * SaveContractCollector along with the new contracts.
 */
package com.pelmenex.device_module.contract.respository

import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveContractFlow(
    private val source: Flow<List<ContractInfo>>,
    private val contractList : List<ContractInfo>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Cold: nothing is sent or saved until this flow is collected.
        source.collect(SaveContractCollector(collector,contractList))
    }
}

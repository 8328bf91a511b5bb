/*
 * Wraps an upstream flow of section-keyed TreeMaps so that each map reaches collectors as a flat
 * section list via SectionMapCollector.
 */
package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo

import java.util.TreeMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SectionMapFlow(private val flow: Flow<TreeMap<String, MutableList<ContractInfo>>>) :
    Flow<List<SectionContractInfo>> {

    override suspend fun collect(collector: FlowCollector<List<SectionContractInfo>>) {
        // Cold: each collect call re-collects the upstream flow.
        flow.collect(SectionMapCollector(collector))
    }
}

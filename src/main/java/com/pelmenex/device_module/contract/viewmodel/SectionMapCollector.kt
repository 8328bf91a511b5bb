/*
 * Turns a TreeMap of section keys to contracts into one flat list, with a header entry per key
 * followed by its contracts, and emits it downstream.
 */
package com.pelmenex.device_module.contract.viewmodel

import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo

import java.util.TreeMap

import kotlinx.coroutines.flow.FlowCollector

class SectionMapCollector<T>(private val collector: FlowCollector<List<SectionContractInfo>>) : FlowCollector<T> {

    /**
     * Throws ClassCastException if the value is not a TreeMap.
     */
    override suspend fun emit(it: T) {
        (it as TreeMap<String, MutableList<ContractInfo>>).apply {
            val list = ArrayList<SectionContractInfo>()
            val set: Set<Map.Entry<String, MutableList<ContractInfo>>> = this.entries
            // TreeMap iterates keys in ascending order, so "[" sorts after "Z": keys "A" and "["
            // give A's header and contracts, then the "#" header.
            set.forEach { map ->
                val key = map.key
                val value = map.value
                // the "[" section header is labelled "#"
                if ("[" == key) {
                    list.add(SectionContractInfo(true, key, "#"))
                } else {
                    list.add(SectionContractInfo(true, key, key))
                }
                for (i in value) {
                    list.add(SectionContractInfo(i))
                }
            }
            collector.emit(list)
        }
    }
}

package com.pelmenex.device_module.contract.viewmodel

import com.github.promeg.pinyinhelper.Pinyin
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The initial letters that get a section of their own; other names go under "[". */
val LETTER = ('A'..'Z').map { it.toString() }

/** Second stage of handlerOsContract: groups contacts by the upper-case first letter of their pinyin. */
class ContractTreeFlow(
    private val flow: Flow<List<ContractInfo>>,
    private val mSetContractLiveModel: ContractViewModel
) : Flow<TreeMap<String, MutableList<ContractInfo>>> {

    override suspend fun collect(collector: FlowCollector<TreeMap<String, MutableList<ContractInfo>>>) {
        flow.collect { values ->
            val map = TreeMap<String, MutableList<ContractInfo>>()
            for (contract in values) {
                val tiny = contract.name.map { Pinyin.toPinyin(it) }.joinToString("")
                val first = tiny.take(1).uppercase(Locale.ROOT)
                val letter = if (LETTER.contains(first)) first else "["
                val info = ContractInfo(contract.name, contract.phone)
                info.urgentUser = contract.urgentUser
                info.pinyin = tiny
                map.getOrPut(letter) { ArrayList() }.add(info)
            }
            collector.emit(map)
        }
    }
}

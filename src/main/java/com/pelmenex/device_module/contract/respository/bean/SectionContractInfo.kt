/*
 * Builds either a header entry from a string or an item entry wrapping a ContractInfo, as one
 * SectionEntity of a sectioned list.
 */
package com.pelmenex.device_module.contract.respository.bean

import com.chad.library.adapter.base.entity.SectionEntity

class SectionContractInfo : SectionEntity<ContractInfo> {

    constructor(isHeader: Boolean, header: String, headerStr: String) : super(
        isHeader,
        header
    )

    constructor(contractInfo: ContractInfo) : super(contractInfo)
}

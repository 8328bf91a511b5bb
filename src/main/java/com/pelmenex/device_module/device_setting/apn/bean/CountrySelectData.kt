package com.pelmenex.device_module.device_setting.apn.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Each item is a section header or one country row; header rows keep isSelect false.
 */
class CountrySelectData : SectionEntity<CountryData> {

    /** True if the country is selected.*/
    var isSelect = false

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    /**
     * @param data the section data.
     * @param isSelect True if the country is selected, else false.
     */
    constructor(data: CountryData, isSelect: Boolean = false) : super(data) {
        this.isSelect = isSelect
    }
}

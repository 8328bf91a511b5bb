package com.pelmenex.device_module.device_setting.newdial.model

import com.pelmenex.device_module.device_setting.newdial.adapter.DialStoreChildAdapter

/** One group (style) of the watch-face store with its faces and the adapter showing them. */
class DialStoreModel(
    val name: String,
    val style: Int,
    val customDialInfo: MutableList<DataCustom> = mutableListOf(),
    val dialType: DialType = DialType.OTHER
) {
    var childAdapter: DialStoreChildAdapter? = null
        private set

    fun setChildAdapter(adapter: DialStoreChildAdapter) {
        childAdapter = adapter
    }
}

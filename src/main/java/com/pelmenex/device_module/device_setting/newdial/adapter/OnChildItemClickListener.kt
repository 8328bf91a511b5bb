package com.pelmenex.device_module.device_setting.newdial.adapter

/** A face tapped in a group of the store: the group's position and the face's position in it. */
interface OnChildItemClickListener {
    fun onclick(childAdapter: DialStoreChildAdapter, basePosition: Int, childPosition: Int)
}

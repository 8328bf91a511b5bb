/*
 * Row model for the order list; getItemType always returns 0, the one type MyOrderAdapter
 * registers.
 */
package com.pelmenex.my_module.order

import com.chad.library.adapter.base.entity.MultiItemEntity

class MyOrderDataItem(
    val orderId: String,
    var orderType: Int, //状态1 未完成 2 完成 非1、2 已取消，0已删除
    val count: Int,
    val money: Int,
    val timeStr: String,
    val time: Long
) : MultiItemEntity {

    override fun getItemType(): Int = 0

}

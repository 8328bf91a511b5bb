/*
 * Holds one notice row for a multi-type list adapter, exposing type as its item view type.
 */
package com.pelmenex.device_module.device_4g_notice

import android.text.SpannableString
import com.chad.library.adapter.base.entity.MultiItemEntity

data class NoticeUiData(
    val type: Int, val title: SpannableString, val tbID: Long = 1 //列表类型展示   //titleStr
) : MultiItemEntity {
    //角标隐藏显示的判断
    var hasSee = false  //角标表示是否已经查看  默认是未查看
    var hasCheck = false //是否多选的终止判断
    var hide = false    //是否显示，搜索等判断
    var time: Long = 0
    var timeStr = "2022-12-12 12:12:12"  //自定义的时间格式
    var content: String = ""
    var gps = ""    //gps字符串

    override fun getItemType(): Int {
        return this.type
    }
}

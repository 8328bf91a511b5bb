package com.pelmenex.device_module.device_setting.fall_detection.data

/**
 * @Description: 跌倒问卷数据
 */
class FallQuestionData(
    //问题类型 0 单选
    val type: Int,
    //问题标题
    val questionTitle: String = "",
    //问题编号
    val questionNumber: Int = 0,
    //问题体
    val questionList: MutableList<String>
) {

    //选中结果
    var chooseResult = mutableListOf<Int>()
}

package com.pelmenex.sport_module.model

import com.example.androidtest.sport.SportColorInfo

/**
 * The step card: today's steps, stand hours, calories and active minutes, and in datas the four
 * ring entries (walk, stand, calories, other) in that order.
 */
class DataStepItem(text: String, imgId: Int, dataType: Int, uiType: Int) :
    DataMainItem(text, imgId, dataType, uiType) {
    var steps = 0
    var standHour = 0
    var calorie = 0f
    var activeTime = 0
    val datas = mutableListOf<SportColorInfo>()
}

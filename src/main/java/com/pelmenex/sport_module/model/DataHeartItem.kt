package com.pelmenex.sport_module.model

/**
 * The heart-rate card: the day's chart values (datas) and their axis titles (y_titles).
 */
class DataHeartItem(text: String, imgId: Int, dataType: Int, uiType: Int) :
    DataMainItem(text, imgId, dataType, uiType) {
    val datas = mutableListOf<Int>()
    val y_titles = mutableListOf<String>()
}

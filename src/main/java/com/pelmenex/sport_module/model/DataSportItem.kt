package com.pelmenex.sport_module.model

import com.pelmenex.sport_module.pojo.data.HistoryRideTraningItem

/**
 * The workout card: one history entry per sport (run, bike, walk ...).
 */
class DataSportItem(text: String, imgId: Int, dataType: Int, uiType: Int) :
    DataMainItem(text, imgId, dataType, uiType) {
    var sportStatistics: MutableList<HistoryRideTraningItem> = mutableListOf()
}

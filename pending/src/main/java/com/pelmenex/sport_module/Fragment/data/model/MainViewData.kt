package com.pelmenex.sport_module.Fragment.data.model

import com.pelmenex.sport_module.model.DataMainItem

/**
 * One emission of the data tab's card stream: the card type it updates (-1 for all cards) and the
 * cards themselves.
 */
class MainViewData(val dataType: Int) {
    var dataMainList: List<DataMainItem> = ArrayList()
    var hasView = false
    var isDelete = false
}

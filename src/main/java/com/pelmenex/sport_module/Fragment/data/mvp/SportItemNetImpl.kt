package com.pelmenex.sport_module.Fragment.data.mvp

import android.os.Handler
import android.os.Looper

/**
 * Loads the workout card: the workout totals are the user's own (TB_sport_all_gps), so loading
 * only tells the lister, on the main thread, to build the card again.
 */
class SportItemNetImpl(private val lister: SportItemLister) {

    interface SportItemLister {
        fun sportDataCallBack()
    }

    fun loadData() {
        Handler(Looper.getMainLooper()).post { lister.sportDataCallBack() }
    }
}

/*
 * Single-method listeners through which ApgModel reports upload success, fetch success and the
 * history list read from the database.
 */
package com.pelmenex.sport_module.ui.apg.callback

import com.pelmenex.data_link.apg.ApgData

interface ApgCallback {

    interface UploadRawPpgDataCallback {
        fun onUploadResult(result: Boolean)
    }

    interface FetchDayApgDataListCallback {
        fun onFetchResult(result: Boolean)
    }

    interface CheckoutApgDataListCallback {
        fun onCheckoutResult(list: List<ApgData>)
    }

}

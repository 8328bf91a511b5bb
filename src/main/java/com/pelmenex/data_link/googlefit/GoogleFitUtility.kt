package com.pelmenex.data_link.googlefit

import android.content.Context
import com.pelmenex.data_link.data.GlobalDataUpdater

/**
 * Link to Google Fit. Google Fit itself (a Google account's cloud and sign-in) can't be had here: this
 * is its plain stand-in. Connecting keeps the link without a sign-in, disconnecting forgets it; with no
 * Google Fit account nothing is uploaded.
 */
class GoogleFitUtility private constructor() {
    companion object {
        @JvmStatic
        fun createInstance(): GoogleFitUtility = GoogleFitUtility()
    }

    /** Sends one kind of record (type) of the day holding unixTime to Google Fit. */
    fun uploadOneData(type: Int, unixTime: Long) {
    }

    fun connectGoogleFit(context: Context) {
        GlobalDataUpdater.setGoogleFitConnectStatus(context, 1)
    }

    fun disconnectGoogleFit(context: Context) {
        GlobalDataUpdater.setGoogleFitConnectStatus(context, 0)
    }
}

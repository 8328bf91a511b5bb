/*
 * Pairs a card item with its optional, replaceable realtime location.
 */
package com.pelmenex.sport_module.ui.gps4g.bean

import com.pelmenex.data_link.seq.TB_realtime_location

data class Realtime4gOneData(val cardItem: Realtime4gCardItem, var gpsLocation: TB_realtime_location?)

/*
 * Groups a list of MapGpsData with two coordinates, either of which may be null.
 */
package com.pelmenex.sport_module.ui.gps4g.bean

import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude

data class MapShowGpsData(
    val dataList: List<MapGpsData>,
    val oneLatLng: LongitudeAndLatitude?,
    val twoLatLng: LongitudeAndLatitude?
)

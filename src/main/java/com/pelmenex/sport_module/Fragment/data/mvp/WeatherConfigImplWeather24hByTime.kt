/*
 * Comparator that orders Weather24hBean items by time_stamp, earliest first.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.data_link.temperature.Weather24hBean

internal object WeatherConfigImplWeather24hByTime : (Weather24hBean, Weather24hBean) -> Int {
    override fun invoke(first: Weather24hBean, second: Weather24hBean): Int {
        val diff =  first.time_stamp - second.time_stamp

        // The Long difference is reduced to its sign, so 100 against 250 gives -150 and then -1;
        // this avoids narrowing a Long gap to Int.
        return if (diff < 0) {
            -1
        } else if (diff == 0L) {
            0
        } else {
            1
        }
    }
}

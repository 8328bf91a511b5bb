/*
 * Holds one chart point with a max and a min value for a time. Equality and hashing use time
 * alone, so points with the same time but different values count as duplicates in sets and map
 * keys.
 */
package com.pelmenex.sport_module.ui.blood_sugar.bean

data class SugarChartData(
	val time: Long,
	val timeStr: String,
	var maxValue: Float,
	var minValue: Float,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as SugarChartData

		if (time != other.time) return false

		return true
	}

	override fun hashCode(): Int {
		return time.hashCode()
	}
}

/*
 * Holds one blood-sugar reading with its measurement status. valueLever sorts the value into one
 * of six level codes, using thresholds picked by valueStatus. Because valueStatus is mutable and
 * valueLever is recomputed on each read, changing the status reclassifies the same value.
 */
package com.pelmenex.sport_module.ui.blood_sugar.bean

data class SugarItemData(
	val time: Long,
	val timeStr: String,
	val value: Float,
	var valueStatus: Int,
) {

	companion object {
		val STATUS_NONE = 0
		val STATUS_FASTING = 1            // 空腹
		val STATUS_MEAL_HOUR1 = 2         // 餐后1小时
		val STATUS_MEAL_HOUR2 = 3         // 餐后2小时
		val STATUS_MEDICINE = 4
		/**
		 * Level codes returned by valueLever rise from LEVER_LOW at -1 to LEVER_DANGER at 4.
		 */
		val LEVER_LOW = -1
		val LEVER_NORMAL = 0
		val LEVER_GOOD = 1
		val LEVER_COMMONLY = 2
		val LEVER_DEFECTIVE = 3
		val LEVER_DANGER = 4
	}

	val valueLever: Int
		get() {
			// 1）空腹血糖的不同分区；2）餐后1小时和餐后2小时血糖的不同分区;；3）睡前(就寝前后)血糖的不同分区
//	空腹血糖值			餐后1小时血糖值		睡前血糖值		级别
//	4.4mmol/l以下	6.7mmol/l以下	5.0mmol/l以下		超低
//	4.4~6.1mmol/l	6.7~8.3mmol/l		5.0~7.2mmol/l		正常
//	6.1~7.2mmol/l	8.3~9.9mmol/l		7.2~8.9mmol/l		稍高
//	7.2~8.2mmol/l	9.9~12.7mmol/l	8.9~11.0mmol/l		偏高
//	8.2~9.9mmol/l	12.7~16.1mmol/l	11.0~15.3mmol/l	高
//	9.9mmol/l以上	16.1mmol/l以上		15.3mmol/l以上		过高

			if (valueStatus == STATUS_MEAL_HOUR1) {
				// Each threshold is an exclusive upper bound. For example, 8.0 after one hour is
				// below 8.3, so it gives LEVER_NORMAL.
				if (value < 6.7) {
					return LEVER_LOW
				} else if (value < 8.3) {
					return LEVER_NORMAL
				} else if (value < 9.9) {
					return LEVER_GOOD
				} else if (value < 12.7) {
					return LEVER_COMMONLY
				} else if (value < 16.1) {
					return LEVER_DEFECTIVE
				} else {
					return LEVER_DANGER
				}
			} else if (valueStatus == STATUS_MEAL_HOUR2) {
				// A value equal to a bound falls into the next level. For example, 5.0 two hours
				// after a meal gives LEVER_NORMAL.
				if (value < 5.0f) {
					return LEVER_LOW
				} else if (value < 7.2) {
					return LEVER_NORMAL
				} else if (value < 8.9) {
					return LEVER_GOOD
				} else if (value < 11.0f) {
					return LEVER_COMMONLY
				} else if (value < 15.3) {
					return LEVER_DEFECTIVE
				} else {
					return LEVER_DANGER
				}
			} else {
				// Every other status, including STATUS_NONE, STATUS_FASTING and STATUS_MEDICINE,
				// uses the fasting thresholds.
				if (value < 4.4) {
					return LEVER_LOW
				} else if (value < 6.1) {
					return LEVER_NORMAL
				} else if (value < 7.2) {
					return LEVER_GOOD
				} else if (value < 8.2) {
					return LEVER_COMMONLY
				} else if (value < 9.9) {
					return LEVER_DEFECTIVE
				} else {
					return LEVER_DANGER
				}
			}
		}
}

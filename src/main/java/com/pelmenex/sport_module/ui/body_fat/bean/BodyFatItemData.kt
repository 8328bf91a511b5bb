/*
 * Holds one float reading with its timestamp and that timestamp's display text.
 */
package com.pelmenex.sport_module.ui.body_fat.bean

data class BodyFatItemData(val time:Long,val timeStr:String, val value:Float)

/*
 * Holds one timestamped body reading with its label, value, status level and unit text.
 */
package com.pelmenex.sport_module.ui.base

data class BaseBodyItemData(val time:Long,val timeStr:String,val value:Float, var valueStatus:Int = 0,){

    var unitStr = ""
    companion object{
        val LEVER_NORMAL = 0
        val LEVER_LOW = -1
        val LEVER_HIGH = 1
        val LEVER_DANGER = 2
    }
}

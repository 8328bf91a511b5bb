/*
 * Holds one reading with its time, hour, hour text and value.
 */
package com.pelmenex.sport_module.ui.long_blood

class LongBloodMoveData(
    val time: Long,
    val hour: Int,
    val hourStr: String,
    val value: Int
) {

}

/*
 * Holds one body report entry whose score and selection can change.
 */
package com.pelmenex.sport_module.ui.china_medicine.bean

data class BodyReportItemData(
    val type: Int,
    val typeStr: String,
    val showStr: String,
    var score: Int,
    var select: Boolean = false
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var imgUrl: String = ""
}

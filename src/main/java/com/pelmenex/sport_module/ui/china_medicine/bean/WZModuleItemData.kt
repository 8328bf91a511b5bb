/*
 * Holds one module result. The constructor values stay fixed, while the three lists start empty
 * and the four text fields start blank until setSymptomToHealth sets them together. Because this
 * is a plain class, instances compare by identity.
 */
package com.pelmenex.sport_module.ui.china_medicine.bean

class WZModuleItemData(
    val title: String,
    val result: String,
    val range: Int,
    val score: Int
) {
    val evaluateTitleList: MutableList<String> = ArrayList()
    val evaluateColorList: MutableList<Int> = ArrayList()
    val targetList: MutableList<WZModuleGridData> = ArrayList()

    var symptom: String = ""
    var disease: String = ""
    var suggestion: String = ""
    var health: String = ""

    var textSize: Float = 15f

    fun setSymptomToHealth(
        symptom: String,
        disease: String,
        suggestion: String,
        health: String
    ) {
        this.symptom = symptom
        this.disease = disease
        this.suggestion = suggestion
        this.health = health
    }
}

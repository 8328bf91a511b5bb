/*
 * Fills six number fields from the "bloodOld" int array in the order of ids, and on save checks
 * the entries before storing them in the "bloodhistory" preferences and closing.
 */
package com.pelmenex.device_module.device_blood

import android.os.Bundle
import android.widget.EditText
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.lib_common.toast.ToastUtils

/**
 * The watch's kept blood-pressure calibration ("bloodOld" extra: the first pair, the second pair and
 * the reference, systolic then diastolic), shown for editing; saving keeps them as the calibration
 * does.
 */
class BloodOldsetActivity : DeviceModuleBaseActivity() {
    /**
     * Index i here matches index i of the extra and of the values checked in save: three systolic,
     * diastolic pairs.
     */
    private val ids = intArrayOf(R.id.bp_one_sbp, R.id.bp_one_dbp, R.id.bp_two_sbp, R.id.bp_two_dbp, R.id.bp_src_sbp, R.id.bp_src_dbp)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_blood_oldset)
        setTitleText(R.string.device_module_setting_blood_pressure)
        setLeftBackTo()
        // Without the extra every field shows 0, which save rejects until it is edited.
        val old = intent.getIntArrayExtra("bloodOld") ?: IntArray(ids.size)
        ids.forEachIndexed { i, id -> findViewById<EditText>(id).setText(old[i].toString()) }
        setRightText(getString(R.string.device_module_eye_massager_save)) { save() }
    }

    private fun save() {
        val values = ids.map { findViewById<EditText>(it).text.toString().toIntOrNull() ?: 0 }
        // Blank or non-numeric fields became 0 and fail here; each systolic must exceed its
        // diastolic, so 120/80 passes and 80/120 or 80/80 does not.
        if (values.any { it <= 0 } || values[0] <= values[1] || values[2] <= values[3] || values[4] <= values[5]) {
            ToastUtils.showShortToast(R.string.device_module_bp_calibration_invalid)
            return
        }
        getSharedPreferences("bloodhistory", 0).edit()
            .putInt("Onesbp_lb", values[0]).putInt("Onedbp_lb", values[1])
            .putInt("Twosbp_lb", values[2]).putInt("Twodbp_lb", values[3])
            .putInt("src_sbp", values[4]).putInt("src_dbp", values[5]).apply()
        finish()
    }
}

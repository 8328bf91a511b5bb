package com.pelmenex.device_module.device_setting.view

import android.app.AlertDialog
import android.view.View
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.view.ItemView

/**
 * The start and end rows of a watch setting's hours: [start] indexes the list 0:00..23:00, [end] the
 * list 1:00..24:00 (as DataRepository shows them); a tap on a row picks its hour from its list.
 */
class HourRangeRows(private val startRow: ItemView, private val endRow: ItemView, var start: Int, var end: Int) {
    private val starts = startRow.resources.getStringArray(R.array.device_module_time)
    private val ends = startRow.resources.getStringArray(R.array.device_module_time_1_24)
    /** [end] as the hour the watch keeps (0 for 24:00), the same for palm gesture, do-not-disturb and backlight. */
    val endHour get() = (end + 1) % 24

    init {
        startRow.setLaberText(startRow.context.getString(R.string.device_module_setting_start_time))
        endRow.setLaberText(startRow.context.getString(R.string.device_module_setting_end_time))
        startRow.setOnClickListener { pick(starts, start) { start = it } }
        endRow.setOnClickListener { pick(ends, end) { end = it } }
        show()
    }

    fun setVisible(visible: Boolean) {
        startRow.visibility = if (visible) View.VISIBLE else View.GONE
        endRow.visibility = startRow.visibility
    }

    private fun pick(labels: Array<String>, current: Int, chosen: (Int) -> Unit) {
        AlertDialog.Builder(startRow.context)
            .setSingleChoiceItems(labels, current % labels.size) { dialog, which ->
                chosen(which)
                show()
                dialog.dismiss()
            }
            .show()
    }

    private fun show() {
        startRow.setMessageText(starts[start % starts.size])
        endRow.setMessageText(ends[end % ends.size])
    }
}

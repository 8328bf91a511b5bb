/*
 * setViewData rebuilds the list from scratch on each call, adding one text row per bean in the
 * given order. Each row reads the type, minutes, percentage and proposal already set on its
 * SleepBean.
 */
package com.pelmenex.sport_module.ui.sleep.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.sleep.data.SleepBean

/** A night's result rows: each stage with its time and share, the share red when outside the usual range. */
class SleepTimeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setViewData(data: List<SleepBean>) {
        removeAllViews()
        for (bean in data) {
            // Type 0, the whole night, and any type not listed here fall back to the activity
            // label.
            val name = when (bean.type) {
                3 -> R.string.sport_module_sleep_char_deep
                4 -> R.string.sport_module_sleep_char_light
                6 -> R.string.sport_module_sleep_char_awake
                7 -> R.string.sport_module_sleep_char_rem
                else -> R.string.sport_module_sleep_activity
            }
            addView(TextView(context).apply {
                // The minutes are split into hours and the remainder, so 450 becomes 7h30min.
                text = "${context.getString(name)}  ${bean.time / 60}h${bean.time % 60}min  ${bean.percentage}%"
                // Low and high proposals are both shown in red.
                setTextColor(if (bean.proposalType == SleepBean.PROPOSAL_NORMAL) Color.DKGRAY else Color.RED)
            })
        }
    }
}

/*
 * Shows a bottom-anchored, full-width DatePicker whose edits go straight into the shared DateUtil,
 * converting between the picker's zero-based months and the one-based months DateUtil holds.
 * initView must run before initData and initListener, because picker is lateinit and is only
 * assigned there.
 */
package com.pelmenex.my_module.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.DatePicker
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.my_module.R

/** Birthday picker: writes the picked day into the given DateUtil; the caller reads it on dismiss. */
class BirthdayDialogV2(context: Context, private val date: DateUtil) : AbsCustomDialogV2(context) {
    private lateinit var picker: DatePicker

    override fun getLayoutResID(): Int = R.layout.my_module_view_birthday_dialog_v2

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun initView() {
        picker = findViewById(R.id.birthday_picker)
        // Caps the picker at the current moment so no future birthday can be chosen.
        picker.maxDate = System.currentTimeMillis()
    }

    override fun initData() {
        picker.updateDate(date.year, date.month - 1, date.day)
    }

    override fun initListener() {
        // Fires on each change, not on confirm.
        picker.setOnDateChangedListener { _, year, month, day ->
            date.year = year
            date.month = month + 1
            date.day = day
        }
    }
}

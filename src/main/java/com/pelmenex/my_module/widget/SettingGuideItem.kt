package com.pelmenex.my_module.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelmenex.my_module.R

/** One permission row of the background-running guide: its name, and a mark when it is granted. */
class SettingGuideItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setSettingClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    fun setState(on: Boolean) {
        isSelected = on
        setCompoundDrawablesWithIntrinsicBounds(0, 0, if (on) R.mipmap.my_module_tick else R.mipmap.my_module_off, 0)
    }
}

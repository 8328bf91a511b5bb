package com.pelmenex.my_module.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A settings row holding a label and a switch. */
class ShSwitchViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)

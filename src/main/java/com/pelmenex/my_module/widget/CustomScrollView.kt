package com.pelmenex.my_module.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The scrolling root of the link pages. */
class CustomScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs)

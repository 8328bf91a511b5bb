/*
 * A ConstraintLayout that inflates its item layout into itself at construction and then shows
 * three strings, a title, a value and a scope, in that layout's text views.
 */
package com.pelmenex.sport_module.ui.china_medicine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelmenex.sport_module.databinding.SportModuleWzStatusAddItemBinding

class WZModuleAddLayout : ConstraintLayout {

    private lateinit var layoutBinding: SportModuleWzStatusAddItemBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this with attach set to true adds the inflated views as children of this layout.
        layoutBinding = SportModuleWzStatusAddItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun setViewData(title: String, value: String, scope: String) {
        layoutBinding.wzAddTitleView.text = title
        layoutBinding.wzAddResultView.text = value
        layoutBinding.wzAddScopeView.text = scope
    }
}

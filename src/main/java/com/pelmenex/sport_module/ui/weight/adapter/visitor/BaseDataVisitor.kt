/*
 * visit fixes the order in which a row is filled: icon, title, state, value, progress bar and
 * description, each handed the same element. Subclasses supply the six steps. context and helper
 * are only constructor parameters here, not kept as properties, so subclasses that need them must
 * hold their own.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BaseDataElement

/** Shows a row part by part: icon, title, state, value, bar and the description behind the title. */
abstract class BaseDataVisitor(context: Context, helper: BaseViewHolder?) : IDataVisitor {
    override fun visit(element: BaseDataElement) {
        showIcon(element)
        showTitle(element)
        showState(element)
        showValue(element)
        showProgress(element)
        showDescription(element)
    }

    abstract fun showIcon(element: BaseDataElement)
    abstract fun showTitle(element: BaseDataElement)
    abstract fun showState(element: BaseDataElement)
    abstract fun showValue(element: BaseDataElement)
    abstract fun showProgress(element: BaseDataElement)
    abstract fun showDescription(element: BaseDataElement)
}

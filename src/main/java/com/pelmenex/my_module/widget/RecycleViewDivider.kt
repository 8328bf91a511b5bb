/*
 * Draws a solid divider after every child of a RecyclerView. getItemOffsets reserves size pixels
 * below each item in vertical lists, or to its right otherwise, and onDraw paints into exactly
 * that gap. Both must therefore use the same orientation test.
 */
package com.pelmenex.my_module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lines of the given thickness (px) and colour between a list's items. */
class RecycleViewDivider(context: Context, private val orientation: Int, private val size: Int, color: Int) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                // Example: with size 2 and a child whose bottom is at 100, the strip runs from y
                // 100 to 102 across the width inside the list's padding.
                c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), parent.paddingTop.toFloat(),
                    (child.right + size).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}

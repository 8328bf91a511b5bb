package com.pelmenex.lib_common.utils

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Contrast of a shown dialog's texts measured on its drawn picture (needs GraphicsMode NATIVE):
 * the window is drawn as shown and again without its text; a glyph pixel is one the text changed,
 * and each of the text's colours (its own and its spans') is measured against the pixel drawn
 * under that glyph pixel. Under the window lies black, the screen dimmed at its darkest.
 */
object DrawnContrast {
    /** The lowest contrast of any text of [dialog] against what is drawn under its glyphs. */
    @JvmStatic
    fun worstContrast(dialog: Dialog): Double {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // its background comes after 100 ms
        val root = dialog.window!!.decorView
        val shown = draw(root) { Canvas(it) }
        val under = draw(root) { NoText(it) }
        var worst = Double.MAX_VALUE
        var glyphs = 0
        for (text in texts(root)) {
            val colours = listOf(text.currentTextColor) + ((text.text as? Spanned)
                ?.getSpans(0, text.length(), ForegroundColorSpan::class.java)?.map { it.foregroundColor } ?: emptyList())
            val at = IntArray(2).also { text.getLocationInWindow(it) }
            for (x in maxOf(at[0], 0) until minOf(at[0] + text.width, root.width))
                for (y in maxOf(at[1], 0) until minOf(at[1] + text.height, root.height)) {
                    val behind = under.getPixel(x, y)
                    if (shown.getPixel(x, y) == behind) continue
                    glyphs++
                    for (colour in colours) worst = minOf(worst, ColorUtils.calculateContrast(colour, behind))
                }
        }
        check(glyphs > 0) { "no text drawn" }
        return worst
    }

    private fun draw(root: View, canvas: (Bitmap) -> Canvas): Bitmap =
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also {
            canvas(it).apply { drawColor(Color.BLACK); root.draw(this) }
        }

    private fun texts(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> if (view.text.isNullOrEmpty()) emptyList() else listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws all but the texts: their glyphs and their links' underlines (drawn with a text's paint). */
    private class NoText(bitmap: Bitmap) : Canvas(bitmap) {
        override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) {}
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {}
        override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {}
        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {}
        override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int,
                                 x: Float, y: Float, isRtl: Boolean, paint: Paint) {}
        override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int,
                                 x: Float, y: Float, isRtl: Boolean, paint: Paint) {}
        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            if (paint !is TextPaint) super.drawRect(left, top, right, bottom, paint)
        }
    }
}

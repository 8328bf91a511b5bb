/*
 * A text view that the user can drag around, with a plain tap still reported as a click.
 * onTouchEvent stores the raw touch-down point on ACTION_DOWN. On each ACTION_MOVE it shifts the
 * view by the finger's raw movement and keeps it inside the app screen size, which is read lazily.
 * On ACTION_UP the isDragging flag decides whether to store the new position as FrameLayout
 * margins or to call performClick.
 */
package com.pelmenex.device_module.device_setting.eye_massager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs

class DraggableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * App screen size in pixels, read on first use, and used in ACTION_MOVE to clamp the right and
     * bottom edges.
     */
    private val mScreenWidth: Int by lazy { ScreenUtils.getAppScreenWidth() }

    private val mScreenHeight: Int by lazy { ScreenUtils.getAppScreenHeight() }

    private var lastX: Float = 0f

    private var lastY: Float = 0f

    private var beginX: Float = 0f

    private var beginY: Float = 0f

    /**
     * Set once a move passes the 10 px threshold and read on ACTION_UP to choose between saving
     * the position and clicking; it is cleared after saving.
     */
    private var isDragging = false

    init {
        initScreenData()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                beginX = lastX
                beginY = lastY
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas come from raw screen coordinates, so they stay correct while the view
                // itself moves; toInt truncates, so a 3.7 px move shifts the view by 3 px.
                val dx =  (event.rawX - lastX).toInt()
                val dy = (event.rawY - lastY).toInt()
                var left = left + dx
                var top = top+ dy
                var right = right + dx
                var bottom = bottom + dy
                // switch to screen bounds if excessive
                if (left < 0) {
                    left = 0;
                    right = left + width;
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + height;
                }
                // Example: with a screen width of 1080 and a view width of 200, a right edge of
                // 1100 becomes 1080, and left becomes 880.
                if (right > mScreenWidth) {
                    right = mScreenWidth;
                    left = right - width;
                }
                if (bottom > mScreenHeight) {
                    bottom = mScreenHeight;
                    top = bottom - height;
                }
                lastX = event.rawX
                lastY = event.rawY
                // A drag starts only when the finger is more than 10 px from touch-down on either
                // axis. Earlier moves still advance lastX/lastY, so their distance is never
                // applied.
                if(abs(lastX - beginX) > 10 || abs(lastY - beginY) > 10){
                    layout(left, top, right, bottom)
                    isDragging = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if(isDragging){
                    // layout() alone is not kept by later layout passes, so the dragged left/top
                    // are written as margins in fresh wrap-content params, which replace the
                    // previous ones.
                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(left, top, 0, 0)
                    }
                    this.layoutParams = layoutParams
                    isDragging = false
                }else{
                    performClick()
                }
            }
        }
        // Returns true for every event, so the view goes on receiving the MOVE and UP events of
        // the gesture.
        return true
    }

    private fun initScreenData() {

    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}

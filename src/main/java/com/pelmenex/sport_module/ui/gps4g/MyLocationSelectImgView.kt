/*
 * A view that draws a marker bitmap the user drags sideways to pick one of myScaleSum evenly
 * spaced positions, and reports the index through LocationListener. initView, or calculateOneSize
 * called lazily from onDraw, works out the track width mWidth, the step oneSize and the starting
 * marker x, with imageMiddenSize kept free at each end. While the finger moves, imgLeft follows
 * the touch and findSelectLocation reports the nearest index at most once per 100 ms. On release
 * the marker snaps to that index, the throttle is reset and the index is reported without
 * throttling.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.sport_module.R

class MyLocationSelectImgView : View {

    private var linePaint: Paint = Paint()
    private lateinit var mBitmap: Bitmap
    private var mWidth: Int = 0
    /**
     * Number of selectable positions; zero or less turns off both drawing and index reporting.
     */
    private var myScaleSum: Int = 0
    private var oneSize = 0F
    /**
     * Marker point in view pixels; the bitmap is drawn imageMiddenSize to the left of it.
     */
    private var imgLeft = 0F
    /**
     * Set back to zero on release so that the next drag reports at once.
     */
    private var callbackTime = 0L
    private var imageWidth = 0
    /**
     * Offset (6dp) from the bitmap's left edge to the marker point, also the inset at both ends of
     * the track.
     */
    private var imageMiddenSize = 0
    private var imageHeight = 0
    var onLocationListener : LocationListener? = null;

    constructor(context: Context) : super(context) {
        initData(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initData(context)
    }

    private fun initData(context: Context) {
        linePaint.color = Color.WHITE
        linePaint.strokeWidth = 15f
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.isAntiAlias = true
        mBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.details_dial_scale)
        imageWidth = DensityUtil.dip2px(context, 3f)
        imageMiddenSize = DensityUtil.dip2px(context, 6f)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (myScaleSum > 0) {
            // Handles initView having run before layout, while measuredWidth was still zero; this
            // also moves the marker back to the first position.
            if (oneSize <= 0) {
                calculateOneSize()
            }
            canvas.drawBitmap(mBitmap, imgLeft - imageMiddenSize, 0f, linePaint)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            if (myScaleSum <= 0) {
                return true
            }
            if (event.x < 0) {
                imgLeft = 0f;
            }
            callbackTime = 0L;
            // Maps the marker's offset to an index by truncation, e.g. 5 positions over mWidth 400
            // give oneSize 100, and an offset of 260 gives (4*260/400).toInt()=2.
            var position = ((myScaleSum - 1) * (imgLeft - imageMiddenSize) / mWidth).toInt()
            // Rounds up once past half a step: 260-200=60>50 makes it 3; the bound keeps the index
            // at most myScaleSum-1.
            if (position < myScaleSum - 1 && imgLeft - imageMiddenSize - oneSize * position > oneSize / 2) {
                position++;
            }
            imgLeft = (position * oneSize) + imageMiddenSize
            if (imgLeft > measuredWidth - imageMiddenSize) {
                imgLeft = (measuredWidth - imageMiddenSize).toFloat();
            }
            invalidate();
            AwLog.i("LiuChenxi", "最后确定的位置: $position // ${event.x}")
            onLocationListener?.onSelectLocation(position) ;
        } else {
            AwLog.i("LiuChenxi", "滑动的eventX->: ${event.x} -总大小 $mWidth")
            // Moves outside the right inset leave the marker where it was.
            if (myScaleSum > 0 && event.x >= 0 && event.x <= measuredWidth - imageMiddenSize) {
                imgLeft = event.x
                invalidate();
                findSelectLocation()
            }
        }
        return true
    }


    /**
     * If the view is not yet measured, only the count is stored and onDraw works out the layout
     * later; with one position, oneSize is the whole track width.
     */
    fun initView(totalSize: Int) {
        myScaleSum = totalSize
        if (measuredWidth == 0) {
            return
        }
        mWidth = measuredWidth - imageMiddenSize * 2
        oneSize =
            if (totalSize > 1) (mWidth * 1.0f / (totalSize - 1)) else (mWidth * 1.0f)
        imgLeft = imageMiddenSize.toFloat()
        invalidate()
    }

    fun calculateOneSize(){
        mWidth = measuredWidth - imageMiddenSize * 2
        oneSize =
            if (myScaleSum > 1) (mWidth * 1.0f / (myScaleSum - 1)) else (mWidth * 1.0f)
        imgLeft = imageMiddenSize.toFloat()
    }

    /**
     * 计算出来坐标
     */
    fun findSelectLocation(){
        if (System.currentTimeMillis() - callbackTime > 100) {
            callbackTime = System.currentTimeMillis();
            // Same nearest-index rounding as the release branch of onTouchEvent.
            var position = ((myScaleSum - 1) * (imgLeft - imageMiddenSize) / mWidth).toInt()
            if (position < myScaleSum - 1 && imgLeft - imageMiddenSize - oneSize * position > oneSize / 2) {
                position++;
            }
            onLocationListener?.onSelectLocation(position) ;
            AwLog.i("LiuChenxi", "计算出来的位置: $position")
        }
    }

    fun set1OnLocationListener(listener: LocationListener) {
        this.onLocationListener = listener
    }

    /**
     * Receives the zero-based index of the chosen position.
     */
    interface LocationListener{
        fun onSelectLocation(number:Int)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}

package com.pelmenex.lib_common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.pelmenex.lib_common.utils.BitmapUtils

import java.security.MessageDigest

import jp.wasabeef.glide.transformations.BitmapTransformation

class RectangleWithBorderTransformation(
    private var mBorderColor: Int,
    private var mBorderWidth: Int,
    private var mMargin: Int
) : BitmapTransformation() {
    // Transformation 的 ID，用于哈希码和磁盘缓存键
    val ID = "jp.wasabeef.glide.transformations.RectangleWithBorderTransformation"

    // 比较两个 Transformation 是否相等
    override fun equals(o: Any?): Boolean {
        // Equal instances must give equal hash codes. hashCode uses only mBorderWidth, which is
        // compared here.
        return (o is RectangleWithBorderTransformation &&
                o.mBorderColor == mBorderColor &&
                o.mBorderWidth == mBorderWidth &&
                o.mMargin == mMargin)
    }

    // 生成 Transformation 的哈希码
    override fun hashCode(): Int {
        return ID.hashCode() + mBorderWidth * 10000
    }

    // 更新磁盘缓存键
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key is ID, color, width and margin joined with separators. It must change
        // whenever the drawn output differs, or stale bitmaps are reused.
        val idData = "$ID;$mBorderColor;$mBorderWidth;$mMargin".toByteArray(CHARSET)
        messageDigest.update(idData)
    }

    // 对 Bitmap 进行裁剪转换
    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap,outWidth: Int, outHeight: Int): Bitmap {
        // 调用 centerInside 将 Bitmap 按比例缩放到指定尺寸
        val bitmap = TransformationUtils.centerInside(pool, toTransform, outWidth-20, outHeight-20)


        // 在 Canvas 上绘制 Bitmap
        val bitmapItemBG = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        // The scaled image is laid over a fresh outWidth×outHeight canvas. For example, a 200×200
        // target fits the image into 180×180, leaving room for the border.
        val midBitmap = BitmapUtils.overlayBitmap(bitmapItemBG,bitmap)
        val canvas = Canvas(midBitmap)

        // 设置画笔属性
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = mBorderColor
        paint.style = Paint.Style.STROKE
        // A stroke is centered on its path, so the rectangle below is inset by half this width. A
        // width of 4 puts the path at 2 px and the stroke covers 0 to 4 px, all inside the bitmap.
        paint.strokeWidth = mBorderWidth.toFloat()

        // 创建一个 RectF，表示要绘制圆角矩形的区域
        val rect = RectF(
            mBorderWidth / 2f,   // left
            mBorderWidth / 2f,   // top
            outWidth - mBorderWidth / 2f, // right
            outHeight - mBorderWidth / 2f // bottom
        )

        // 在 Canvas 上绘制圆角矩形
        canvas.drawRoundRect(rect, mMargin.toFloat(), mMargin.toFloat(), paint)

        // The border is drawn onto the overlay result, not onto bitmapItemBG.
        return midBitmap
    }
}

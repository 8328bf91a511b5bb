package com.pelmenex.lib_common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

import jp.wasabeef.glide.transformations.BitmapTransformation

/**
 * 带边框圆角矩形 Transformation
 */
class RoundCornersWithBorderTransformation(
    private var mBorderColor: Int,
    private var mBorderWidth: Int,
    private var mMargin: Int
) : BitmapTransformation() {
    /**
     * Used for hashCode and the disk cache key, and it must be unique among transformations.
     * Changing it invalidates previously cached bitmaps.
     */
    companion object {
        // Transformation 的 ID，用于哈希码和磁盘缓存键
        private const val ID =
            "jp.wasabeef.glide.transformations.RoundCornersWithBorderTransformation"
    }

    // 比较 Transformation 是否相同
    override fun equals(o: Any?): Boolean {
        // Equality and hashCode must agree for Glide's memory cache. Both rely on mBorderWidth.
        return (o is RoundCornersWithBorderTransformation
                && o.mBorderColor == mBorderColor
                && o.mBorderWidth == mBorderWidth
                && o.mMargin == mMargin)
    }

    override fun hashCode(): Int {
        return ID.hashCode() + mBorderWidth * 10000 + mMargin * 100
    }

    // 当磁盘缓存时会用到，作为 Bitmap 图片的唯一标识
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key combines ID, color, width and margin. Any parameter that changes the drawn
        // output has to be reflected here for cached bitmaps to match.
        messageDigest.update("$ID$mBorderColor$mBorderWidth$mMargin".toByteArray(CHARSET))
    }

    // 对 Bitmap 进行裁剪转换
    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap,outWidth: Int, outHeight: Int): Bitmap {
        // 调用 centerCrop 将 Bitmap 按比例缩放到指定尺寸
        val bitmap = TransformationUtils.centerCrop(
            pool, toTransform, outWidth, outHeight
        )
        // 调用 roundedCorners 得到一个圆角的 Bitmap
        val corner = TransformationUtils.roundedCorners(pool, bitmap, mMargin)
        // 准备放置边框的 Bitmap
        corner.setHasAlpha(true)
        // The source density is copied so that the result scales like the original. The
        // setHasAlpha(true) call above keeps the rounded-off corners transparent.
        corner.density = toTransform.density
        // 在 canves 上绘制 Bitmap 并包括边框
        val canvas = Canvas(corner)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = mBorderColor
        paint.style = Paint.Style.STROKE
        // The rectangle is inset by half the stroke width so the whole border lands inside the
        // bitmap. mMargin is reused as the stroke radius, so the border follows the same curve as
        // the clipped corners.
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
        // The border is painted directly onto the bitmap that roundedCorners returned.
        return corner
    }


}

package com.pelmenex.device_module.device_setting.newdial.model

import android.graphics.Bitmap

/**
 * The pictures of one AI face: its default effect (the time and words, laid over the coloured
 * background for the cover), for a digital face its watch background ("bg-1"), and the elements
 * sent to the watch after the background, read from the files at dialUrl.
 */
class BitmapCollection(
    val wordBitmap: Bitmap,
    val watchBitmap: Bitmap?,
    val bitmapType: BitmapType,
    dialUrl: List<String>,
    val sendDialElementList: MutableList<Bitmap>
)

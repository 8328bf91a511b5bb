package com.pelmenex.device_module.device_setting.newdial.util

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.lib_common.utils.PathUtils
import java.io.File

/** Keeps the cover of the AI face last installed, which the store shows on its AI entry (cover.jpg). */
fun saveCoverImage(bitmap: Bitmap): Boolean =
    ImageUtils.save(bitmap, File(PathUtils.getLastAiPhotoPath(), "cover.jpg"), Bitmap.CompressFormat.JPEG)

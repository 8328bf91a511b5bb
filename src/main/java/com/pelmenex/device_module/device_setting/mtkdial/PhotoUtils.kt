/*
 * Registers a one-off GetContent launcher under a key made unique by nanoTime and launches it for
 * images. The result unregisters the launcher, copies the picked content into a new cache file and
 * reads only its bounds. A cancelled pick or an unopenable stream ends without calling onSelected.
 */
package com.pelmenex.device_module.device_setting.mtkdial

import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/** Picks a picture from the phone's gallery and hands on a copy in the app's cache with its size. */
object PhotoUtils {
    fun select(activity: ComponentActivity, onSelected: (filePath: String, width: Int, height: Int) -> Unit) {
        val key = "photo_select_" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.GetContent()) { uri ->
            launcher?.unregister()
            if (uri == null) return@register
            val file = File(activity.cacheDir, "dial_photo_" + System.currentTimeMillis() + ".jpg")
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return@register
            // Bounds-only decoding reads the size without loading pixels; a file that is not a
            // decodable image leaves width and height at -1.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            onSelected(file.absolutePath, options.outWidth, options.outHeight)
        }
        launcher.launch("image/*")
    }
}

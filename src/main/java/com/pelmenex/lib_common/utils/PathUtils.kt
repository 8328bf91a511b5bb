package com.pelmenex.lib_common.utils

import android.app.ActivityThread
import java.io.File

/**
 * Where the app keeps its files: the app's external files folder (internal files when there is no
 * external storage), ending with a separator. Paths such as "Zeroner/vitality/log/" follow it.
 */
class PathUtils {

    companion object {
        fun getExternalRootPath(): String {
            val context = ActivityThread.currentApplication()
            val dir: File = context.getExternalFilesDir(null) ?: context.filesDir
            return dir.absolutePath + File.separator
        }
    }
}

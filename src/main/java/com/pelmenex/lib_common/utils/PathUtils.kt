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

        /** A feature's folder under the root, e.g. "/upgrade/bp/" gives ".../upgrade/bp/"; made on first use. */
        fun getFunctionPath(function: String): String {
            val dir = File(getExternalRootPath() + function.trimStart('/'))
            dir.mkdirs()
            return dir.absolutePath + File.separator
        }

        /** Downloaded files (pictures, bins) of a composable watch face for a kind of watch. */
        fun getDialFreeNetPath(name: String, type: BleType): String = getFunctionPath("dial/" + type.value + "/free/" + name + "/")

        /** Backgrounds of composable faces chosen on a device. */
        fun getDialFreePath(device: String): String = getFunctionPath("dial/free/" + device + "/")

        /** Unpacked files of a watch model's face archives. */
        fun getDialAllZipFilePathStr(model: String): String = getFunctionPath("dial/zip/" + model + "/")

        /** Folder of one watch face's files for a kind of watch, e.g. ".../dial/MTK/12/"; made on first use. */
        internal fun getDialPath(dialIndex: String, type: BleType): String {
            val dir = File(getExternalRootPath() + "dial/" + type.value + "/" + dialIndex)
            dir.mkdirs()
            return dir.absolutePath + File.separator
        }

        /** The AI watch face's last photo (its cover.jpg). */
        fun getLastAiPhotoPath(): File = File(getFunctionPath("dial/ai/photo/"))

        /** The store's archive of all faces' parts for a model; it is unpacked into getDialAllZipFilePath. */
        fun getDialAllZipFileNamePath(model: String): String = getFunctionPath("dial/all/" + model + "/") + "dial.zip"

        fun getDialAllZipFilePath(model: String): File = File(getDialAllZipFilePathStr(model))

        /** The AI faces' backgrounds (aibnd) and materials (aidial) taken from that archive. */
        fun getDialAiGroupPath(model: String): File = File(getFunctionPath("dial/ai/" + model + "/aibnd/"))

        fun getDialAiMaterialPath(model: String): File = File(getFunctionPath("dial/ai/" + model + "/aidial/"))

        /** The AI faces' two bins (mtk1, mtk2) as the dial service serves them. */
        fun getDialAiBinPath(model: String): File = File(getFunctionPath("dial/ai/" + model + "/aibin/"))

        /** The background groups under getDialAiGroupPath, one folder of layer pictures each. */
        fun getDialAiGroupList(model: String): List<File>? = getDialAiGroupPath(model).listFiles { f -> f.isDirectory }?.sorted()
    }
}

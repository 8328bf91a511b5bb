/*
 * Extracts a zip into the dial directory for the current device model and reads the entries of the
 * first subdirectory found there. From those entries it copies the ones whose paths contain
 * "aibnd" and "aidial" to the model's AI group path and AI material path. The copies run under a
 * write lock that belongs to this object, so they are serialized only against other calls of this
 * object.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.utils.PathUtils
import java.io.File
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

internal object DownloadFileUnzip : (String) -> Boolean {
    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    /**
     * 解压缩文件
     * */
    override fun invoke(zipPath: String): Boolean {
        ZipUtils.unzipFile(zipPath, PathUtils.getDialAllZipFilePath(DeviceUtils.getDeviceInfo().model).absolutePath)
        val dirList = FileUtils.listFilesInDir(PathUtils.getDialAllZipFilePath(DeviceUtils.getDeviceInfo().model))
        val list = mutableListOf<File>()
        // Only the first directory among the extracted entries is read; if there is none, list
        // stays empty.
        for (file in dirList) {
            if (file.isDirectory) {
                list.clear()
                val listFile = FileUtils.listFilesInDir(file)
                list.addAll(listFile)
                break
            }
        }
        /** aibnd */
        var aiGroup = -1
        /** aidial */
        var aiMaterial = -1
        // A later match overwrites an earlier index, and the scan stops once both indexes are set.
        for ((index, file) in list.withIndex()) {
            if (file.absolutePath.contains("aibnd")) {
                aiGroup = index
            }
            if (file.absolutePath.contains("aidial")) {
                aiMaterial = index
            }
            if (aiGroup != -1 && aiMaterial != -1) {
                break
            }
        }
        // The Boolean returned is the result of the AI material copy. An index still at -1 makes
        // list[...] throw IndexOutOfBoundsException, and finally still releases the lock.
        return try {
            lock.writeLock().lock()
            FileUtils.copy(list[aiGroup], PathUtils.getDialAiGroupPath(DeviceUtils.getDeviceInfo().model))
            FileUtils.copy(list[aiMaterial], PathUtils.getDialAiMaterialPath(DeviceUtils.getDeviceInfo().model))
        } finally {
            lock.writeLock().unlock()
        }
    }

}

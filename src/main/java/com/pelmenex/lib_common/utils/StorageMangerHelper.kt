/*
 * Gives app-specific storage folder paths as strings, each taken directly from utilcode PathUtils:
 * the files and cache folders on both external and internal storage.
 */
package com.pelmenex.lib_common.utils

import com.blankj.utilcode.util.PathUtils

/**
 * 功能描述：文件存储帮助类
 */
object StorageMangerHelper{

    /**
     * 获得存储在外部存储下的files文件夹
     */
    fun getExternalStorageFiles(): String {
        return PathUtils.getExternalAppFilesPath()
    }

    /**
     * 获得存储在外部存储下的cache文件夹
     */
    fun getExternalStorageCache(): String {
        return PathUtils.getExternalAppCachePath()
    }

    /**
     * 获得存储在内部存储下files文件夹
     */
    fun getInternalStorageFiles(): String {
        return  PathUtils.getInternalAppFilesPath()
    }

    /**
     * 获得存储在内部存储下cache文件夹
     */
    fun getInternalStorageCache(): String {
        return PathUtils.getInternalAppCachePath()
    }

}

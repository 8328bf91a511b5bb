/*
 * Builds a local absolute path by appending a url's last segment to jsonPath, with no separator
 * added between them.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import java.io.File

class JsonPathFromUrl(private val jsonPath: String) : (String) -> String {
    override fun invoke(it: String): String {
        // With no slash, lastIndexOf gives -1, so the whole string becomes the name.
        val jsonName = it.substring(it.lastIndexOf("/") + 1)
        return File(jsonPath + jsonName).absolutePath
    }
}

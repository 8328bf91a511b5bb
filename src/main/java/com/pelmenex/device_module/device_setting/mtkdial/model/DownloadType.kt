/*
 * Lists three download kinds: MTK1, MTk2 and JSON.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

enum class DownloadType {
    MTK1, MTk2, JSON
}

/*
 * Immutable record of one body area's video link, preview image and device settings.
 */
package com.pelmenex.device_module.device_physiotherapy

data class PhyVideoData(
    val name: String,
    val videoUrl: String,
    val imgResId: Int,
    val gear: String,
    val moveType: String,
    val moveSpeed: String,
    val userTime: String
) {
}

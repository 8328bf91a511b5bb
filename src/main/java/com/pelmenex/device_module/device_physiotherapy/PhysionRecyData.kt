/*
 * Label and image resource for one tile in the body-area grid.
 */
package com.pelmenex.device_module.device_physiotherapy

data class PhysionRecyData(
    val name:String,
    val imgResId:Int
)

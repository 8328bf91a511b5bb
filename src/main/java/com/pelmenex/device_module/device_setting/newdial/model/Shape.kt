/*
 * Names the two dial outline shapes: circular and square.
 */
package com.pelmenex.device_module.device_setting.newdial.model

enum class Shape {
    CIRCULAR, SQUARE
}

package com.pelmenex.device_module.device_setting.newdial.model

/**
 * One element of a composable face (pointer, scale or background picture, or a colour in img_url):
 * its picture, name, kind and place in the list; a pointer also carries its style and the colours
 * of its hour, minute and second hands.
 */
open class Mark(
    var img_url: String = "",
    var name: String = "",
    var type: Int = 0,
    var order: Int = 0
) {
    var style: Int = 1
    var hcolor: String = "#FFFFFF"
    var mcolor: String = "#FFFFFF"
    var scolor: String = "#FF0000"
}

/*
 * Reports whether the running device's SDK level is at or above a fixed threshold, with one
 * function per major Android release. Each check reads Build.VERSION.SDK_INT at call time and
 * compares it with >=, so nothing is cached and calls can come in any order.
 */
package com.pelmenex.ble_module.utils

import android.os.Build

/**
 * 安卓系统版本工具类
 */
object AndroidVersionUtil {

    /** 是否大于等于 5.0：SDK = 21 */
    fun hasAndroid5(): Boolean {
        return Build.VERSION.SDK_INT >= 21
    }

    /** 是否大于等于 6.0：SDK = 23 */
    fun hasAndroid6(): Boolean {
        return Build.VERSION.SDK_INT >= 23
    }

    /** 是否大于等于 7.0：SDK = 24 */
    fun hasAndroid7(): Boolean {
        return Build.VERSION.SDK_INT >= 24
    }

    /** 是否大于等于 8.0：SDK = 26 */
    fun hasAndroid8(): Boolean {
        return Build.VERSION.SDK_INT >= 26
    }

    /** 是否大于等于 9.0：SDK = 28 */
    fun hasAndroid9(): Boolean {
        return Build.VERSION.SDK_INT >= 28
    }

    /** 是否大于等于 10.0：SDK = 29 */
    fun hasAndroid10(): Boolean {
        return Build.VERSION.SDK_INT >= 29
    }

    /** 是否大于等于 11.0：SDK = 30 */
    fun hasAndroid11(): Boolean {
        return Build.VERSION.SDK_INT >= 30
    }

    /** 是否大于等于 12.0：SDK = 31 */
    fun hasAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= 31
    }

    /** 是否大于等于 13.0：SDK = 33 */
    fun hasAndroid13(): Boolean {
        // API 32 falls between the two thresholds, so there hasAndroid12 returns true while this
        // returns false.
        return Build.VERSION.SDK_INT >= 33
    }
}

/*
 * Index constants naming five positions, numbered 0 through 4.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

const val NOTIFICATION_INDEX = 0
const val DIAL_INDEX = 1
const val POWER_MODEL_INDEX = 2
const val SHORTCUT_INDEX = 3
const val MODEL_INDEX = 4

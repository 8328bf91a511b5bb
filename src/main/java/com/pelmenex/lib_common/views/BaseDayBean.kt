package com.pelmenex.lib_common.views

/** A calendar day; equal days are one entry in a set. */
data class BaseDayBean(val year: Int, val month: Int, val day: Int)

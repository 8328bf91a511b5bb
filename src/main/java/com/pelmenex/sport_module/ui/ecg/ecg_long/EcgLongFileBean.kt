package com.pelmenex.sport_module.ui.ecg.ecg_long

/** The start of a long-term ECG file as kept on the phone: the whole file's size in bytes and its first samples. */
class EcgLongFileBean(val fileSize: Int, val data: List<Int>)

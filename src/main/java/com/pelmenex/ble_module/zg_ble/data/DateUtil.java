package com.pelmenex.ble_module.zg_ble.data;

/**
 * The band links' name for the app's date helper (com.pelmenex.lib_common.date.DateUtil).
 */
public class DateUtil extends com.pelmenex.lib_common.date.DateUtil {
}

/*
 * Holds only string constants: three data-type keys (sport, health, device) and four operation
 * keys for sleep data and device-user exchanges. Nothing in this class reads or compares them.
 */
package com.pelmenex.data_link.seq.util;

public class HttpFailType {
    public static final String    DATA_TYPE_SPORT           = "sport";
    public static final String    DATA_TYPE_HEALTH          = "health";
    public static final String    DATA_TYPE_DEVICE          = "device";
    public static final String    PRO_SLEEP_UP              = "healthProSleepUp";
    public static final String    F1_SLEEP_DOWN             = "healthDownF1Sleep";
    public static final String    DEVICE_USER_UP            = "deviceUserUp";
    public static final String    DEVICE_USER_CMD_SEND      = "deviceUserCmdSend";
}

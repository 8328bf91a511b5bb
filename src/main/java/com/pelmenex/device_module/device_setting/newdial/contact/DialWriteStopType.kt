/*
 * Reasons a dial write stops: success, write or sync stage, BLE disconnect, unknown error.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

enum class DialWriteStopType {
    SUCCESS,WRITE,SYNC,BLE_DISCONNECT,UNKOWN_ERROR
}

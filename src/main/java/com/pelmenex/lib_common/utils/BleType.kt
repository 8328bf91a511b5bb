package com.pelmenex.lib_common.utils

/**
 * Enum class to define supported Bluetooth Low Energy (BLE) types.
 *
 * Each enum value represents a specific type of BLE protocol that the application can use.
 * The string representation of each enum value is used for identification and configuration.
 *
 * @param [value] The string representation of the BLE type.
 */
enum class BleType(val value: String) {
    /**
     * Every value equals its constant's name, so name and value are interchangeable for each
     * entry.
     */
    MTK("MTK"),
    PROTO_BUF("PROTO_BUF"),
    JL("JL"),
    NONE("NONE")
}

/*
 * Tags each kind of cellular-device cloud data with a fixed string, from the numbered 61/62/64/66
 * records to minute blood-oxygen and third-party readings. Code that stores or compares the string
 * must use value, not the constant name.
 */
package com.pelmenex.device_module.common.network.client

enum class CloudDevice4gType(val value: String) {
    TYPE_61_HEALTH("61_health"), //61数据
    TYPE_62_GPS("62_gps"), //62数据
    TYPE_64_ECG("64_ecg"), //64数据
    TYPE_66_RRI("66_rri"), //66数据
    /**
     * This shares the 64 prefix with TYPE_64_ECG but carries its own tag, so the two never compare
     * equal by value.
     */
    TYPE_64_LONG_ECG("64_long_ecg"), //64长时心电

    TYPE_LONG_SPO2("long_spo2"), // 血氧分钟数据
    TYPE_THIRD_BP_DATA("third_data_bp"), //三方血压
    TYPE_THIRD_WEIGHT_DATA("third_data_weight"), //三方体重
    TYPE_THIRD_SPO2_DATA("third_data_spo2"), //三方血氧
    TYPE_THIRD_TEMPERATURE_DATA("third_data_temperature"), //三方体温
    TYPE_THIRD_SUGAR_DATA("third_data_sugar"), // 三方血糖
    TYPE_THIRD_KETONES_DATA("third_data_ketones"), // 三方血酮
    TYPE_THIRD_URIC_ACID_DATA("third_data_uric_acid"), //三方尿酸
    TYPE_THIRD_MATTRESS_C100_DATA("third_data_mattress_c100"), //三方C100睡眠数据
    TYPE_THIRD_MATTRESS_C200_DATA("third_data_mattress_c200"), //三方C200睡眠数据
}

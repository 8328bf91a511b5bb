/*
 * Describes one cloud sync entry for a 4G device: its IMEI, data type and date string, plus two
 * values derived from the type unless the caller passes them in. showTypeStr is a text label and
 * proType a numeric code; any type without a case falls back to "unknown" and -1.
 */
package com.pelmenex.device_module.cloud4g

import com.pelmenex.device_module.common.network.client.CloudDevice4gType

/**
 * cloud sync status
 */
data class CloudSyncStatus(
        val imei: String,
        val dataType: CloudDevice4gType,
        val date: String,
        val showTypeStr: String = when (dataType) {
            CloudDevice4gType.TYPE_61_HEALTH -> "Health"
            CloudDevice4gType.TYPE_62_GPS -> "Gps"
            CloudDevice4gType.TYPE_64_ECG -> "ECG"
            CloudDevice4gType.TYPE_66_RRI -> "RRI"
            CloudDevice4gType.TYPE_64_LONG_ECG -> "Dynamic ECG"
            CloudDevice4gType.TYPE_LONG_SPO2 -> "BLOOD"

            CloudDevice4gType.TYPE_THIRD_BP_DATA -> "BP"
            CloudDevice4gType.TYPE_THIRD_WEIGHT_DATA -> "Weight"
            CloudDevice4gType.TYPE_THIRD_SPO2_DATA -> "SPO2"
            CloudDevice4gType.TYPE_THIRD_TEMPERATURE_DATA -> "体温"
            CloudDevice4gType.TYPE_THIRD_SUGAR_DATA -> "血糖"
            CloudDevice4gType.TYPE_THIRD_KETONES_DATA -> "血酮"
            CloudDevice4gType.TYPE_THIRD_URIC_ACID_DATA -> "尿酸"

            /**
             * Both mattress types share one label.
             */
            CloudDevice4gType.TYPE_THIRD_MATTRESS_C100_DATA,
            CloudDevice4gType.TYPE_THIRD_MATTRESS_C200_DATA -> "睡眠床垫"

            else -> "unknown"
        },
       val proType:Int=when (dataType) {
            CloudDevice4gType.TYPE_61_HEALTH -> 0
            CloudDevice4gType.TYPE_62_GPS -> 1
            CloudDevice4gType.TYPE_64_ECG -> 2
            CloudDevice4gType.TYPE_66_RRI -> 4
            // TYPE_64_LONG_ECG shares code 2 with TYPE_64_ECG, so proType alone cannot tell them
            // apart, though their labels differ.
            CloudDevice4gType.TYPE_64_LONG_ECG -> 2
            CloudDevice4gType.TYPE_LONG_SPO2 -> 6

            // All seven third-party measurement types share code 14; only showTypeStr or dataType
            // tells them apart.
            CloudDevice4gType.TYPE_THIRD_TEMPERATURE_DATA,
            CloudDevice4gType.TYPE_THIRD_SUGAR_DATA,
            CloudDevice4gType.TYPE_THIRD_WEIGHT_DATA,
            CloudDevice4gType.TYPE_THIRD_BP_DATA,
            CloudDevice4gType.TYPE_THIRD_URIC_ACID_DATA,
            CloudDevice4gType.TYPE_THIRD_KETONES_DATA,
            CloudDevice4gType.TYPE_THIRD_SPO2_DATA -> 14


            // Both mattress types map to 15 and share one label, so only dataType separates C100
            // from C200.
            CloudDevice4gType.TYPE_THIRD_MATTRESS_C100_DATA,
            CloudDevice4gType.TYPE_THIRD_MATTRESS_C200_DATA -> 15
            else ->-1
        }
)

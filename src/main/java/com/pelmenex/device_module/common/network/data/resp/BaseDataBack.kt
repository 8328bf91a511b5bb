/*
 * Gson-mapped record holding a device id, a record date, a sequence number and a binary payload
 * string. Its identity is defined by the first three fields only.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

class BaseDataBack(
    val Deviceid:String = "",
    val Record_date:String = "",
    @SerializedName("Seq") val seq:Int,
    @SerializedName("Pb_binary") val pb_binary:String = ""){

    /**
     * Payloads are never compared, so two records with the same device, date and seq but different
     * pb_binary are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseDataBack

        if (Deviceid != other.Deviceid) return false
        if (Record_date != other.Record_date) return false
        if (seq != other.seq) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal records always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = Deviceid.hashCode()
        result = 31 * result + Record_date.hashCode()
        result = 31 * result + seq
        return result
    }
}

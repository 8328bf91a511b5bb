/*
 * Holds one contact's name, phone and selection status, passes them between screens as a
 * Parcelable, and treats two contacts as equal when their names match and their phones match once
 * spaces and dashes are removed.
 */
package com.pelmenex.device_module.contract.respository.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractInfo(
    var name: String = "",
    var phone: String = "",
    var status: Boolean = false
) : Parcelable {


    var urgentUser = false

    var pinyin = ""

    var simplePhone = ""

    init {
        // Computed once from the constructor phone, so later phone changes do not reach it, unlike
        // smPh.
        simplePhone = phone.replace(" ", "").replace("-", "")
    }

    // Phone number without spaces and dashes, computed from the current phone
    val smPh: String
        get() = phone.replace(" ", "").replace("-", "")

    override fun hashCode(): Int {
        return (name + " -- " + smPh).hashCode()
    }

    /**
     * Status, urgentUser and pinyin are ignored, so "Ann" with "138 0000-1111" equals "Ann" with
     * "13800001111"; hashCode uses the same key.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ContractInfo) {
            other.name + " -- " + other.smPh == this.name + " -- " + this.smPh
        } else
            super.equals(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ContractInfo(name=$name, phone=$phone, status=$status)"
    }

    /**
     * Only name, phone and status are written, so urgentUser and pinyin come back at their
     * defaults; createFromParcel reads in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeInt(if (status) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContractInfo> {
        override fun createFromParcel(parcel: Parcel): ContractInfo {
            return ContractInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ContractInfo?> {
            return arrayOfNulls(size)
        }
    }
}

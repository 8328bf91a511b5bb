package com.pelmenex.device_module.device_setting.newdial.model

import android.os.Parcel
import android.os.Parcelable
import com.pelmenex.lib_common.network.utils.JsonUtils

/**
 * A watch face of the store (JSON of the dial service): its pictures, the devices and firmware
 * versions it fits (parallel comma lists), its bins per Bluetooth family and, for a face the user
 * composes, the pointers, scales, backgrounds and background colours to choose from. It goes to the
 * editor screens in an Intent as its JSON.
 */
data class DataCustom(
    var dialId: Int = 0,
    var installDialId: Int = 0,
    var name: String = "",
    var desc: String = "",
    var style: Int = 0,
    var style_text: String = "",
    var config_url: String = "",
    var default_effect_url: String = "",
    var upper_effect_url: String = "",
    var mtk_1: String? = null,
    var mtk_2: String? = null,
    var proto: String? = null,
    var device: String = "",
    var min_ver: String = "",
    var max_ver: String = "",
    var open: Int = 0,
    var ts: Long = 0,
    var install_times: Int = 0,
    var markList: MutableList<Mark>? = null,
    var needleList: MutableList<Mark>? = null,
    var bndList: MutableList<Mark>? = null,
    var bnd_color_list: MutableList<BndColor>? = null,
    var width: Int = 0,
    var height: Int = 0,
    var shape: Shape = Shape.CIRCULAR,
    var dialType: DialType = DialType.OTHER,
    var selectIndex: Int = -1
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(JsonUtils.toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DataCustom> {
        override fun createFromParcel(source: Parcel): DataCustom = JsonUtils.fromJson(source.readString(), DataCustom::class.java)

        override fun newArray(size: Int): Array<DataCustom?> = arrayOfNulls(size)
    }
}

/** A background colour of a composable face, as "#RRGGBB". */
data class BndColor(var rgb: String = "")

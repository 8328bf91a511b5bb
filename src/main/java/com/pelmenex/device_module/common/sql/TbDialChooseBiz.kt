package com.pelmenex.device_module.common.sql

import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.newdial.data.DialChooseData
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import org.litepal.crud.DataSupport

/** The composable faces kept per device (TB_dial_free): their json and the choices last installed. */
class TbDialChooseBiz {

    private fun find(device: String, name: String): TB_dial_free? =
        DataSupport.where("device=? and name=?", device, name).findFirst(TB_dial_free::class.java)

    /** The face's json as last stored, or an empty one. */
    fun getTbDialJsonBean(device: String, name: String): DialJsonBean {
        val json = find(device, name)?.dialJson
        return if (json.isNullOrEmpty()) DialJsonBean() else JsonUtils.fromJson(json, DialJsonBean::class.java)
    }

    /** Stores the face's json; true when it is new or its ts changed, so its files are fetched again. */
    fun saveOneDialDataDb(device: String, dataCustom: DataCustom, bean: DialJsonBean, ts: String): Boolean {
        val tb = find(device, dataCustom.name) ?: TB_dial_free().apply {
            this.device = device
            this.name = dataCustom.name
        }
        val changed = tb.ts != ts
        tb.dialJson = JsonUtils.toJson(bean)
        tb.ts = ts
        tb.save()
        return changed
    }

    /** What was chosen when the face was last installed, or null. */
    fun getChooseData(name: String, device: String): DialChooseData? {
        val json = find(device, name)?.chooseJson
        return if (json.isNullOrEmpty()) null else JsonUtils.fromJson(json, DialChooseData::class.java)
    }

    /** Keeps the choices of an installed face. */
    fun saveOneTb(name: String, bgUrl: String?, device: String, ts: String, chooseJson: String) {
        val tb = find(device, name) ?: TB_dial_free().apply {
            this.device = device
            this.name = name
        }
        tb.bgUrl = bgUrl
        tb.ts = ts
        tb.chooseJson = chooseJson
        tb.save()
    }
}

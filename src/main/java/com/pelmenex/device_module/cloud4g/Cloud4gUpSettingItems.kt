/*
 * Keeps the device's cached 4G setting entries and pushes edits to the cloud. The list is read
 * once per instance from DevicePrefBiz for the current IMEI. Each upload finds or appends the
 * entry for an action type, edits it in place, then hands the whole list plus that action type to
 * Device4gSettingRemote. Language uses action type 7 with an integer value; contacts use 52 with a
 * hex-encoded JSON string.
 */
package com.pelmenex.device_module.cloud4g

import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.device_setting.configure.Contract4gModel
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import com.pelmenex.lib_common.StringUtils

class Cloud4gUpSettingItems {

    /**
     * 缓存本地设备配置参数 {@link Setting4gDefault}
     */
    val prefList: MutableList<Setting4gDefault> = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())


    private fun getSetting4gDefault(actionType: Int): Setting4gDefault {
        // The lookup compares each entry with Setting4gDefault.equals against a new instance built
        // from actionType; -1 means no entry matched.
        val indexOf = prefList.indexOf(Setting4gDefault(actionType))

        val setting4gDefault = if (indexOf == -1) {
            // A missing entry is created and appended, so edits made to the returned object are
            // already in the list that gets uploaded.
            Setting4gDefault(actionType).apply { prefList.add(this) }
        } else {
            prefList[indexOf]
        }

        return setting4gDefault
    }


    /**
     * 上传配置4g 发送语言
     */
    fun upload4gLanguage(languageType: Int) {
        // Non-4G devices skip both the edit and the upload.
        if (!BluetoothOperation.is4gDevice()) return

        val custom = getSetting4gDefault(7)
        custom.valueInt = languageType
        Device4gSettingRemote().uploadDeviceSetting(prefList, 7)
    }


    /**
     * 上传配置 4g 通讯录
     */
    fun upload4gContract(contractList: List<ContractInfo>, intercept: Boolean) {
        val custom = getSetting4gDefault(52)

        val contract = Contract4gModel()

        val list = ArrayList<Contract4gModel.ContractItemData>()

        for (i in contractList.indices) {
            val contractInfo = contractList[i]

            val contractItemData = Contract4gModel.ContractItemData()
            // urgentUser maps to sos 1, otherwise 0; sortId is the contact's position as text, so
            // the third contact gets "2".
            contractItemData.sos = if (contractInfo.urgentUser) 1 else 0
            contractItemData.name = contractInfo.name
            contractItemData.sortId = i.toString()
            contractItemData.phone = contractInfo.simplePhone

            list.add(contractItemData)
        }

        contract.intercept = if (intercept) 1 else 0
        contract.list = list


        // The contact model is serialized to JSON, and that JSON is then converted to a hex string
        // before it is stored.
        custom.valueStr = StringUtils.stringToHexString(JsonUtils.toJson(contract))

        if (!prefList.contains(custom)) prefList.add(custom)
        Device4gSettingRemote().uploadDeviceSetting(prefList, 52)
    }
}

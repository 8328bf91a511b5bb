/*
 * Keeps per-device records in TB_device_bind, keyed by device_id. Each record holds the source
 * name (data_from), a device info string, a cloud user id (yun_user) and an online status (type).
 * Most readers use findFirst on device_id and return "", -1 or a blank object when no row exists.
 * Saving the source/info and the status inserts a row if needed, but saveDeviceYunUserId only
 * updates an existing row. A separate table, TB_device_uid_bind, links a uid to a device.
 * saveDeviceInfoAndBindTbFromNet turns a network response into a JSON info string and saves it
 * through saveDeviceIdOrMac.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.data.G4ScanResultBean
import com.pelmenex.data_link.network.DeviceListBindUidReq
import com.pelmenex.data_link.seq.TB_device_bind
import com.pelmenex.data_link.seq.TB_device_uid_bind
import com.pelmenex.lib_common.network.utils.JsonUtils

import org.litepal.crud.DataSupport

class TbDeviceBindUtil {

    /**
     * 根据设备名称，获取到设备的id，或者是Mac地址
     */
    fun getDeviceIdOrMac(dataFrom: String): String {
        // The lookup goes from source name to device, and takes the first row if several devices
        // share that data_from.
        val findFirst = DataSupport.where("data_from=?", dataFrom).findFirst(TB_device_bind::class.java)
        return if (findFirst == null) "" else findFirst.device_id!!
    }

    /**
     * 保存一个绑定的品牌，名称和设备ID的关系，有就修改，没有就插入
     */
    fun saveDeviceIdOrMac(dataFrom: String, deviceId: String, deviceInfo: String) {
        // This is an upsert keyed on device_id. Saving again for the same device overwrites
        // data_from and device_info instead of adding a second row.
        var deviceBind = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
        if (deviceBind == null) {
            deviceBind = TB_device_bind()
            deviceBind.device_id = deviceId
            deviceBind.data_from = dataFrom
            deviceBind.device_info = deviceInfo
            deviceBind.save()
        } else {
            deviceBind.data_from = dataFrom
            deviceBind.device_info = deviceInfo
            // The update targets the row id that was found, so only that row changes.
            deviceBind.update(deviceBind.id)
        }
    }


    /**
     * 获取一个设备的名称
     */
    fun getDeviceNameFromId(deviceId: String): String {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
                ?: return ""
        return findFirst.data_from
    }

    /**
     * 是否有云设备的ID
     */
    fun hasYunDeviceUserId(deviceId: String): Boolean {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java) ?: return false
        // A null or empty yun_user both count as having no cloud user id.
        return !findFirst.yun_user.isNullOrEmpty()
    }


    /**
     * 保存云设备的用户ID与设备ID关系
     */
    fun saveDeviceYunUserId(deviceId: String, userId: String) {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
        // If no row exists for the device, nothing is saved. The device must be stored by
        // saveDeviceIdOrMac or saveDeviceOnlineStatus first.
        findFirst?.let {
            it.yun_user = userId
            it.update(findFirst.id)
        }
    }

    /**
     * 获取设备对应的云设备用户ID，没有或为"1"时返回空字符串
     */
    fun getDeviceYunUserIdFromDeviceId(deviceId: String): String {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
        findFirst?.let {
            // A stored value of "1" is treated the same as a missing id, so the method returns "".
            if (!it.yun_user.isNullOrEmpty() && !"1".equals(it.yun_user, ignoreCase = false)) {
                return findFirst.yun_user
            }
            return ""
        }
        return ""
    }


    /**
     * 获取设备的信息字符串
     */
    fun getDeviceInfoStr(deviceId: String): String {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
                ?: return ""
        return findFirst.device_info
    }

    /**
     * 获取一个已绑定好的设备信息
     */
    fun getBindDeviceInfo(deviceId: String): TB_device_bind {
        return DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
                ?: TB_device_bind()
    }

    /**
     * 获取设备在线状态，没有记录时返回-1
     */
    fun getDeviceOnlineStatus(deviceId: String): Int {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
        // Returns -1 only when there is no row. A row that has never had a status set returns
        // whatever default type holds.
        return if (findFirst != null) findFirst.type else -1
    }

    /**
     * 保存设备在线状态
     */
    fun saveDeviceOnlineStatus(status: Int, deviceId: String) {
        val findFirst = DataSupport.where("device_id=?", deviceId).findFirst(TB_device_bind::class.java)
        // With no row, a new one is created that holds only device_id and type, and its data_from
        // and device_info are left unset.
        if (findFirst == null) {
            val deviceBindStatus = TB_device_bind()
            deviceBindStatus.device_id = deviceId
            deviceBindStatus.type = status
            deviceBindStatus.save()
        } else {
            // Status 0 goes through setToDefault because LitePal's update skips fields that hold
            // their default value, so assigning 0 alone would not be written.
            if (status == 0) {
                // 需要恢复默认值
                findFirst.setToDefault("type")
            } else {
                findFirst.type = status
            }
            findFirst.update(findFirst.id)
        }
    }

    fun changeDeviceTbBindType(uid: Long, deviceId: String) {
        // This writes to the uid-to-device table, not TB_device_bind. The pair is marked with type
        // 1 whether it is inserted or updated.
        val deviceuidBind = DataSupport.where("uid=? and device_id=?", uid.toString(), deviceId).findFirst(TB_device_uid_bind::class.java)
        if (deviceuidBind == null) {
            val tbDeviceBind = TB_device_uid_bind()
            tbDeviceBind.device_id = deviceId
            tbDeviceBind.uid = uid
            tbDeviceBind.type = 1
            tbDeviceBind.save()
        } else {
            deviceuidBind.type = 1
            deviceuidBind.update(deviceuidBind.id)
        }
    }


    fun saveDeviceInfoAndBindTbFromNet(uidReq: DeviceListBindUidReq) {
        // The model, name, version and id from the response are wrapped as G4ScanResultBean JSON
        // and stored as device_info. device_name becomes data_from.
        val dev_info = G4ScanResultBean.Dev_Info(uidReq.model, uidReq.device_name, uidReq.version, uidReq.device_id)
        val dataStr = JsonUtils.toJson(G4ScanResultBean(dev_info))
        saveDeviceIdOrMac(uidReq.device_name, uidReq.device_id, dataStr)
    }
}

/*
 * Builds the list of shortcut entries shown for a device, each pairing an icon, a label and an
 * Activity class to open, and keeps only the entries whose flags are set in a DeviceBigSupport.
 * The building overload clears and refills a CopyOnWriteArrayList cache with its result. The
 * no-argument overload returns a copy of that cache, so it gives an empty list until a build has
 * run. Icons and strings are read through the application context from Utils.getApp().
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.contract.ContractActivity
import com.pelmenex.device_module.device_4g_notice.Device4gNoticeActivity
import com.pelmenex.device_module.device_add_sport.activity.AddSupportSportsActivity
import com.pelmenex.device_module.device_alarm_schedule.activity.AlarmScheduleActivity
import com.pelmenex.device_module.device_camera.activity.CameraXActivity
import com.pelmenex.device_module.device_doctor.DeviceDoctorActivity
import com.pelmenex.device_module.device_guide.Guide4gWebActivity
import com.pelmenex.device_module.device_long_sit.activity.LongSeatActivity
import com.pelmenex.device_module.device_message_push.activity.MsgPushActivity
import com.pelmenex.device_module.device_physiotherapy.PhysiotherapyActivity
import com.pelmenex.device_module.device_setting.fragment.model.DeviceBigSupport
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutDataInfo
import com.pelmenex.device_module.device_setting.power.PowerOptimizeActivity
import com.pelmenex.device_module.mattress.BlueConnectMattressActivity

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Describe : 快捷设置入口数据
 */
class ShortcutRepository {

    /**
     * Holds the most recent result of the building overload; it starts empty and is cleared and
     * refilled on each build.
     */
    private val shortList = CopyOnWriteArrayList<DeviceSettingShortcutDataInfo>()

    /**
     * Copies the cache into a new mutable list, so a caller can change its copy without touching
     * the cache.
     */
    fun getShortcutList() : List<DeviceSettingShortcutDataInfo> {
        return shortList.toMutableList()
    }

    /**
     * The order of the checks below fixes the order of the result. For example, a device that
     * supports only message push and sedentary reminders gets [message push, sedentary].
     */
    fun getShortcutList(deviceSupport: DeviceBigSupport): List<DeviceSettingShortcutDataInfo> {

        val shortcutDataList: MutableList<DeviceSettingShortcutDataInfo> = ArrayList()

        /** 闹钟日程 */
        val alarmIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_alarm_icon)
        /** 短信推送 */
        val msgIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_remind_icon)
        /** 久坐提醒 */
        val satIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_sat_icon)
        /** 智能相机 */
        val cameraIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_camera_icon)
        /** 添加运动 */
        val sportIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_add_sport_icon)
        /** 紧急联系人 */
        val sosIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_contract_icon)
        /** 4G指南 */
        val nbIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_guide_4g_icon)

        // The entries for the common features are created up front whether or not their flag is
        // set; only those whose flag is true are added below.
        val alarmName = getResourceString(R.string.device_module_setting_alarm_schedule)
        // The !! on each drawable turns a null from ContextCompat.getDrawable into a
        // NullPointerException, which ends the whole build.
        val alarmInfo =
            DeviceSettingShortcutDataInfo(
                alarmIcon!!,
                alarmName,
                AlarmScheduleActivity::class.java
            )

        val msgName = getResourceString(R.string.device_module_setting_smart_reminder)
        val msgInfo =
            DeviceSettingShortcutDataInfo(msgIcon!!, msgName, MsgPushActivity::class.java)

        val satName = getResourceString(R.string.device_module_setting_sedentary_reminder)
        val satInfo =
            DeviceSettingShortcutDataInfo(satIcon!!, satName, LongSeatActivity::class.java)

        val sportName = getResourceString(R.string.device_module_setting_add_sport)
        val sportInfo =
            DeviceSettingShortcutDataInfo(
                sportIcon!!,
                sportName,
                AddSupportSportsActivity::class.java
            )

        val cameraName = getResourceString(R.string.device_module_setting_smart_take_pic)
        val cameraInfo =
            DeviceSettingShortcutDataInfo(
                cameraIcon!!,
                cameraName,
                CameraXActivity::class.java
            )

        val sosName = getResourceString(R.string.device_module_setting_contract)
        val sosInfo =
            DeviceSettingShortcutDataInfo(sosIcon!!, sosName, ContractActivity::class.java)

        // The guide slot opens PhysiotherapyActivity when the cached device name begins with
        // "U100-", and Guide4gWebActivity otherwise. The icon and label are the same in both
        // cases.
        val nbGuideClazz = if (ContextUtil.getMyCacheDevice().startsWith("U100-")) {
            PhysiotherapyActivity::class.java
        } else {
            Guide4gWebActivity::class.java
        }
        val nbGuideName = getResourceString(R.string.device_module_guide)
        val nbGuideInfo = DeviceSettingShortcutDataInfo(nbIcon!!, nbGuideName, nbGuideClazz)

        // Power optimization is checked first, so it heads the list when supported. Its icon and
        // string are loaded only in this case.
        if (deviceSupport.isSupportPowerOptimize) {
            val powerIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_power_icon)
            val powerName = getResourceString(R.string.device_module_setting_power_optimize)
            val powerInfo = DeviceSettingShortcutDataInfo(
                powerIcon!!,
                powerName,
                PowerOptimizeActivity::class.java
            )
            shortcutDataList.add(powerInfo)
        }

        if (deviceSupport.isSupportSchedule) {
            shortcutDataList.add(alarmInfo)
        }
        if (deviceSupport.isSupportMessage) {
            shortcutDataList.add(msgInfo)
        }
        if (deviceSupport.isSupportAddSport) {
            shortcutDataList.add(sportInfo)
        }
        if (deviceSupport.isSupportSmartPhoto) {
            shortcutDataList.add(cameraInfo)
        }
        if (deviceSupport.isSupportContact) {
            shortcutDataList.add(sosInfo)
        }
        // The device notice, doctor and mattress entries are built inside their branches, so their
        // resources are loaded only when the flag is set.
        if (deviceSupport.isSupportDeviceNoti) {
            val sosBtnIcon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_sos_4g_icon)
            val sosBtnName = getResourceString(R.string.device_4g_notice)
            val sosBtnInfo = DeviceSettingShortcutDataInfo(
                sosBtnIcon!!,
                sosBtnName,
                Device4gNoticeActivity::class.java
            )
            // The badge text is "New" when the stored hasNotiNew value is non-null and non-empty,
            // and an empty string when it is null or empty.
            val hasNotiNew = UserConfig.getInstance().hasNotiNew
            sosBtnInfo.showNew = if (!hasNotiNew.isNullOrEmpty()) "New" else ""
            shortcutDataList.add(sosBtnInfo)
        }

        if (deviceSupport.isSupportDoctor) {
            val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_doctor_icon)
            val name = getResourceString(R.string.g4_doctor_txt)
            shortcutDataList.add(
                DeviceSettingShortcutDataInfo(icon!!, name, DeviceDoctorActivity::class.java)
            )
        }

        // The sedentary entry was built near the top but is added after the doctor entry, so its
        // position follows this check and not its creation.
        if (deviceSupport.isSupportSedentary) {
            shortcutDataList.add(satInfo)
        }

        if (deviceSupport.isSupport4gGuide) {
            shortcutDataList.add(nbGuideInfo)
        }

        // The mattress network entry is checked last, so when supported it always ends the list.
        if (deviceSupport.isSupportMattressNet) {
            val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.shortcut_mattress_icon)
            val name = getResourceString(R.string.mat_net_set_str)
            shortcutDataList.add(
                DeviceSettingShortcutDataInfo(icon!!, name, BlueConnectMattressActivity::class.java)
            )
        }

        // The cache is replaced only after the full list is built, so an exception from a missing
        // drawable above leaves the previous cache unchanged.
        shortList.clear()
        shortList.addAll(shortcutDataList)

        // This hands back the freshly built list, not the cache, so a later rebuild leaves the
        // object the caller holds untouched.
        return shortcutDataList
    }

    /**
     * Every label goes through here, so strings are read fresh from resources on each build and
     * are not kept between builds.
     */
    private fun getResourceString(id: Int): String {
        return Utils.getApp().getString(id)
    }
}

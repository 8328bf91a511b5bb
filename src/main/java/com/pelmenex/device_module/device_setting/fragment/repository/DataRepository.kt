/*
 * Builds and caches the rows of a device settings list, where each setting type number maps to a
 * model with an icon, a title, an optional activity class to open and right-hand status text.
 * initData stores the DeviceSettingLocal snapshot and fills modelMap once from a fixed id list.
 * Later flows look rows up by type, sort them and re-derive their text on the IO dispatcher.
 * Status text comes from updateDeviceSetting, which reads the local snapshot, the selection flags
 * and DeviceUtils state. Toggle rows flip a flag on that shared snapshot and persist it through
 * saveLocalDeviceSetting, which picks a store by BLE family, so deviceSettinglocal must be set
 * before any row is built or refreshed.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.data_link.TB_health_config
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.zg.ZGDataParsePresenter
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_blood.BloodOldsetActivity
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareUpgradeActivity
import com.pelmenex.device_module.device_firmware_upgrade.activity.JLFirmwareUpgradeActivity
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.JXFirmwareUpgradeActivityV2
import com.pelmenex.device_module.device_setting.apn.ApnActivity
import com.pelmenex.device_module.device_setting.auto_gps.AutoGpsActivity
import com.pelmenex.device_module.device_setting.backlight.BackLightActivity
import com.pelmenex.device_module.device_setting.blood_guide.BloodGuideActivity
import com.pelmenex.device_module.device_setting.bp_upgrade.BpUpgradeActivity
import com.pelmenex.device_module.device_setting.bright_screen.BrightScreenActivity
import com.pelmenex.device_module.device_setting.calibration.sugar.SugarCalibrationActivity
import com.pelmenex.device_module.device_setting.calibration.uric.UricCalibrationActivity
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import com.pelmenex.device_module.device_setting.date_format.DateFormatActivity
import com.pelmenex.device_module.device_setting.device_info.DeviceInfoActivity
import com.pelmenex.device_module.device_setting.endurance_mode.WatchModeActivity
import com.pelmenex.device_module.device_setting.fall_detection.FallDetectionActivity
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.gueture.GestureActivity
import com.pelmenex.device_module.device_setting.heart.AutoHeartActivity
import com.pelmenex.device_module.device_setting.heart.HeartGuidanceActivity
import com.pelmenex.device_module.device_setting.heart.bean.AutoHeartStatue
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue
import com.pelmenex.device_module.device_setting.language.LanguageActivity
import com.pelmenex.device_module.device_setting.language.LanguageUtil
import com.pelmenex.device_module.device_setting.unit_format.UnitFormatActivity
import com.pelmenex.device_module.device_setting.wrist_length.WristLengthActivity
import com.pelmenex.device_module.device_vibration.VibrationSettingActivity
import com.pelmenex.device_module.device_guide.DeviceGuide4GActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import org.litepal.crud.DataSupport

/**
 * Every string, array and drawable is read through Utils.getApp(), and the two time arrays are
 * loaded in field initializers. An instance can therefore only be created once the application
 * object is available.
 */
class DataRepository {
    /**
     * Labels for start hours, indexed by the stored start value of types 1, 5, 11 and 39. They are
     * loaded once, when the repository is constructed, so later locale changes do not reach these
     * labels.
     */
    private val mTimeArr: Array<String> = Utils.getApp().resources.getStringArray(R.array.device_module_time)
    /**
     * Labels for end hours in the same start-end pairs. They are indexed by the stored end value,
     * or by DeviceSettingLocal.endIndex for types 5 and 39.
     */
    private val mTimeArr2: Array<String> = Utils.getApp().resources.getStringArray(R.array.device_module_time_1_24)
    /**
     * Cache of built rows keyed by type. changedRightText writes new text into these instances in
     * place, so a row already handed to a list sees its new text without being replaced. The !!
     * lookup in changedRightText requires the type to be present here.
     */
    internal val modelMap = mutableMapOf<Int, DeviceSettingModelDataInfo>()
    /**
     * Shared snapshot that every builder reads and every toggle writes. Reading it before
     * setDeviceSettingLocal or initData has run throws UninitializedPropertyAccessException.
     */
    lateinit var deviceSettinglocal: DeviceSettingLocal
    /**
     * Switched on as a side effect whenever type 39 is built, with any status. While true, an
     * enabled type-39 row shows its quiet-hours range instead of the plain on label.
     */
    var isNoDisturbSelect = false
    /**
     * Types built eagerly by initAllModel. Only types listed here can be found by getDynamicModel,
     * so a setting bean whose type is missing (69, for example, which updateDeviceSetting does
     * know) is dropped there. The order here only affects build order, because display order comes
     * from each row's sort value.
     */
    private val dynamicModelArray = arrayListOf(22, 0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 38, 13, 14, 20, 24, 27, 17, 18, 21, 26, 32, 33, 34, 35, 39, 41, 44, 36, 48, 58, 59, 65, 68, 49, 55, 60, 61, 78, 80, 86, 87, 88, 81, 91, 92)

    /**
     * Delegates to ContextUtil's cached device value.
     */
    fun getBandName(): String {
        return ContextUtil.getMyCacheDevice()
    }

    /**
     * Replaces the snapshot used by all later builds and toggles. Rows already in modelMap keep
     * their old text until they are refreshed.
     */
    fun setDeviceSettingLocal(deviceSettingLocal: DeviceSettingLocal) {
        this.deviceSettinglocal = deviceSettingLocal
    }

    /**
     * When true, an enabled auto-heart row (type 11) shows its start-end hours. When false, it
     * shows the on label.
     */
    var autoHeartTimeSelection = false
    /**
     * The same switch for the gesture row (type 1): a time range when true, the on label when
     * false.
     */
    var gestureTimeSelection = false
    /**
     * The snapshot is set first because every builder reads it. The map is filled only on the
     * first call, so later calls keep the existing instances. The firmware row (20) is rebuilt
     * with ADD every time, which re-reads the software version, the firmware tag and the choice of
     * upgrade screen. Since that puts a new instance in the map, a list still holding the old
     * type-20 object will not see later changedRightText updates.
     */
    fun initData(settingLocal: DeviceSettingLocal) {
        setDeviceSettingLocal(settingLocal)
        if (modelMap.isEmpty()) {
            initAllModel()
        }
        modelMap[20] = getDeviceSettingModelDataInfo(20)
    }


    /**
     * Turns each emitted list of server setting beans into cached rows ordered by sort. Beans
     * whose type has no modelMap entry are skipped, and a duplicated type yields the same instance
     * twice. If initData has not run, every emission becomes an empty list. Example: beans of
     * types 7, 69 and 0 give rows 7 and 0, reordered by their sort values. The mapping runs on
     * Dispatchers.IO.
     */
    fun getDynamicModel(deviceSettingsFlow: Flow<List<DeviceSettingBean>>): Flow<List<DeviceSettingModelDataInfo>> {
        return deviceSettingsFlow.map { settings ->
            settings.mapNotNull { modelMap[it.type] }
        }.map { models ->
            models.sortedBy { it.sort }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Appends the device-info row (68) for 4G devices and the firmware row (20) in every case.
     * Both are built with EDIT, which returns the cached modelMap instance after refreshing its
     * text. contains() therefore skips a row when the list already holds that instance or one
     * equal to it. A type absent from modelMap throws at the !! in changedRightText.
     */
    private fun testAddOneSetting(list: MutableList<DeviceSettingModelDataInfo>) {
        if (ContextUtil.is4GDevice()) {
            val data = getDeviceSettingModelDataInfo(68, DeviceSetting.DeviceSettingStatus.EDIT)
            if (!list.contains(data)) {
                list.add(data)
            }
        }

        val data = getDeviceSettingModelDataInfo(20, DeviceSetting.DeviceSettingStatus.EDIT)
        if (!list.contains(data)) {
            list.add(data)
        }
    }

    /**
     * Reads the first TB_health_config row whose uid equals the current newUID, converted to a
     * string. It parses the row's config JSON and returns the bean only when its deviceModel
     * equals the user's dev_model. It returns null when no row exists, when parsing yields null,
     * or when the stored config belongs to another model.
     */
    internal fun filterHealthConfig(): HealthConfigBean.DataBean? {
        val tb_health_config = DataSupport.where("uid = ?", "" + UserConfig.getInstance().newUID).findFirst(TB_health_config::class.java)
        if (null != tb_health_config) {
            val bean = JsonUtils.fromJson(tb_health_config.config, HealthConfigBean.DataBean::class.java)
            if (null != bean && bean.deviceModel == UserConfig.getInstance().dev_model) {
                return bean
            }
        }
        return null
    }

    /**
     * Emits one list in which each input row is re-derived with EDIT: its cached instance gets
     * fresh text and is returned. The input instances are only used for their type. Work runs on
     * IO when collected, and a type not in modelMap throws inside the flow.
     */
    fun getDynamicSetting(list: List<DeviceSettingModelDataInfo>): Flow<List<DeviceSettingModelDataInfo>> {
        return flow {
            emit(list.map { getDeviceSettingModelDataInfo(it.type, DeviceSetting.DeviceSettingStatus.EDIT) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Single-value flow for one row. ADD builds a new instance that is not cached, and EDIT
     * refreshes the cached one. With any other status, toggle types flip and persist their flag
     * before refreshing. Nothing happens until the flow is collected, and the work then runs on
     * IO.
     */
    fun setDynamicSettingChanged(type: Int,status: DeviceSetting.DeviceSettingStatus): Flow<DeviceSettingModelDataInfo> {
        return flow {
            emit(  getDeviceSettingModelDataInfo(type,status))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Builds every id in dynamicModelArray with ADD and stores the result, overwriting any
     * existing key.
     */
    private fun initAllModel(){
        dynamicModelArray.forEach {
            modelMap[it] = getDeviceSettingModelDataInfo(it)
        }
    }

    /**
     * Recomputes the status text from the current snapshot, writes it into the cached instance and
     * returns that same instance. Throws NullPointerException when the type was never put into
     * modelMap.
     */
    fun changedRightText(type: Int): DeviceSettingModelDataInfo{
        val rightText = updateDeviceSetting(type, deviceSettinglocal)
        val modelData = modelMap[type]!!
        modelData.rightText = rightText
        return modelData
    }

    //静态数据：type，图片id，标题，回调class
    internal fun getDeviceSettingModelDataInfo(
        type: Int,
        status: DeviceSetting.DeviceSettingStatus = DeviceSetting.DeviceSettingStatus.ADD
    ): DeviceSettingModelDataInfo {
        // Most branches follow one pattern. ADD builds a new row with an icon, a title, an
        // optional target activity and status text, and EDIT returns the cached row with refreshed
        // text. For toggle rows (0, 6, 24, 14, 32, 33, 41, 27 and 87), any other status flips a
        // flag on deviceSettinglocal, saves it and refreshes. Rows with only two branches treat
        // every non-ADD status as a refresh.
        when (type) {
            0 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.led_3x)
                    val title = getResourceString(R.string.device_module_setting_back_led)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText).initSort()
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else {
                    // The flip is written to the shared snapshot before saving, so the following
                    // changedRightText reads the new value. The same order holds in every toggle
                    // branch below.
                    deviceSettinglocal.isLed = !deviceSettinglocal.isLed
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            1 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_palming_2x)
                    val title = getResourceString(R.string.device_module_setting_palming_gesture)
                    // Opens the gesture screen. The status text depends on both the gesture flag
                    // and gestureTimeSelection.
                    val cls = GestureActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }
            5 -> {
                if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_backlight_2x)
                    val title =
                        getResourceString(R.string.device_module_setting_back_light_time)
                    val cls = BackLightActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    return DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else  {
                    return changedRightText(type)
                }
            }

            6 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_screen_2x)
                    val title = getResourceString(R.string.device_module_setting_screen_color)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText).initSort()
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else  {
                    deviceSettinglocal.setScreenColor(!deviceSettinglocal.isScreenColor)
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            7 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_language_2x)
                    val title = getResourceString(R.string.device_module_setting_language)
                    val cls = LanguageActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            24 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_recognition_2x)
                    val title = getResourceString(R.string.device_module_setting_auto_recognition)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText).initSort()
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else  {
                    deviceSettinglocal.setAutoRecognitionMotion(!deviceSettinglocal.isAutoRecognitionMotion)
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            11 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_heart_2x)
                    val title = getResourceString(R.string.device_module_setting_auto_heart)
                    val cls = AutoHeartActivity::class.java
                    val rightText =  updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            14 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_weather_2x)
                    val title = getResourceString(R.string.device_module_setting_weather_format)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    // JL BLE devices get false as the sixth constructor argument and all other
                    // devices get true. The rest of the row is identical.
                    if (BluetoothOperation.isJlBle()) {
                        DeviceSettingModelDataInfo(type, icon, title, null, rightText, false).initSort()
                    } else {
                        DeviceSettingModelDataInfo(type, icon, title, null, rightText, true).initSort()
                    }
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else  {
                    // The weather flag is flipped first, so the temperature flag is then set from
                    // the already-flipped value. Example: weather going from false to true leaves
                    // the temperature flag false.
                    deviceSettinglocal.setWeatherFormat(!deviceSettinglocal.isWeatherFormat)
                    deviceSettinglocal.setTempFormat(!deviceSettinglocal.isWeatherFormat)
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            // Every status returns a new hidden row without initSort(). changedRightText is never
            // called for 10, so the text updateDeviceSetting has for it is never written into a
            // row.
            10 -> {
                return DeviceSettingModelDataInfo(type, isShow = false)
            }
            13 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_hr_guidance_2x)
                    val title = getResourceString(R.string.device_module_setting_heart_guidance)
                    val cls = HeartGuidanceActivity::class.java
                    val rightText =  updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            // Device-info row. Its status text is always empty.
            68 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.watch_information_img)
                    val title = getResourceString(R.string.device_info_txt)
                    val cls = DeviceInfoActivity::class.java
                    val rightText =  updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            // The upgrade screen depends on the chip family: JL BLE is checked first, then
            // platform 9 as reported by DeviceSettingsBiz for the cached model, otherwise the
            // generic screen. The firmware tag is read only in this branch, so it refreshes only
            // when the row is rebuilt, as initData does.
            20 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_firmware_2x)
                    val title = getResourceString(R.string.device_module_setting_firmware_upgrade)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    val devPlatform = DeviceSettingsBiz.getInstance()
                        .getDevPlatform(ContextUtil.getCacheModel())
                    val tag = DeviceUtil.isFirmwareTag()
                    when {
                        BluetoothOperation.isJlBle() -> {
                            DeviceSettingModelDataInfo(
                                type,
                                icon,
                                title,
                                JLFirmwareUpgradeActivity::class.java,
                                rightText,
                                firmwareTag = tag
                            ).initSort()
                        }
                        devPlatform == 9 -> {
                            DeviceSettingModelDataInfo(
                                type,
                                icon,
                                title,
                                JXFirmwareUpgradeActivityV2::class.java,
                                rightText,
                                firmwareTag = tag
                            ).initSort()
                        }
                        else -> {
                            DeviceSettingModelDataInfo(
                                type,
                                icon,
                                title,
                                FirmwareUpgradeActivity::class.java,
                                rightText,
                                firmwareTag = tag
                            ).initSort()
                        }
                    }
                } else {
                    // Any non-ADD status saves the snapshot unchanged before refreshing the
                    // version text. The current settings are therefore rewritten to this device
                    // family's store.
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            // Placeholder rows 21, 22 and 26 carry no icon, an empty title and text, and false as
            // the sixth argument for every status. Each call returns a new instance.
            21 -> {
                return DeviceSettingModelDataInfo(
                    type,
                    null,
                    "",
                    null,
                    "",
                    false
                )
            }
            22 -> {
                return DeviceSettingModelDataInfo(
                    type,
                    null,
                    "",
                    null,
                    "",
                    false
                )
            }

            32 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.double_touch_3x)
                    val title = getResourceString(R.string.device_module_setting_double_touch)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    // Rows 32, 33, 34 and 55 build their ADD row without initSort(), unlike most
                    // others. The sort value that getDynamicModel orders by is whatever the
                    // constructor sets.
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText)
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else  {
                    deviceSettinglocal.setDouble_touch_switch(!deviceSettinglocal.isDouble_touch_switch())
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            33 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.wear_recognize_3x)
                    val title = getResourceString(R.string.device_module_setting_wear_recognize)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText)
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else  {
                    deviceSettinglocal.setWear_recognize_switch(!deviceSettinglocal.isWear_recognize_switch())
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            // No toggle branch here: every non-ADD status only refreshes, and the text for 34 is
            // always empty.
            34 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.led_3x)
                    val title = getResourceString(R.string.device_module_setting_standard_hr)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(
                        type,
                        icon,
                        title,
                        null,
                        rightText
                    )
                } else {
                    changedRightText(type)
                }
            }
            // The status text is the stored welcome text, shown as is.
            35 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.welcome_page3x)
                    val title = getResourceString(R.string.device_module_setting_welcome_page)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }

            41 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_af_2x)
                    val title = getResourceString(R.string.device_module_setting_auto_af)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, rightText).initSort()
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else  {
                    deviceSettinglocal.setIs24AfSwitch(!deviceSettinglocal.isIs24AfSwitch())
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            // Unlike hidden rows 4 and 10, hidden rows 17, 18 and 44 pass through initSort().
            17 -> {
                return DeviceSettingModelDataInfo(type, isShow = false).initSort()
            }
            18 -> {
                return DeviceSettingModelDataInfo(type, isShow = false).initSort()
            }
            44 -> return DeviceSettingModelDataInfo(type, isShow = false).initSort()

            26 -> {
                return DeviceSettingModelDataInfo(
                    type,
                    null,
                    "",
                    null,
                    "",
                    false
                )
            }
            // Opens BloodOldsetActivity. Its status text is always empty.
            38 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_blood_3x)
                    val title = getResourceString(R.string.device_module_setting_blood_pressure)
                    val cls = BloodOldsetActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }
            39 -> {
                // The flag is raised before the status check and before any text is computed. Even
                // the first ADD build therefore shows the time range once no-disturb is on. This
                // row opens GestureActivity, the same screen as type 1.
                isNoDisturbSelect = true
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.no_disturb)
                    val title = getResourceString(R.string.device_module_setting_no_disturb)
                    val cls = GestureActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }
            48 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.bright_light)
                    val title = getResourceString(R.string.device_module_app_background_light_time)
                    val cls = BrightScreenActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }
            // A hidden row, returned fresh for every status.
            4 -> return DeviceSettingModelDataInfo(type, isShow = false)
            12 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_vibration_2x)
                    val title = getResourceString(R.string.device_module_setting_vibration)
                    val cls = VibrationSettingActivity::class.java
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }
            55 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_vibration_2x)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    // The title is a fixed string literal rather than a string resource, so it
                    // does not change with the app language.
                    DeviceSettingModelDataInfo(type, icon, "查找设备", null, rightText)
                } else {
                    changedRightText(type)
                }
            }
            // Types 3 and 9 share one date-and-time row. No status text is passed on ADD, and a
            // refresh writes the empty string that updateDeviceSetting returns for types it does
            // not list.
            3, 9 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon =
                        ContextCompat.getDrawable(Utils.getApp(), R.mipmap.date_and_time_2x)
                    val title = getResourceString(R.string.device_module_setting_date_and_time)
                    DeviceSettingModelDataInfo(type, icon, title, DateFormatActivity::class.java).initSort()
                } else {
                    changedRightText(type)
                }
            }

            // Types 2 and 49 share the unit row. As with 3 and 9, a refresh sets empty text.
            2, 49 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon =
                        ContextCompat.getDrawable(Utils.getApp(), R.mipmap.unit_setting_2x)
                    val title = getResourceString(R.string.device_module_setting_unit)
                    DeviceSettingModelDataInfo(
                        type,
                        icon,
                        title,
                        UnitFormatActivity::class.java
                    ).initSort()
                } else {
                    changedRightText(type)
                }
            }
            36 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_guide)
                    val title = getResourceString(R.string.device_module_guide)
                    val rightText = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, DeviceGuide4GActivity::class.java, rightText).initSort()
                } else {
                    changedRightText(type)
                }
            }
            65 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_fall_detection_icon)
                    val title = getResourceString(R.string.g4_fall_txt)
                    val cls = FallDetectionActivity::class.java
                    val rightText = getResourceString(R.string.g4_fall_tips_txt)
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    // The fifth argument carries the on/off state and the ninth the fall-detection
                    // tip. The arguments in between are passed explicitly as true, 0 and false.
                    DeviceSettingModelDataInfo(type, icon, title, cls, detection,true,0,false,rightText).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            59 -> {
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_matic_positioning_icon)
                    val title = getResourceString(R.string.g4_auto_location_txt)
                    val cls = AutoGpsActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    // The status text is off for 0 minutes, otherwise the interval with the minute
                    // unit.
                    DeviceSettingModelDataInfo(type, icon, title, cls, detection).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            58 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.sync_device_icon)
                    val title = getResourceString(R.string.device_module_setting_sync_now)
                    // Sync row: no target activity and no status text, so a refresh sets the empty
                    // default.
                    DeviceSettingModelDataInfo(type, icon, title, null).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            60 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.reboot_device_icon)
                    val title = getResourceString(R.string.device_restart_txt)
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    // The restart (60) and reset (61) rows have no target screen, and their status
                    // text is always empty.
                    DeviceSettingModelDataInfo(type, icon, title, null,detection).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            61 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.factory_reset_icon)
                    val title = getResourceString(R.string.reset_title)
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null,detection).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            78 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.rebot_watch_model_icon)
                    val title = getResourceString(R.string.device_pattern_txt)
                    val cls = WatchModeActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            88 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.bp_upgrade_icon)
                    val title = getResourceString(R.string.bp_version_str)
                    val cls = BpUpgradeActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    // The firmwareTag value comes from DeviceUtil.isDeviceSetTag with the
                    // bp-upgrade key and is read only at build time. A refresh updates the version
                    // text but not the tag.
                    val isTag = DeviceUtil.isDeviceSetTag("device_set_bp_upgrade")
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection, firmwareTag = isTag).initSort()
                } else  {
                    changedRightText(type)
                }
            }
            27 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_wearing_2x)
                    val title = getResourceString(R.string.device_module_setting_wearing_manager)
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null, detection).initSort()
                } else  if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                }else{
                    deviceSettinglocal.isWearingManager = !deviceSettinglocal.isWearingManager
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            80 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.blood_oxygen_warning_icon)
                    val title = getResourceString(R.string.blood_guide_txt)
                    val cls = BloodGuideActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection).initSort()
                } else {
                    changedRightText(type)
                }
            }

            81 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.apn_icon)
                    val title = getResourceString(R.string.apn_setting)
                    val cls = ApnActivity::class.java
                    val content = getResourceString(R.string.apn_setting_tip)
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    // As with 65, the ninth argument carries a tip string (here the APN tip),
                    // while the status text stays empty.
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection,true,0,false, content).initSort()
                } else {
                    changedRightText(type)
                }
            }
            86 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.wrist_length_icon)
                    val title = getResourceString(R.string.wrist_length_str)
                    val cls = WristLengthActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection).initSort()
                } else {
                    changedRightText(type)
                }
            }
            87 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.hypertension_history_icon)
                    val title = getResourceString(R.string.hypertension_history_str)
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, null,detection).initSort()
                } else if (status == DeviceSetting.DeviceSettingStatus.EDIT) {
                    changedRightText(type)
                } else {
                    deviceSettinglocal.setHistoryHypertension(!deviceSettinglocal.isHistoryHypertension)
                    saveLocalDeviceSetting(deviceSettinglocal)
                    changedRightText(type)
                }
            }
            91 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_sugar_calibration)
                    val title = getResourceString(R.string.sugar_calibration)
                    val cls = SugarCalibrationActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    // Calibration rows 91 and 92 open their screens and always show empty status
                    // text.
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection).initSort()
                } else {
                    changedRightText(type)
                }
            }
            92 ->{
                return if (status == DeviceSetting.DeviceSettingStatus.ADD) {
                    val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_uric_calibration)
                    val title = getResourceString(R.string.uric_calibration)
                    val cls = UricCalibrationActivity::class.java
                    val detection = updateDeviceSetting(type, deviceSettinglocal)
                    DeviceSettingModelDataInfo(type, icon, title, cls,detection).initSort()
                } else {
                    changedRightText(type)
                }
            }

        }
        // Types with no branch fall through to a bare default row.
        return DeviceSettingModelDataInfo(type)
    }

    private fun getResourceString(resourceId: Int): String {
        // Reads from the application context's resources on each call.
        return Utils.getApp().getString(resourceId)
    }

    /**
     * A null setting is a no-op. The JSON goes to exactly one base-info store chosen by BLE
     * family, always under the same key; any other device (a 4G watch) keeps it in DeviceUtils'
     * store. The preference sync below runs in every case.
     */
    fun saveLocalDeviceSetting(setting: DeviceSettingLocal?) {
        if (setting == null) {
            return
        }

        // Branch order decides the store when more than one family check matches: IV first, then
        // MTK (including the MTK earphone), then ZG, then ProtoBuf.
        if (BluetoothOperation.isIv()) {
            DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(
                ContextUtil.app,
                "com.pelmenex.Firmware_Message_Device_Setting_Other",
                JsonUtils.toJson(setting)
            )
        } else if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
            Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(
                ContextUtil.app,
                "com.pelmenex.Firmware_Message_Device_Setting_Other",
                JsonUtils.toJson(setting)
            )
        } else if (BluetoothOperation.isZg()) {
            // On ZG devices in the vitality configuration, language is set to 1 unless the stored
            // boolean preference is true. This mutates the caller's object, so the in-memory
            // snapshot matches what is written.
            if (AppConfigUtil.isVitality() && !PrefUtil.getBoolean(
                    ContextUtil.app,
                    "com.pelmenex_healthy_language"
                )
            ) {
                setting.language = 1
            }
            ZGDataParsePresenter.updateZGBaseInfo(
                "com.pelmenex.Firmware_Message_Device_Setting_Other",
                JsonUtils.toJson(setting)
            )
        } else if (BluetoothOperation.isProtoBuf()) {
            PbDeviceInfoSqlUtil.updateDeviceBaseInfo(
                ContextUtil.app,
                "com.pelmenex.Firmware_Message_Device_Setting_Other",
                JsonUtils.toJson(setting)
            )
        } else {
            DeviceUtils.saveLocalDeviceSetting(setting)
        }
        // The preference row is looked up by the logged-in LUID and the current device model.
        // Nothing is synced when there is no row, when its setting JSON is empty, or when that
        // JSON parses to null or an empty list of Setting4gDefault.
        val pref = DevicePrefBiz.getInstance()
            .queryByUidModel(ContextUtil.getLUID(), DeviceUtils.getDeviceInfo().getModel())
        if (pref != null && !TextUtils.isEmpty(pref.setting)) {
            val listJson = JsonUtils.getListJson(
                pref.setting, Setting4gDefault::class.java
            )
            if (listJson != null && listJson.size > 0) {
                // Passes the parsed default list, the just-saved setting and the row, with null
                // for the two remaining arguments.
                DevicePrefBiz.getInstance().updatePrefToLocal(listJson, setting, pref, null, null)
            }
        }
    }

    fun localDeviceSetting(): DeviceSettingLocal {
        // Returns DeviceUtils' local setting. The result is the kind of object initData and
        // setDeviceSettingLocal take.
        return DeviceUtils.localDeviceSetting()
    }

    /**
     * Each call asks DeviceUtils again, so heart state is read fresh on every access rather than
     * taken from the snapshot.
     */
    private fun autoHeartStatue(): AutoHeartStatue = DeviceUtils.autoHeartStatue()

    private fun heartGuidanceStatue(): HeartGuidanceStatue = DeviceUtils.heartGuidanceStatue()

    /**
     * Builds the right-hand text for one type from the given snapshot, the repository's selection
     * flags and DeviceUtils state. Types without a case, and several listed ones, give an empty
     * string.
     */
    private fun updateDeviceSetting(type: Int, local: DeviceSettingLocal): String {
        return when (type) {
            17 -> {
                ""
            }
            18 -> {
                ""
            }

            0 -> {
                if (local.isLed) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }
            1 -> {
                // Shows off when the gesture is disabled, and the on label when it is enabled but
                // gestureTimeSelection is false. Otherwise it shows a start-end range.
                if (local.isPalmingGesture) {
                    if (gestureTimeSelection) {
                        val intStart = local.getPalmingGestureStart()
                        // An out-of-range index is replaced by the last label's index before the
                        // modulo. If mTimeArr held 24 labels, a stored start of 30 would become 23
                        // and show the last label.
                        val start =
                            if (intStart < mTimeArr.size) local.getPalmingGestureStart() else mTimeArr.size - 1

                        // The end uses showUiPalmingGestureEnd rather than a raw stored end, and
                        // is clamped against mTimeArr2 in the same way.
                        val intEnd = local.showUiPalmingGestureEnd
                        val end =
                            if (intEnd < mTimeArr2.size) local.showUiPalmingGestureEnd else mTimeArr2.size - 1
                        "${mTimeArr[start % mTimeArr.size]}-${mTimeArr2[end % mTimeArr2.size]}"
                    } else {
                        getResourceString(R.string.device_module_on)
                    }
                } else getResourceString(R.string.device_module_off)
            }
            5 -> {
                // The start index wraps with modulo (25 maps to index 1); the end is the hour the watch
                // keeps (0 for 24:00).
                val startIndex = local.backLightStartTime % mTimeArr.size
                val endIndex = DeviceSettingLocal.endIndex(local.backLightEndTime)
                val start = mTimeArr[startIndex]
                val end = mTimeArr2[endIndex]
                "$start-$end"
            }

            6 -> {
                if (local.isScreenColor) getResourceString(R.string.device_module_white)
                else getResourceString(R.string.device_module_black)
            }
            7 -> {
                // The label text comes from LanguageUtil for the stored language code.
                LanguageUtil.getLanguageString(
                    Utils.getApp(),
                    local.language
                )
            }
            24 -> {
                if (local.isAutoRecognitionMotion) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }
            11 -> {
                if (autoHeartStatue().isHeart_switch) {
                    if (autoHeartTimeSelection) {
                        // An end hour above 23 is written back as 23 through
                        // DeviceUtils.saveAutoHeartStatue before the label is built, so reading
                        // this text can change stored heart state. The start hour is used directly
                        // as an index and must lie within mTimeArr.
                        if (autoHeartStatue().getHeart_endTime() > 23) {
                            DeviceUtils.autoHeartStatue().apply {
                                heart_endTime = 23
                                DeviceUtils.saveAutoHeartStatue(this)
                            }
                        }
                        "${mTimeArr[autoHeartStatue().getHeart_startTime()]}-${mTimeArr2[autoHeartStatue().getHeart_endTime()]}"
                    } else {
                        getResourceString(R.string.device_module_on)
                    }
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            14 -> {
                // Fahrenheit when the weather flag is true, centigrade otherwise. Toggling type 14
                // flips this flag.
                if (local.isWeatherFormat) getResourceString(R.string.i6_fahrenheit)
                else getResourceString(R.string.i6_centigrade)
            }
            10 -> {
                // Type 10 reads the same auto-recognition flag as type 24.
                if (local.isAutoRecognitionMotion) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }
            13 -> {
                // Enabled guidance shows min-max: a minimum of 50 and a maximum of 120 give
                // 50-120. Disabled guidance shows off.
                if (heartGuidanceStatue().isHeart_guidance_switch) {
                    "${heartGuidanceStatue().getMinHeart()}-${heartGuidanceStatue().getMaxHeart()}"
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            68 -> {
                ""
            }
            20 -> {
                // Shows the software version reported in device info, or an empty string when it
                // is null.
                if (DeviceUtils.getDeviceInfo().swversion != null) {
                    DeviceUtils.getDeviceInfo().swversion!!
                } else {
                    ""
                }

            }
            21 -> {
                ""
            }
            22 -> {
                ""
            }
            33 -> {
                if (local.isWear_recognize_switch) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }
            32 -> {
                if (local.isDouble_touch_switch) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }
            34 -> {
                ""
            }

            35 -> local.welcome_text

            41 -> {
                if (local.isIs24AfSwitch) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }
            38 -> {
                ""
            }
            39 -> {
                // Shows off when no-disturb is disabled. Once isNoDisturbSelect is true, the range
                // is shown instead of the on label. The start is clamped to the last label, and
                // the end goes through DeviceSettingLocal.endIndex, the same conversion type 5
                // uses.
                if (local.isNoDisturb) {
                    if (isNoDisturbSelect) {
                        val intStart = local.startNoDisturbTime
                        val start = if (intStart < mTimeArr.size) {
                            intStart
                        } else mTimeArr.size - 1

                        val intEnd = DeviceSettingLocal.endIndex(local.endNoDisturbTime)
                        val end = if (intStart < mTimeArr2.size) {
                            intEnd
                        } else mTimeArr2.size - 1
                        "${mTimeArr[start % mTimeArr.size]}-${mTimeArr2[end % mTimeArr2.size]}"
                    } else {
                        getResourceString(R.string.device_module_on)
                    }
                } else getResourceString(R.string.device_module_off)
            }
            // Screen-on time; values below 5 are shown as 10
            48 -> {
                // Example: a stored 3 shows as 10 followed by the seconds unit, while a stored 5
                // shows as 5.
                val brightScreenLight = local.bright_screen_light
                "${if (brightScreenLight >= 5) brightScreenLight else 10}${getResourceString(R.string.device_module_app_background_second)}"
            }

            12 -> {
                ""
            }
            44 -> {
                ""
            }
            36 -> {
                ""
            }
            59 ->{
                // A value of 0 shows off, and 15 shows 15 followed by the minute unit string.
                if (local.autoLocation == 0 ) getResourceString(R.string.device_module_off)
                else "${local.autoLocation}${getResourceString(R.string.sport_minute)}"
            }


            60 ->{
                ""
            }
            61 ->{
                ""
            }


            65 -> {
                if (local.isFallDetection) getResourceString(R.string.device_module_on)
                else getResourceString(R.string.device_module_off)
            }


            78 ->{
                ""
            }

            27->{
                // The right label when isWearingManager is true, the left label otherwise. The
                // toggle for 27 flips this flag.
                if (local.isWearingManager) getResourceString(R.string.device_module_right)
                else getResourceString(R.string.device_module_left)
            }

            88 -> {
                AwLog.i("ZhaoYiMing", "是这里又被覆盖了吗-->")
                // The text is non-empty only when device info has a BP version. In that case
                // FMdeviceInfo.upBpVersion wins if it is non-empty. Example: device 1.0 and
                // upgrade 1.2 give 1.2. An empty device version gives an empty string whatever
                // upBpVersion holds.
                if (!TextUtils.isEmpty(DeviceUtils.getDeviceInfo().bpVersion)) {
                    val bpVersion = FMdeviceInfo.upBpVersion
                    val upBpVersion =
                        if (bpVersion.isEmpty()) DeviceUtils.getDeviceInfo().bpVersion else bpVersion
                    upBpVersion
                } else {
                    ""
                }
            }

            80 ->{
                // A value of 0 shows off, and any other value shows as a percentage: 90 gives 90%.
                if (local.bloodGuide == 0 ) getResourceString(R.string.device_module_off)
                else "${local.bloodGuide}%"
            }
            69 -> {
                // Mode types below 2 show the device_mode_normal label, and 2 and above show the
                // device_mode_letter label.
                if (local.getModeType() < 2) getResourceString(R.string.device_mode_normal) else getResourceString(
                    R.string.device_mode_letter
                )
            }
            //APN配置
            81 ->{
                ""
            }
            86 ->{
                // The stored wrist length is followed by the mm_unit_str text, so 180 shows as 180
                // plus that unit.
                local.wristLength.toString()+getResourceString(R.string.mm_unit_str)
            }
            87 ->{
                // has_str when a hypertension history is recorded, otherwise the
                // sport_module_activity_bp_35 label.
                if(local.isHistoryHypertension) getResourceString(R.string.has_str)
                else getResourceString(R.string.sport_module_activity_bp_35)

            }
            91 ->{
                ""
            }
            92 ->{
                ""
            }
            else ->{
                ""
            }
        }
    }

}

/*
 * Holds the eye massager's device settings and massage mode list as LiveData for the settings
 * screen. Device settings are read from local storage and parsed from JSON. Mode settings are
 * published first, then saved as database rows tagged with the user id and device name. Sending
 * reads that published list back and issues one device command per mode. All work runs on
 * Dispatchers.Default through launchDataLoad, which only logs failures.
 */
package com.pelmenex.device_module.device_setting.eye_massager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import com.pelmenex.device_module.common.sql.TB_eye_massager_mode_setting
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.MassageItem
import com.pelmenex.device_module.device_setting.eye_massager.model.EyeMassagerModeSettingModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EyeMassagerSettingViewModel : ViewModel() {
    /**
     * Read once at construction; every row saved by saveModeSettings carries these two values.
     */
    internal val mUid = UserConfig.getInstance().newUID
    internal val mDeviceName = UserConfig.getInstance().device
    internal val mModel = EyeMassagerModeSettingModel()

    val deviceSetting: LiveData<List<DeviceSettingBean>> get() = mDeviceSetting

    private val mDeviceSetting = MutableLiveData<List<DeviceSettingBean>>()

    fun getLocalDeviceSetting() {
        launchDataLoad {
            val modelBean = DeviceSettingsBiz.getInstance().queryDevSettings()

            val settingJson = modelBean?.setting
            // A null setting string yields an empty list instead of an error, so observers always
            // receive a list.
            val setting = if (settingJson == null) ArrayList<DeviceSettingBean>() else JsonUtils.getListJson(settingJson, DeviceSettingBean::class.java)
            LogUtils.i("动态model配置更新 :: ${GsonUtils.toJson(setting)}")

            // postValue is used because this runs on a background dispatcher, where setValue would
            // throw.
            mDeviceSetting.postValue(setting)
        }
    }


    val modeSetting: LiveData<List<MassageItem>> get() = mModeSettings

    private val mModeSettings = MutableLiveData<List<MassageItem>>()

    fun saveModeSettings(modeSettings: List<MassageItem>)  {
        // Set synchronously before the save, so sendModeSettingsToEyeMassager sees the new list
        // even if the database write fails; this call must therefore come from the main thread.
        mModeSettings.value = modeSettings

        launchDataLoad {
            val setting = ArrayList<TB_eye_massager_mode_setting>()
            modeSettings.forEach {
                val item = TB_eye_massager_mode_setting().apply {
                    uid = mUid
                    data_from = mDeviceName
                    type_name = it.modeName
                    mode = it.mode
                    time = it.time
                    level = it.level
                }

                setting.add(item)
            }

            // Awaited so that a save failure surfaces inside launchDataLoad and is logged.
            mModel.saveModeSettingsAsync(setting).await()
        }
    }

    fun sendModeSettingsToEyeMassager() {
        launchDataLoad {
            mModeSettings.value?.let {
                it.forEach {
                    CommandOperation.setEyeMassagerModeSetting(it.mode, it.time, it.level)
                    // Spaces the commands out, so three modes take about 600 ms in total.
                    delay(200)
                }
            }
        }
    }

    /**
     * viewModelScope.launch{} 后并自动加上 try...catch
     */
    private fun launchDataLoad(block: suspend () -> Unit): Job =
            viewModelScope.launch {
                // Any exception from block is logged and swallowed, so callers get no error
                // signal.
                try {
                    withContext(Dispatchers.Default) {
                        block()
                    }
                } catch (e: Throwable) {
                    LogUtils.eTag("DemoUser", e.message)
                }
            }
}

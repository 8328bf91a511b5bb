/*
 * Builds the eye massager mode-setting list inside one row of the outer settings list. On
 * construction a coroutine loads the stored per-slot massage settings and the heat setting for the
 * current user and device on the IO dispatcher. It then appends language and firmware entries as
 * the config allows. After that, it attaches a child adapter and a vertical layout on the main
 * dispatcher. The data list is shared by the loading step, the child adapter and getModeSetting.
 * The coroutine's order makes sure initView runs only after initSupportConfig has filled it.
 * Entries are appended as massage slots, then heat, then language, then firmware.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.databinding.DeviceModuleAdapterEyeMassagerModeSettingBinding
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.FwUpgradeItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.HotItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.LanguageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.MassageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.model.EyeMassagerModeSettingModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EyeMassagerModeSettingAdapter(
    private val supportConfig: ModeSettingItem.SupportConfig,
    private val binding: DeviceModuleAdapterEyeMassagerModeSettingBinding
) {
    private val model = EyeMassagerModeSettingModel()
    private var childAdapter: EyeMassagerModeSettingChildAdapter? = null
    /**
     * This list is filled by initSupportConfig and then handed to the child adapter.
     * getModeSetting reads the same list, so it returns nothing before loading ends.
     */
    private val data = mutableListOf<BaseModeSettingItem>()

    init {
        // Load the stored settings off the main thread, then build the list on it
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                initSupportConfig()
            }
            withContext(Dispatchers.Main) {
                initView()
            }
        }
    }

    suspend fun initSupportConfig() {
        val uid = UserConfig.getInstance().newUID
        val mac = UserConfig.getInstance().device
        // A count of zero or less adds no massage entries and skips the stored-settings query.
        if (supportConfig.eyeMassagerCount > 0) {
            val item = arrayListOf<MassageItem>()
            // A null result counts as no stored settings.
            val modeSetting = model.checkoutModeSettingsAsync(uid, mac!!).await().orEmpty()
            // The loop makes one entry per slot up to the count. Stored entries past the count are
            // ignored, and missing slots get defaults. For example, a count of 3 with 2 stored
            // gives two stored entries plus MassageItem(1, 2, 5, 2), whose mode equals the slot
            // index 2.
            for (i in 0 until supportConfig.eyeMassagerCount) {
                val massageItem = if (i < modeSetting.size) {
                    val eyeMassagerModeSetting = modeSetting[i]
                    MassageItem(
                        eyeMassagerModeSetting.state,
                        eyeMassagerModeSetting.mode,
                        eyeMassagerModeSetting.time,
                        eyeMassagerModeSetting.level
                    )
                } else {
                    // Default for a slot without a stored setting
                    MassageItem(1, i, 5, 2)
                }
                item.add(massageItem)
            }
            data.addAll(item)
        }
        if (supportConfig.supportHotSwitch) {
            val hotSetting = model.checkoutHotSettingAsync(uid, mac!!).await()
            // With no stored heat setting, the fixed values 1, 3 and 40 are used.
            val item = if (hotSetting != null) {
                HotItem(hotSetting.state, hotSetting.time, hotSetting.temperature)
            } else {
                HotItem(1, 3, 40)
            }
            data.add(item)
        }
        if (supportConfig.supportLanguage) {
            // The language comes from the locally saved device setting, not from the model.
            val language = DeviceUtils.localDeviceSetting().language
            val item = LanguageItem(language)
            data.add(item)
        }
        if (supportConfig.supportFwUpgrade) {
            val swversion = DeviceUtils.getDeviceInfo().swversion
            // A firmware version not yet known shows as empty text.
            val item = FwUpgradeItem(swversion ?: "")
            data.add(item)
        }
    }

    fun initView() {
        // The child adapter gets the same list instance this class keeps.
        childAdapter = EyeMassagerModeSettingChildAdapter(supportConfig, data)
        binding.recyclerViewAdapterEyeMassagerModeSetting.adapter = childAdapter
        binding.recyclerViewAdapterEyeMassagerModeSetting.layoutManager = LinearLayoutManager(
            binding.recyclerViewAdapterEyeMassagerModeSetting.context,
            RecyclerView.VERTICAL,
            false
        )
        // initView runs once from init, so one 10 dp gap decoration is added.
        binding.recyclerViewAdapterEyeMassagerModeSetting.addItemDecoration(
            EyeMassagerModeSettingChildAdapter.ItemDecoration(SizeUtils.dp2px(10f))
        )
        // setNewData hands the child adapter this loaded list and refreshes it.
        childAdapter?.setNewData(data)
    }

    /**
     * Returns the massage entries in slot order. They are the same objects held in data, so any
     * change the child adapter makes to them shows up here.
     */
    fun getModeSetting(): List<MassageItem> {
        val list = mutableListOf<MassageItem>()
        for (item in data) {
            if (item is MassageItem) {
                list.add(item)
            }
        }
        return list
    }
}

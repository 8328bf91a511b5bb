/*
 * Drives one eye massager music-setting row. On construction it loads the stored mode, status and
 * volume for the current user and device on an IO coroutine, or falls back to a default. It then
 * moves to the main thread to show rows per the support config, fill the labels, wire the click
 * handlers and send the values to the device. Every later change re-runs initView, saves a
 * snapshot and resends the command. data is lateinit and is set only inside the init coroutine, so
 * the views and listeners must not read it before the main-thread block runs.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.musicsetting

import android.view.View
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.sql.TB_eye_massager_music_setting
import com.pelmenex.device_module.databinding.DeviceModuleAdapterEyeMassagerMusicSettingBinding
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.MusicSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.model.EyeMassagerModeSettingModel
import com.pelmenex.device_module.device_setting.eye_massager.widget.EyeMassagerMusicSettingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EyeMassagerMusicSettingAdapter(private val supportConfig: MusicSettingItem.SupportConfig, private val binding: DeviceModuleAdapterEyeMassagerMusicSettingBinding) {

    private lateinit var data: MusicSettingBean
    /**
     * Used when no stored row exists: mode 0, status 1, volume 2.
     */
    private val mDefaultMusicSetting = MusicSettingBean(0,1,2)
    private val mModel = EyeMassagerModeSettingModel()
    private val mDialog = EyeMassagerMusicSettingDialog(binding.root.context,supportConfig)

    init {
        GlobalScope.launch {
            // Load the stored setting, falling back to the default one
            withContext(Dispatchers.IO){
                val uid = UserConfig.getInstance().newUID
                val from = UserConfig.getInstance().device
                // The !! needs a device set in UserConfig; if it is null, this throws and the
                // coroutine ends before data is set.
                val settingData = mModel.checkoutMusicSettingAsync(uid, from!!).await()
                data = if (settingData != null) MusicSettingBean(
                    settingData.mode,
                    settingData.status,
                    settingData.volume)
                else mDefaultMusicSetting
            }
            withContext(Dispatchers.Main){
                initSupportConfig()
                initView()
                initListener()
                // Sent after initView, so any 255 or forced-1 values written there are what the
                // device receives.
                CommandOperation.setEyeMassagerMusicSetting(data.mode,data.status,data.volume)
            }
        }
    }

    /**
     * Only ever sets rows VISIBLE; rows for unsupported features keep whatever visibility the
     * layout gives them.
     */
    private fun initSupportConfig() {
        if (supportConfig.supportEyeMusicMode) {
            binding.llAdapterEyeMassagerMusicSettingMode.visibility = View.VISIBLE
        }
        if (supportConfig.supportEyeMusicSwitch) {
            binding.llAdapterEyeMassagerMusicSettingStatus.visibility = View.VISIBLE
            binding.llAdapterEyeMassagerMusicSettingVolume.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        val context = binding.root.context
        if (supportConfig.supportEyeMusicMode) {
            when (data.mode) {
                0 -> binding.tvAdapterEyeMassagerMusicSettingMode.text = context.getString(R.string.eye_massager_music_setting_mode_internal)
                1 -> binding.tvAdapterEyeMassagerMusicSettingMode.text = context.getString(R.string.eye_massager_music_setting_mode_external)
            }
        } else {
            // 255 makes both later checks, mode == 1 and mode == 0, false, so neither hide branch
            // keys on mode.
            data.mode = 255
        }

        if (supportConfig.supportEyeMusicSwitch) {
            when (data.status) {
                0 -> {
                    binding.tvAdapterEyeMassagerMusicSettingStatus.text = context.getString(R.string.device_module_off)
                }
                1 -> {
                    binding.tvAdapterEyeMassagerMusicSettingStatus.text = context.getString(R.string.device_module_on)
                }
            }

            // Mode 1 hides the status row; any other mode shows it again.
            if (data.mode == 1) {
                if (binding.llAdapterEyeMassagerMusicSettingStatus.visibility == View.VISIBLE) {
                    binding.llAdapterEyeMassagerMusicSettingStatus.visibility = View.GONE
                }
            } else {
                if (binding.llAdapterEyeMassagerMusicSettingStatus.visibility == View.GONE) {
                    binding.llAdapterEyeMassagerMusicSettingStatus.visibility = View.VISIBLE
                }
            }
        } else {
            // Without switch support, status is pinned to 1 so the volume check below never sees
            // status 0.
            data.status = 1
        }

        if (supportConfig.eyeMusicVolume.isNotEmpty()) {
            binding.tvAdapterEyeMassagerMusicSettingVolume.text = data.volume.toString()
            // && binds tighter than ||, so volume hides for mode 1, or for mode 0 with status 0.
            // For example, mode 255 with status 0 keeps it visible.
            if (data.mode == 1 || data.mode == 0 && data.status == 0) {
                if (binding.llAdapterEyeMassagerMusicSettingVolume.visibility == View.VISIBLE) {
                    binding.llAdapterEyeMassagerMusicSettingVolume.visibility = View.GONE
                }
            } else {
                if (binding.llAdapterEyeMassagerMusicSettingVolume.visibility == View.GONE) {
                    binding.llAdapterEyeMassagerMusicSettingVolume.visibility = View.VISIBLE
                }
            }
        } else {
            // With no volume options, 255 is stored and sent in place of a level.
            data.volume = 255
        }
    }

    private fun initListener() {
        binding.tvAdapterEyeMassagerMusicSettingMode.setOnClickListener {
            // Mode 255 stays as it is, but the view is still refreshed and the command resent.
            when (data.mode) {
                0 -> data.mode = 1
                1 -> data.mode = 0
                else -> {
                }
            }
            initView()
            notifyMusicDataChanged()
        }
        binding.tvAdapterEyeMassagerMusicSettingStatus.setOnClickListener {
            when (data.status) {
                0 -> data.status = 1
                1 -> data.status = 0
            }
            initView()
            notifyMusicDataChanged()
        }
        binding.tvAdapterEyeMassagerMusicSettingVolume.setOnClickListener {
            mDialog.apply {
                show()
                // The position is volume minus one, so volume 1 selects position 0.
                setCurrentPosition(data.volume - 1)
            }

        }
        // Registered once here; each confirm parses the picked value with toInt, which throws if
        // the text is not a whole number.
        mDialog.setOnConfirmListener {
            data.volume = it.toInt()
            initView()
            notifyMusicDataChanged()
        }


    }

    private fun notifyMusicDataChanged() {
        // A copy is saved, so later taps that mutate data cannot change what the IO coroutine
        // writes.
        saveMusicSetting(data.copy())
        CommandOperation.setEyeMassagerMusicSetting(data.mode,data.status,data.volume)
    }




    /**
     * Fire-and-forget write on IO; the caller sends the command without waiting for this to
     * finish.
     */
    private fun saveMusicSetting(bean: MusicSettingBean){
        GlobalScope.launch(Dispatchers.IO) {
            val uid = UserConfig.getInstance().newUID
            val from = UserConfig.getInstance().device
            val tb = TB_eye_massager_music_setting().apply {
                this.uid = uid
                this.data_from = from!!
                this.mode = bean.mode
                this.status = bean.status
                this.volume = bean.volume
            }
            mModel.saveMusicSettingAsync(tb).await()
        }
    }

    /**
     * Fields are var so initView and the listeners can change them in place.
     */
    private data class MusicSettingBean(
        var mode:Int,
        var status:Int,
        var volume:Int)

}

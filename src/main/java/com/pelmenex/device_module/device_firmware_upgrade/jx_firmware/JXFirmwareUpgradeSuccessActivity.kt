/*
 * Shows the screen reached after a firmware upgrade finishes and writes the new firmware version
 * into the stored hardware info. onCreate builds the view, then on the IO dispatcher calls
 * DeviceUtil.saveFirmwareTag(false) and saveFirmwareVersion in that order. For G4 devices the
 * hardware info is JSON kept in preferences; for other devices it is a JSON row handled by
 * PbDeviceInfoSqlUtil. Both use the same key. Leaving through back() opens the app main activity.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.pelmenex.ble_module.proto.model.ProtoBufHardwareInfo
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.data.G4ScanResultBean
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.sql.PbBaseInfo
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.databinding.DeviceModuleActivityJxFirmwareUpgradeSuccessBinding
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JXFirmwareUpgradeSuccessActivity : DeviceModuleBaseActivity() {
    companion object {
        /**
         * Extra holding the new version string; when it is absent, saveFirmwareVersion changes
         * nothing.
         */
        const val EXTRA_FIRMWARE_VERSION = "EXTRA_FIRMWARE_VERSION"
    }

    private lateinit var mBinding: DeviceModuleActivityJxFirmwareUpgradeSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityJxFirmwareUpgradeSuccessBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitleBar()
        mBinding.btnJxFirmwareUpgradeSuccess.setOnClickListener { back() }
        // launchWhenCreated starts the block once the lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                DeviceUtil.saveFirmwareTag(false)
                saveFirmwareVersion()
            }
        }
        // INVISIBLE hides the tip but keeps its space in the layout, so the other views do not
        // move.
        if (!BluetoothOperation.is4gDevice()) {
            mBinding.tvJxFirmwareUpgradeSuccessMsgTip.visibility = View.INVISIBLE
        }

    }

    private fun initTitleBar() {
        setLeftBackTo()
        setTitleText(getString(R.string.device_module_setting_firmware_upgrade))
    }

    private fun saveFirmwareVersion() {
        val version = intent.getStringExtra(EXTRA_FIRMWARE_VERSION)
        if (version != null) {
            if (BluetoothOperation.isG4()) {
                val info = PrefUtil.getString(this, "com.pelmenex.Firmware_Information")
                if (info != null) {
                    val oldInfo = JsonUtils.fromJson(info, G4ScanResultBean::class.java)
                    // copy replaces only version. Every other dev_info field keeps the value
                    // parsed from the stored JSON.
                    val newInfo = G4ScanResultBean(oldInfo.dev_info.copy(version = version))
                    PrefUtil.save(
                        this,
                        "com.pelmenex.Firmware_Information",
                        JsonUtils.toJson(newInfo)
                    )
                }
            } else {
                val deviceInfo: PbBaseInfo? =
                    PbDeviceInfoSqlUtil.getDeviceBaseInfoByKey("com.pelmenex.Firmware_Information")
                // With no row under the key, nothing is inserted; only an existing record is
                // updated.
                if (deviceInfo != null) {
                    var dev = JsonUtils.fromJson(
                        deviceInfo.content,
                        ProtoBufHardwareInfo::class.java
                    )
                    dev.setVersion(version)
                    PbDeviceInfoSqlUtil.updateDeviceBaseInfo(
                        this,
                        "com.pelmenex.Firmware_Information",
                        JsonUtils.toJson(dev)
                    )
                }

            }
        }
    }

    /**
     * Replaces the base back behaviour with a route to the app main activity, which the confirm
     * button also uses.
     */
    override fun back() {
        RouteUtils.startAPPMainActivitry()
    }
}

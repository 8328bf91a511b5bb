/*
 * Searches for a Bluetooth scale through LFBle and handles the results that arrive as local
 * broadcasts to the inner LFBleReceiver. That receiver is registered just before a search starts
 * and unregistered in onDestroy. A search starts only once BluetoothOperation.checkBluetooth
 * passes, either straight from onCreate or after the Bluetooth request returns in
 * onActivityResult. During a search, live readings fill the weight text, and a disconnect switches
 * the screen to the not-found view with a retry button. A final weight of type 0 is confirmed
 * through a dialog before it is saved and announced over EventBus, while other types are saved at
 * once.
 */
package com.pelmenex.device_module.device_operation.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.pelmenex.bean.LFWeightData
import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.user_pre.ModuleRouteUserInfoService
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.LFBluetoothCallbackReceiver
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.device_module.databinding.DeviceModuleFragmentLf2SearchBinding
import com.pelmenex.device_module.device_setting.ble_scale.LFScaleManager
import com.pelmenex.lib_common.dialog.TitleContactsDialog
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel
import org.greenrobot.eventbus.EventBus

class LfScaleConnectActivity : DeviceModuleBaseActivity() {
    lateinit var binding: DeviceModuleFragmentLf2SearchBinding
    var enterType : Int = 0
    /**
     * true selects the male image in the searching view and false the other image; it is set from
     * the user's profile in initView.
     */
    var gender: Boolean = false
    lateinit var lfBleReceiver: LFBleReceiver
    /**
     * Created on first use and then reused; each showWeightDialog call replaces its confirm
     * listener so that it acts on the newest reading.
     */
    var weightDialog: TitleContactsDialog? = null
    /**
     * Passed to checkBluetooth and matched again in onActivityResult, so both places must use the
     * same value.
     */
    var REQUEST_BLUETOOTH = 222

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeviceModuleFragmentLf2SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()
    }

    private fun initView() {
        setLeftBackTo()
        setTitleText(getString(R.string.lf_add_device))
        binding.bleSearchAgain.visibility = View.INVISIBLE
        binding.bleSearchAgain.setOnClickListener { //重新搜索
            changeSearchView(true)
            searchDevice()
        }
        gender = ModuleRouteUserInfoService.getInstance().getUserInfo(this).isMale
    }

    private fun initData() {
        lfBleReceiver = LFBleReceiver();
        enterType = intent.getIntExtra("enterType", 0)
        // When this check fails, the search is started later by onActivityResult instead.
        if (BluetoothOperation.checkBluetooth(this, REQUEST_BLUETOOTH)) startSearch()
    }

    private fun startSearch() {
        changeSearchView(true)
        // Registering before searchDevice ensures that callbacks from the search reach the
        // receiver.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(lfBleReceiver, BaseActionUtils.getLFIntentFilter())
        searchDevice()
    }

    private fun changeSearchView(isSearch: Boolean) {
        // Receiver callbacks call this method, so it leaves the views alone once the activity is
        // destroyed.
        if (isDestroyed) return
        if (isSearch) { //去搜索
            // Resets the live readout so that a new search does not show the previous weight.
            binding.lfWeightTxt.setText("0.0")
            binding.lfGifLayout.visibility = View.VISIBLE
            binding.searchNothing.visibility = View.INVISIBLE
            binding.bleSearchAgain.visibility = View.INVISIBLE
            if (gender) binding.lfGitImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_male)) else binding.lfGitImg.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_girl
                )
            )
        } else {
            binding.lfGifLayout.visibility = View.INVISIBLE
            binding.searchNothing.visibility = View.VISIBLE
            binding.bleSearchAgain.visibility = View.VISIBLE
        }
    }

    private fun searchDevice() {
        changeSearchView(true)
        LFBle.getInstance(this).searchDevice(2)
    }

    override fun onPause() {
        super.onPause()
        // Stops the scan whenever the activity leaves the foreground. onResume does not restart
        // it, so a new scan needs the retry button or a Bluetooth result.
        LFBle.getInstance().stopSearchDevice(false)
    }

    override fun onDestroy() {
        if (lfBleReceiver != null) {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(lfBleReceiver)
        }
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    private fun showWeightDialog(lfWeightData: LFWeightData) {
        if (weightDialog == null) weightDialog = TitleContactsDialog(this, false)
        weightDialog?.setOnConfirmButtonClickListener(object : TitleContactsDialog.Consumer<Boolean> {
            override fun accept(data: Boolean) {
                // On confirm, the weight is saved under ContextUtil.getLUID(), DevicePageSwitch
                // and HealthDataEventBus events are posted, and the screen closes. On decline, the
                // scale stored for ContextUtil.getUID() is deleted.
                if (data) {
                    val dps = DevicePageSwitch("DevicePageSwitch.Device_Setting")
                    val luid = ContextUtil.getLUID()
                    LFScaleManager.getInstance().accessWeight(luid, lfWeightData)
                    dps.setSwitchType(1)
                    EventBus.getDefault().post(dps)
                    EventBus.getDefault().post(HealthDataEventBus(3))
                    finish()
                } else {
                    LFScaleManager.getInstance().deleteLFScale(ContextUtil.getUID())
                }
            }
        })
        // The converted value is shown with a "kg" suffix in the dialog text.
        val weight = Utils.doubleToFloat(1, lfWeightData.weight)
        weightDialog?.show()
        weightDialog?.setContent(getString(R.string.lf_weight_dialog_1, weight.toString() + "kg"))
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On Android, RESULT_CANCELED is 0 and RESULT_OK is -1. A cancelled Bluetooth request
        // therefore closes the screen, and any non-zero result starts the search.
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode != 0) {
                startSearch()
            } else {
                finish()
            }
        }
    }

    inner class LFBleReceiver : LFBluetoothCallbackReceiver() {
        override fun connectStatue(isConnect: Boolean, bleDeviceModel: BleDeviceModel?) {
            super.connectStatue(isConnect, bleDeviceModel)
            // Only disconnects change the view, to the not-found state. Connect events just pass
            // to the parent receiver.
            if (!isConnect){
                changeSearchView(isConnect)
            }
        }
        override fun onWeightData(lfWeightData: LFWeightData) {
            // Only type 0 waits for the user's confirmation. Any other type is saved at once under
            // ContextUtil.getMyCacheUid() with no dialog.
            if (lfWeightData.weightType == 0) {
                showWeightDialog(lfWeightData)
            } else {
                LFScaleManager.getInstance().accessWeight(ContextUtil.getMyCacheUid(), lfWeightData)
            }
        }

        override fun onProgressData(weight: Double) {
            AwLog.i("ScaleTag", "收到实时体重: " + weight.toString())
            // Double.toString writes the raw value, so 62.35 shows as "62.35" until the next
            // reading or a reset to "0.0".
            binding.lfWeightTxt.setText(weight.toString())
        }
    }
}

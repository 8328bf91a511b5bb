/*
 * Lets the user switch automatic GPS collection on or off, pick a 30 or 60 minute interval, and
 * save the choice through AutoGpsPresenter. The chosen interval is kept in chooseTime and copied
 * into the presenter's sendTime on each change, with 0 meaning off. initData replays a stored
 * device preference through changeSelectUi, so the screen opens in its saved state. That only
 * works after initView, because changeSelectUi uses switchItme, layout and the presenter set up
 * there. Saving starts in showDialog, and the presenter reports back through netCallback, which
 * closes the screen on success.
 */
package com.pelmenex.device_module.device_setting.auto_gps

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.device_module.common.view.SwitchItme
import com.pelmenex.device_module.databinding.DeviceModuleAutoGpsMainBinding
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory

/**
 * @desc 自动gps采集界面
 */
class AutoGpsActivity : DeviceModuleBaseActivity(), AutoGpsContract.AutoGpsView {
    private lateinit var autoGpsPresenter: AutoGpsPresenter

    private var mBlurDialog: CustomBlurBgDialog? = null

    private var loadingDialog: LoadingDialog? = null

    private lateinit var binding: DeviceModuleAutoGpsMainBinding

    /**
     * Selected interval in minutes; 0 means collection is off.
     */
    private var chooseTime = 0
    /**
     * Offered intervals; the 30 and 60 buttons read entries 0 and 1.
     */
    private val timeList = mutableListOf(30, 60)
    private lateinit var layout: LinearLayout
    private lateinit var switchItme: SwitchItme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleAutoGpsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.g4_auto_location_txt)
        setLeftBackTo()
        // initView must run before initData, which calls changeSelectUi on views and the presenter
        // created there.
        initView()
        initData()

    }

    fun initView() {
        autoGpsPresenter = AutoGpsPresenter(this)
        setRightText(getString(R.string.pelmenex_save)) {
            showDialog()
        }

        binding.gps30View.text = timeList[0].toString() + getString(R.string.sport_minute)
        binding.gps60View.text = timeList[1].toString() + getString(R.string.sport_minute)
        binding.gps30View.setCompoundDrawablePadding(5)
        binding.gps60View.setCompoundDrawablePadding(5)
        layout = findViewById(R.id.layout_auto_gps)
        switchItme = findViewById(R.id.auto_gesture_switch)

        layout.visibility = View.GONE
        // Turning the switch on with no interval chosen defaults to 60 minutes. Turning it off
        // clears sendTime but keeps chooseTime, so switching back on restores the earlier
        // interval.
        switchItme.setOnSwitchChangedListener {
            if (it) {
                if(chooseTime==0){
                    changeSelectUi(60)
                }else{
                    autoGpsPresenter.sendTime=chooseTime
                    layout.visibility = View.VISIBLE
                }
            } else {
                autoGpsPresenter.sendTime=0
                layout.visibility = View.GONE
            }
        }

        binding.gps30View.setOnClickListener {
            changeSelectUi(timeList[0])
        }
        binding.gps60View.setOnClickListener {
            changeSelectUi(timeList[1])
        }
        binding.gps60View2.setOnClickListener {
            changeSelectUi(timeList[1])
        }

        // Toggles the picker between VISIBLE and INVISIBLE, so it keeps its space in the layout.
        binding.autoGpsFreqLayout.setOnClickListener {
            if (binding.gpsSelectLayout.visibility == View.VISIBLE) {
                binding.gpsSelectLayout.visibility = View.INVISIBLE
            } else {
                binding.gpsSelectLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keeps the switch, the layout, chooseTime and presenter.sendTime in step, and a time of 0
     * switches collection off. For a value other than 30 or 60, the switch, layout and label still
     * update, but neither option is highlighted.
     */
    private fun changeSelectUi(time: Int) {
        if (time == 0) {
            switchItme.setOn(false)
            layout.visibility = View.GONE
            chooseTime = 0
            autoGpsPresenter.sendTime=chooseTime
        } else {
            switchItme.setOn(true)
            layout.visibility = View.VISIBLE
            chooseTime = time
            autoGpsPresenter.sendTime=chooseTime
            binding.timePeriod.setMessageText(time.toString() + getString(R.string.sport_minute))
            if (time == timeList[0]) {
                binding.gps30View.setTextColor(-0x1)
                binding.gps30selectView.visibility = View.VISIBLE
                binding.gps60selectView.visibility = View.INVISIBLE
                binding.gps60View.setTextColor(-0x8d8a85)
                binding.gps60View2.setTextColor(-0x8d8a85)
            } else if (time == timeList[1]) {
                binding.gps30selectView.visibility = View.INVISIBLE
                binding.gps60selectView.visibility = View.VISIBLE
                binding.gps30View.setTextColor(-0x8d8a85)
                binding.gps60View.setTextColor(-0x1)
                binding.gps60View2.setTextColor(-0x5f007800)
            }
        }

    }

    /**
     * Applies every stored preference of type 0x3b for the cached IMEI; if several match, the last
     * one wins.
     */
    fun initData() {
        val setting4gDefaults = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getMyCacheImei())
        for (sd in setting4gDefaults) {
            if (sd.type == 0x3b) {
                changeSelectUi(sd.valueInt)
            }
        }
    }

    private fun showDialog() {
        if (DeviceBaseUtil.device4gIsOffline()) {
            ToastUtils.showShortToast(getString(R.string.device_offline_title_txt))
            return
        }
        // Switching collection off saves at once, without the confirmation dialog.
        if(autoGpsPresenter.sendTime==0){
            if (loadingDialog == null) loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
            autoGpsPresenter.updateDataToService()
            return
        }
        // The blurred dialog is built once from a snapshot of the current screen and then reused.
        // Cancel closes the screen without saving, and OK shows the loading dialog and starts the
        // save.
        if (mBlurDialog == null) {
            val bitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(binding.autoBaseLayout), 0.05f, 9f)
            mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialogNoTitle(this, bitmap, getString(R.string.g4_open_gps_txt), getString(R.string.sport_module_cancel), getString(R.string.sport_module_ok),
                leftClickListener = {
                    mBlurDialog?.dismiss()
                    finish()
                },
                rightClickListener = {
                    mBlurDialog?.dismiss()
                    if (loadingDialog == null) loadingDialog = LoadingDialog(this)
                    loadingDialog?.show()
                    autoGpsPresenter.updateDataToService()
                })
        }
        mBlurDialog?.show()
    }

    override fun netCallback(ok: Boolean, error: String?) {
        // The dialog and toast must be handled on the UI thread, whatever thread calls back.
        runOnUiThread {
            loadingDialog?.dismiss()
            if (ok) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.save_error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}

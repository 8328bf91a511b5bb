/*
 * Shows the outcome of scanning a 4G device's code and takes it through an online check, a cloud
 * bind and a wearer-info fetch before moving on. initEvent reads the intent extras and parses the
 * scan JSON with G4ScanResultDealUtils. A missing model or IMEI, or no network, shows the rescan
 * state. Otherwise the online status is set directly for 10-digit codes, or arrives later as a
 * G4DeviceEvent filtered by mBindDeviceId. changeOnlineUi then picks the UI state, and an online
 * or offline status starts bindG4ScanSuccess. The start button unlocks through changeUseBtnEnabled
 * once a status is known and bindOk is true.
 */
package com.pelmenex.device_module.g4.view

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.data.G4ScanResultBean
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.req.DeviceBindUidReq
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.ActivityScanResultBinding
import com.pelmenex.device_module.device_guide.Guide4gWebActivity
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity
import com.pelmenex.device_module.device_setting.util.RequestPermissionUtil
import com.pelmenex.device_module.g4.G4ScanResultDealUtils
import com.pelmenex.device_module.g4.bean.G4DeviceEvent
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.lib_common.network.NetworkUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.toast.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanResultActivity : BaseActivity() {

    private lateinit var binding: ActivityScanResultBinding
    /**
     * Raw scan JSON from the intent. On the 10-digit path it is replaced by the re-serialized
     * parsed bean, and it is the input to bind4gDeviceTo.
     */
    var jsonResult: String? = null
    /**
     * Wearer-info request state: 0 means not requested, 1 means in flight, and 2 means finished,
     * whether it succeeded or failed. checkGoWhereActivity treats 0 and 1 as still waiting.
     */
    var userBack = 0
    /**
     * -111 means no online status has been received yet; changeUseBtnEnabled checks for this
     * value.
     */
    var onlineBack = -111
    /**
     * Starts as the scanned model, is overwritten with the cached device name in bind4gDeviceTo,
     * and is passed to the guide page.
     */
    var mBindModel = ""
    /**
     * Scanned IMEI, used to ignore G4DeviceEvents that belong to other devices.
     */
    var mBindDeviceId = ""
    /**
     * Decides what the start button does. It is forced to false by showErrorBtn and whenever the
     * network is unavailable.
     */
    var isOkResult = false
    /**
     * Falls back to 6 when the intent has no "classId" extra.
     */
    var classId = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before initEvent, because initEvent may ask for the online status and the
        // reply comes back as a G4DeviceEvent.
        EventBus.getDefault().register(this)
        initEvent()
    }

    /**
     * Shows the toolbar back arrow and makes it finish the activity.
     */
    private fun showLeftBack() {
        setNeedBack(true)
        setLeftClick {
           finish()
        }
    }

    /**
     * Puts the screen into the rescan state. Because isOkResult becomes false, a tap on the start
     * button takes the permission-request-and-finish branch. The message differs depending on
     * whether the network is up.
     */
    private fun showErrorBtn() {
        isOkResult = false
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable()
        //未扫描到有效设备
        binding.deviceModuleStartUseBtn.isEnabled = true
        binding.deviceModuleStartUseBtn.text = getString(R.string.rescan_code)
        if (isNetworkAvailable) {
            binding.bindResultMsgView.text = getString(R.string.scan_4g_correct_code)
        } else {
            binding.bindResultMsgView.text = getString(R.string.step_feedback_tips_fail)
        }
        binding.bindSuccessImage.visibility = View.INVISIBLE
        binding.scanCancelBtn.visibility = View.VISIBLE

        binding.scanCancelBtn.setOnClickListener {
            finish()
        }
    }

    private fun initEvent() {
        classId = intent.getIntExtra("classId", 6)
        // Together with the empty onBackPressed, this leaves the on-screen buttons as the only way
        // out.
        setNeedBack(false)
        isOkResult = intent.getBooleanExtra("deviceResult", false)
        val s = "<u>" + getString(R.string.exit) + "</u>"
        binding.notActiveTextView.text = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
        // Stays disabled until an online status or an error state enables it.
        binding.deviceModuleStartUseBtn.isEnabled = false
        setStatusColor(R.color.windowBackGround)
        setToolBarColor(R.color.windowBackGround)
        binding.notActiveDevice.visibility = View.GONE
        binding.notActiveLayout.visibility = View.GONE
        binding.notActiveTextView.visibility = View.GONE
        // No network overrides a successful scan result passed in the intent.
        if (!NetworkUtils.isNetworkAvailable()) {
            isOkResult = false
        }
        if (isOkResult) {
            jsonResult=intent.getStringExtra("jsonResult")
            val mG4ScanResultBeanMap = G4ScanResultDealUtils.AnalysisScanResult(jsonResult)
            // Both the model and the IMEI are needed to query or bind the device; if either is
            // empty, the rescan state is shown.
            if (TextUtils.isEmpty(mG4ScanResultBeanMap.dev_info.model) || TextUtils.isEmpty(mG4ScanResultBeanMap.dev_info.imei)) {
                showErrorBtn()
            } else {
                mBindModel = mG4ScanResultBeanMap.dev_info.model.orEmpty()
                mBindDeviceId = mG4ScanResultBeanMap.dev_info.imei.orEmpty()
                // 10-digit codes are treated as online without asking the device. The JSON is
                // re-serialized from the parsed bean so that bind4gDeviceTo parses the normalized
                // form.
                if (G4ScanResultDealUtils.is10Digit(jsonResult)) {
                    jsonResult=JsonUtils.toJson(mG4ScanResultBeanMap)
                    onlineBack = G4DeviceEvent.TYPE_ONLINE
                    changeOnlineUi()
                } else {
                    // Asynchronous call; its answer arrives in onEventMainThread.
                    CommandOperation.get4gDeviceOnlineStatus(mBindDeviceId, mBindModel)
                }
            }
        } else {
            showErrorBtn()
        }

        binding.deviceModuleStartUseBtn.setOnClickListener {
            if(isOkResult){
                // Any status other than online or offline (no device, not active, error or none
                // yet) makes the button query the status again and disable itself until the reply
                // comes. Only online or offline leads on to navigation.
                if (onlineBack != G4DeviceEvent.TYPE_OFFLINE && onlineBack != G4DeviceEvent.TYPE_ONLINE && onlineBack != G4DeviceEvent.TYPE_OFFLINE) {
                    binding.deviceModuleStartUseBtn.isEnabled = false
                    binding.deviceModuleStartUseBtn.text = getString(R.string.device_need_try_again)
                    binding.deviceModuleStartUseBtn.setBackgroundResource(R.drawable.scan_bt_no_bg)
                    CommandOperation.get4gDeviceOnlineStatus(mBindDeviceId, mBindModel)
                } else {
                    checkGoWhereActivity()
                }
            }else{
                // Request code 1; the activity finishes right after making the request.
                RequestPermissionUtil.RequestPermission(this, 1)
                finish()
            }
        }

        binding.notActiveGuideView.setOnClickListener {
            val intent = Intent(this, Guide4gWebActivity::class.java)
            intent.putExtra("mModel", mBindModel)
            startActivity(intent)
        }
        binding.notActiveTextView.setOnClickListener {
            finish()
        }
    }

    //扫码成功
    private fun bindG4ScanSuccess() {
        // The order here matters. The scan is processed first, then the button is locked, then the
        // bind cache flag is set before the bind request. Wearer info is requested last so it can
        // load while the bind is in progress.
        G4ScanResultDealUtils.G4ScanResultDeal(jsonResult)
        binding.deviceModuleStartUseBtn.isEnabled = false
        binding.deviceModuleStartUseBtn.text = getString(R.string.device_module_dfu_status_initializing)
        binding.deviceModuleStartUseBtn.setBackgroundResource(R.drawable.scan_bt_no_bg)
        ContextUtil.cloudBindCache = true
        bind4gDeviceTo(jsonResult)
        binding.bindResultMsgView.text = getString(R.string.sport_module_scan_bind_success)
        binding.bindSuccessImage.visibility = View.VISIBLE
        binding.scanCancelBtn.visibility = View.INVISIBLE
        getDeviceUserInfo()
    }

    private fun checkGoWhereActivity() {
        // Navigation depends on the cached wearer record. A missing record, or a height of 1 or
        // less, counts as incomplete.
        DeviceSettingsBiz.getInstance().clearLastDeviceLink()
        val oneTbUserInfo =
            TbDeviceUserUtil().getOneTbUserInfo(ContextUtil.getMyCacheImei(), ContextUtil.getMyCacheUid())
        if (oneTbUserInfo == null || oneTbUserInfo.height <= 1) {
            // For example, with height 0 and userBack 1, the fetch is retried and a toast is
            // shown. With userBack 2, the fetch has finished without usable data, so the user is
            // sent to enter the info.
            if (userBack == 0 || userBack == 1) {
                getDeviceUserInfo()
                ToastUtils.showLongToast(getString(R.string.getting_device_info))
            } else {
                val intent = Intent(this, DeviceUserInfoActivity::class.java)
                intent.putExtra("deviceId", ContextUtil.getMyCacheImei())
                intent.putExtra("enterType", 2)
                startActivity(intent)
                finish()
            }
        } else {
            // Complete wearer info is pushed to the device and a sync starts. Two page-switch
            // events then move the host screen to device settings before this screen closes.
            CommandOperation.send4gDeviceUserInfoAndGoal(oneTbUserInfo, null)
                Cloud4gSync.get().beginSendCmdAndSyncData()
                EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Setting"))
                EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Top_Switch_To_Setting"))
                finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(events: G4DeviceEvent) {
        AwLog.i("DevTag", "绑定的imia--> " + mBindDeviceId + " == " + events.deviceId)
        // Events for any other IMEI are dropped, so onlineBack and the UI stay unchanged.
        if (!TextUtils.equals(events.deviceId, mBindDeviceId)) {
            return
        }
        onlineBack = events.onlineType
        changeOnlineUi()
    }

    private fun getDeviceUserInfo() {
        // Prevents a second request while one is in flight. After it completes (userBack 2), a
        // call from checkGoWhereActivity or bindG4ScanSuccess can request again.
        if (userBack == 1) {
            return
        }
        userBack = 1
        NetFactory.getInstance().getClient()
            .get4gDeviceUserInfo(ContextUtil.getMyCacheImei(), object : MyCallback<ReturnCode> {
                override fun onSuccess(t: ReturnCode?) {
                    AwLog.i("DevTag", "获取设备的佩戴者信息成功--> ")
                    userBack = 2
                }

                override fun onFail(e: Throwable?) {
                    userBack = 2
                    AwLog.i("DevTag", "获取设备的佩戴者信息失败了--> ")
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Wrapped in runOnUiThread because it is called both from initEvent and from event handlers.
     * Online and offline are both treated as a successful bind.
     */
    private fun changeOnlineUi() {
        runOnUiThread {
            if (onlineBack == G4DeviceEvent.TYPE_ONLINE || onlineBack == G4DeviceEvent.TYPE_OFFLINE) {
                setNeedBack(false)
                binding.bindResultMsgView.setTextColor(
                    getColor(R.color.denim)
                )
                binding.bindSuccessImage.setImageResource(R.mipmap.bind_success_image)
                binding.bindResultMsgView.text = getString(R.string.sport_module_scan_bind_success)
                binding.notActiveDevice.visibility = View.GONE
                binding.notActiveLayout.visibility = View.GONE
                binding.notActiveTextView.visibility = View.GONE
                bindG4ScanSuccess()
            } else if (onlineBack == G4DeviceEvent.TYPE_NO_DEVICE) {
                binding.deviceModuleStartUseBtn.isEnabled = true
                binding.deviceModuleStartUseBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                binding.deviceModuleStartUseBtn.setBackgroundResource(R.drawable.scan_bt_bg)
                binding.bindSuccessImage.setImageResource(R.mipmap.bind_device_not_activated)
                binding.bindResultMsgView.text = "设备不存在"
                binding.bindResultMsgView.setTextColor(-0x1fe00)
                binding.notActiveDevice.visibility = View.VISIBLE
                binding.notActiveLayout.visibility = View.VISIBLE
                binding.notActiveTextView.visibility = View.VISIBLE
            } else if (onlineBack == G4DeviceEvent.TYPE_NOT_ACTIVE) {
                binding.deviceModuleStartUseBtn.isEnabled = true
                binding.deviceModuleStartUseBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                binding.deviceModuleStartUseBtn.setBackgroundResource(R.drawable.scan_bt_bg)
                binding.bindSuccessImage.setImageResource(R.mipmap.bind_device_not_activated)
                binding.bindResultMsgView.text = getString(R.string.device_not_active)
                binding.bindResultMsgView.setTextColor(-0x1fe00)
                binding.notActiveDevice.visibility = View.VISIBLE
                binding.notActiveLayout.visibility = View.VISIBLE
                binding.notActiveTextView.visibility = View.VISIBLE
            } else {
                binding.deviceModuleStartUseBtn.isEnabled = true
                binding.deviceModuleStartUseBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                binding.deviceModuleStartUseBtn.setBackgroundResource(R.drawable.scan_bt_bg)
                binding.notActiveTextView.visibility = View.VISIBLE
                ToastUtils.showShortToast(getString(R.string.getting_device_status_error))
            }
        }
    }

    /**
     * Number of bind requests made so far; used to cap the retries in bind4gDeviceTo.
     */
    var bindTimes = 0
    var bindOk = false

    /**
     * The button unlocks only when both conditions hold: a status has been received and the bind
     * phase has ended.
     */
    private fun changeUseBtnEnabled() {
        runOnUiThread {
            if (onlineBack != -111 && bindOk) {
                binding.notActiveDevice.visibility = View.GONE
                binding.notActiveLayout.visibility = View.GONE
                binding.notActiveTextView.visibility = View.GONE
                binding.deviceModuleStartUseBtn.isEnabled = true
                binding.deviceModuleStartUseBtn.text = getString(R.string.device_module_start_use)
                binding.deviceModuleStartUseBtn.setBackgroundResource(R.drawable.scan_bt_bg)
            }
        }
    }


    private fun bind4gDeviceTo(result: String?) {
        // Allows at most two requests. For example, a call with bindTimes 0 sends request 1; its
        // failure leads to a second call that sends request 2; if that also fails, the third call
        // sees 2 and sets bindOk without a successful bind, so the button still unlocks.
        if (bindTimes >= 2) {
            bindOk = true
            changeUseBtnEnabled()
            return
        }
        bindTimes++
        result?.let {
            val bean = JsonUtils.fromJson(it, G4ScanResultBean::class.java)
            val req = DeviceBindUidReq()
            req.device_id = bean.dev_info.imei
            req.device_name = ContextUtil.getMyCacheDevice()
            req.model = bean.dev_info.model
            req.uid = UserConfig.getInstance().newUID
            req.version = bean.dev_info.version
            // Runs after the request is built, so the request keeps the scanned model while
            // mBindModel now holds the cached device name.
            mBindModel = ContextUtil.getMyCacheDevice()
            NetFactory.getInstance().getClient().bind4gDeviceToUid(req, object : MyCallback<ReturnUpCode> {
                override fun onSuccess(t: ReturnUpCode?) {
                    AwLog.i("DevTag", "4g设备和uid绑定成功了--> ")
                    bindOk = true
                    changeUseBtnEnabled()
                }

                override fun onFail(e: Throwable?) {
                    AwLog.i("DevTag", "4g设备和uid绑定失败了--> ")
                    // Recursion is bounded by the bindTimes check at the top.
                    bind4gDeviceTo(result)
                    e?.printStackTrace()
                }
            })
        }
    }

    private fun upload4gTimezone(deviceId: String) {
        // Sends the device's timezone through the cloud client. Both callbacks ignore the outcome.
        CloudService4gClient.get().sendTimezoneTo4gDevice(deviceId, object : CloudNetworkCallback<CloudReturnCode> {
            override fun onFail(e: Throwable) {

            }

            override fun onSuccess(t: CloudReturnCode?) {

            }
        })
    }

    /**
     * The super call is left out, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }
}

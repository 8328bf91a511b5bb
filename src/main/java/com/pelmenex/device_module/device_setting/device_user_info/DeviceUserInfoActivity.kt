/*
 * Shows and edits the profile of the person wearing a 4G device, then stores it locally and
 * uploads it. onCreate loads the stored record for the intent's device id, or fills in defaults.
 * It binds the record into the rows and starts a download; on success the local record is read
 * again, compared with the one on screen and rebound. Each row's dialog writes straight into the
 * shared tbUser, and Save checks it, uploads it and then persists it, notifies other screens and
 * closes. enterType decides whether back works and whether a successful save routes to the main
 * screen.
 */
package com.pelmenex.device_module.device_setting.device_user_info

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.network.DeviceUpdateInfoReq
import com.pelmenex.data_link.network.DriverDeviceReq
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.data_link.seq.TB_device_user
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.seq.util.TbHttpUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.utils.HealthySharedUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.device_module.databinding.DeviceModuleDeviceUserMainBinding
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.dialog.UserBirthdayDialog
import com.pelmenex.lib_common.dialog.UserEditTextDialog
import com.pelmenex.lib_common.dialog.UserGenderDialog
import com.pelmenex.lib_common.dialog.UserGoalCalorieDialog
import com.pelmenex.lib_common.dialog.UserGoalStepDialog
import com.pelmenex.lib_common.dialog.UserLengthDialog
import com.pelmenex.lib_common.dialog.UserWeightDialog
import com.pelmenex.lib_common.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlin.math.roundToInt

class DeviceUserInfoActivity : DeviceModuleBaseActivity() {

    /**
     * Read from the intent, defaulting to 0. Value 1 routes to the main screen and starts a 4G
     * sync after saving. Value 2 hides the back control and makes back() do nothing.
     */
    private var enterType = 0

    /**
     * Date handed to the birthday dialog. It is replaced each time a non-empty birthday is parsed,
     * and its y_M_D text becomes tbUser.birthday when that dialog closes.
     */
    private var mDateUtil = DateUtil()

    /**
     * Created lazily by showLoadDialog and reused for every show and dismiss.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Stays non-null once built, so showDownloadSuccessDialog builds it at most once per activity.
     */
    private var tipsDialog: DeviceTipsDialog? = null

    /**
     * Set only by needChangeDownloadUi. back() then posts the top switch event before finishing.
     */
    private var hasChangeName = false

    /**
     * The single in-memory record that every row listener edits. It must be assigned in initData
     * before initView or any listener reads it, or lateinit access throws.
     */
    lateinit var tbUser: TB_device_user
    /**
     * Becomes false when defaults had to be filled in. The download comparison and the tips dialog
     * listener both read it.
     */
    private var hasUserInfo = true

    lateinit var binding: DeviceModuleDeviceUserMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleDeviceUserMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.device_info_txt)
        setLeftBackTo()
        CommandOperation.get4gDeviceOnlineStatus()

        // Order matters: initData assigns tbUser, which initBar's save action and initView's
        // bindings depend on, and the download later replaces it.
        initData()
        initBar()
        initView()
        downloadUserInfo()
    }

    private fun initBar() {
        setRightText(getString(R.string.pelmenex_save)) {
            uploadDeviceUserInfo()
        }
    }


    /**
     * Reads the stored record again after a download and reports whether it differs from tbUser.
     * It also replaces tbUser and mDateUtil with the stored values, so unsaved edits on screen are
     * dropped whenever a usable record exists.
     */
    private fun needChangeDownloadUi(): Boolean {
        // A missing extra does not give an empty key: concatenation turns null into the text
        // "null".
        val imei = "" + intent.getStringExtra("deviceId")
        val info =
            TbDeviceUserUtil().getOneTbUserInfo(imei, ContextUtil.getMyCacheUid()) ?: return false
        // A stored height of 0 or 1 marks the record as unusable, so nothing is replaced and false
        // is returned; a height of 175 passes.
        if (info.height <= 1) return false
        var hasChange = false
        // A differing name alone sets both flags. Otherwise any of the other six fields differing
        // sets only hasChange. Without prior info, both flags are always set.
        if (hasUserInfo) {
            if (info.name != tbUser.name) {
                hasChangeName = true
                hasChange = true
            } else {
                if (info.goal_cal != tbUser.goal_cal ||
                    info.goal_step != tbUser.goal_step ||
                    info.gender != tbUser.gender ||
                    info.birthday != tbUser.birthday ||
                    info.height != tbUser.height ||
                    info.weight != tbUser.weight ||
                    info.phone != tbUser.phone
                ) {
                    hasChange = true
                }
            }
        } else {
            hasChangeName = true
            hasChange = true
        }
        tbUser = info
        if (!info.birthday.isNullOrEmpty()) {
            mDateUtil = DateUtil.parse(tbUser.birthday, DateUtil.DateFormater.dFyyyy_MM_dd)
        }
        return hasChange
    }

    private fun initData() {
        // Missing extra yields 0, the default entry behaviour.
        enterType = intent.getIntExtra("enterType", 0)
        val imei = "" + intent.getStringExtra("deviceId")
        val info =
            TbDeviceUserUtil().getOneTbUserInfo(imei, ContextUtil.getMyCacheUid())
        // With no stored record, a fresh record gets defaults. A stored record with an empty name
        // is also overwritten with defaults, which replaces every field it held.
        if (info == null) {
            tbUser = TB_device_user()
            initDataTbUser()
        } else {
            tbUser = info
            if (info.name.isNullOrEmpty()) {
                initDataTbUser()
            }
        }
        if (!tbUser.birthday.isNullOrEmpty()) {
            mDateUtil = DateUtil.parse(tbUser.birthday, DateUtil.DateFormater.dFyyyy_MM_dd)
        }
    }

    /**
     * Fills defaults and marks that no real user info existed. device_id and device_name come from
     * the cached device, not from the intent's deviceId extra.
     */
    private fun initDataTbUser() {
        hasUserInfo = false
        tbUser.name = ""
        tbUser.uid = ContextUtil.getMyCacheUid()
        tbUser.device_id = ContextUtil.getMyCacheImei()
        tbUser.device_name = ContextUtil.getMyCacheDevice()
        tbUser.goal_cal = 300
        tbUser.goal_step = 10000
        tbUser.gender = 1
        // Must stay in yyyy-MM-dd form, because initData parses it with that format right after
        // this runs.
        tbUser.birthday = "1970-12-12"
        tbUser.height = 175
        tbUser.weight = 60f
        tbUser.phone = ""
    }

    private fun showLoadDialog(isShow: Boolean) {
        // Keeps the first dialog instance, so show and dismiss always act on the same object.
        loadingDialog = if (loadingDialog == null) {
            LoadingDialog(this)
        } else {
            loadingDialog
        }
        if (isShow) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    private fun showDownloadSuccessDialog(hasChange: Boolean) {
        // Only builds the dialog when something changed, the activity is still alive and no dialog
        // exists yet.
        if (hasChange && !this.isDestroyed && tipsDialog == null) {
            val parent = binding.root
            tipsDialog = DeviceTipsDialog(this, parent)
            tipsDialog?.setChoseListener { isCancel, ver ->
                if (isCancel && !this.hasUserInfo) {
                    this.finish()
                    if (this.enterType == 1) {
                        RouteUtils.startAPPMainActivitry()
                    }
                }
            }
        }
    }


    private fun uploadDeviceUserInfo() {
        // Checked in this order: an empty name always blocks saving, and an empty phone blocks it
        // only when AppConfigUtil.isVitality() is true. Nothing is sent when either check fails.
        if (tbUser.name.isNullOrEmpty()) {
            ToastUtils.showShortToast("您还未填写昵称")
            return
        }
        if (tbUser.phone.isNullOrEmpty() && AppConfigUtil.isVitality()) {
            ToastUtils.showShortToast("您还未填入手机号码")
            return
        }
        showLoadDialog(true)
        val nets = DeviceUpdateInfoReq()
        nets.birthday = tbUser.birthday
        nets.device_id = tbUser.device_id
        nets.gender = tbUser.gender

        nets.height = tbUser.height
        nets.weight = tbUser.weight
        nets.nickname = tbUser.name
        nets.target_calorie = tbUser.goal_cal
        nets.target_step = tbUser.goal_step
        nets.phone = tbUser.phone

        // The request copies every edited field from tbUser. The callback runs later, so
        // uploadDeviceToDriver below is started without waiting for this result.
        NetFactory.getInstance().client.upload4gDeviceUserInfo(nets,
            object : MyCallback<ReturnUpCode> {
                override fun onSuccess(data: ReturnUpCode) {
                    AwLog.i("UserInfoLog", "上传设备的佩戴者信息成功--> ")
                    showLoadDialog(false)
                    TbHttpUtil().saveUserUpErrorToTb(
                        ContextUtil.getMyCacheUid(),
                        ContextUtil.getMyCacheDevice()
                    )
                    saveUserSuccess()
                }

                override fun onFail(e: Throwable?) {
                    AwLog.i("UserInfoLog", "获取设备的佩戴者信息失败了--> ")
                    e?.printStackTrace()
                    showLoadDialog(false)
                    TbHttpUtil().saveUserUpErrorToTb(
                        ContextUtil.getMyCacheUid(),
                        ContextUtil.getMyCacheDevice()
                    )
                    // Proceed as saved even when the upload fails
                    saveUserSuccess()

                }
            })
        uploadDeviceToDriver()
    }

    private fun uploadDeviceToDriver() {
        // Runs only when the cached model is exactly "H102CD"; for every other model no request is
        // made.
        if (ContextUtil.getCacheModel() != "H102CD") {
            return
        }
        val reqVo = DriverDeviceReq()
        reqVo.deviceId = tbUser.device_id
        reqVo.driverPhone = tbUser.phone
        // Sends the wearer's phone as the driver phone for this device, with type 1.
        reqVo.type = 1
        NetFactory.getInstance().client.uploadDiDiDiverPhone(reqVo,
            object : MyCallback<ReturnCode> {
                override fun onSuccess(data: ReturnCode) {
                    data.returnCode
                }

                override fun onFail(e: Throwable?) {

                }

            })
    }

    /**
     * Persists tbUser locally and stores its step and calorie goals in the user config. It then
     * either routes to the main screen (enterType 1) or posts the record on the event bus for
     * listeners, and refreshes step data.
     */
    private fun saveUserSuccess() {
        TbDeviceUserUtil().saveOneUserInfo(tbUser)
        UserConfig.getInstance().saveTargetStepAndCalorie(tbUser.goal_step, tbUser.goal_cal)

        if (enterType == 1) {
            RouteUtils.startAPPMainActivitry()
        } else {
            EventBus.getDefault().post(tbUser)
        }
        HealthDataEventBus.updateHealthStepEvent()
        // When the device is online, the profile and goals are pushed to it directly. Otherwise a
        // failed-command entry is recorded for the uid and device.
        if (DeviceBaseUtil.device4gIsOnline()) {
            CommandOperation.send4gDeviceUserInfoAndGoal(tbUser, null)
        } else {
            TbHttpUtil().saveDeviceUserCmdError(
                ContextUtil.getMyCacheUid(),
                ContextUtil.getMyCacheDevice()
            )
        }
        // With enterType 1 the full command send and data sync starts after the local save.
        if (enterType == 1) {
            Cloud4gSync.get().beginSendCmdAndSyncData()
        }

        // Both page switch events are posted before finishing, so the device screens move to
        // settings whatever enterType was.
        EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Setting"))
        EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Top_Switch_To_Setting"))
        this.finish()

    }

    override fun back() {
        // With enterType 2, back is swallowed entirely; the left button is also hidden in
        // initView.
        if (enterType != 2) {
            if (hasChangeName) {
                EventBus.getDefault()
                    .post(DevicePageSwitch("DevicePageSwitch.Device_Top_Switch_To_Setting"))
            }
            this.finish()
        }
    }

    override fun onBackPressed() {
        back()
    }

    private fun initView() {
        // Runs again after each successful download, so every row text is rebound from the current
        // tbUser and every click listener is set again.
        if (enterType == 2) {
            setLeftVisible(false)
        }
        // When the phone is empty and loginType is 1, the account email is shown and stored into
        // the phone field. The phone check at save then passes.
        if (tbUser.phone.isNullOrEmpty()) {
            val healthySharedUtil = HealthySharedUtil(this)
            if (healthySharedUtil.loginType == 1) {
                val email = GlobalUserDataFetcher.getEmail(this)
                binding.devicePhoneView.setMessageText(email)
                tbUser.phone = email
            }
        }

        // For the "H102CD" model the phone row cannot be edited and its arrow is hidden.
        if (ContextUtil.getCacheModel() == "H102CD") {
            binding.devicePhoneView.setEnabled(false)
            binding.devicePhoneView.setRightImagVisible(false)
        }
        if (AppConfigUtil.isVitality()) {
            binding.devicePhoneView.visibility = View.VISIBLE
        } else {
            binding.devicePhoneView.visibility = View.GONE
        }

        binding.deviceNameView.setMessageText(tbUser.name)
        // Gender 1 shows the first label; any other value, including 2, shows the second.
        binding.deviceGenderView.setMessageText(if (tbUser.gender == 1) "男" else "女")
        binding.deviceHeightView.setMessageText(tbUser.height.toString() + getString(R.string.sport_module_unit_cm))
        binding.deviceWeightView.setMessageText(tbUser.weight.toString() + getString(R.string.my_module_unit_kg))

        binding.deviceAgeView.setMessageText(tbUser.birthday)

        binding.deviceStepView.setMessageText(tbUser.goal_step.toString() + getString(R.string.sport_module_unit_step))
        binding.deviceCalorieView.setMessageText(tbUser.goal_cal.toString() + getString(R.string.sport_module_calorie_unit_km))
        binding.devicePhoneView.setMessageText(tbUser.phone)

        binding.deviceNameView.setOnClickListener {
            val oldNickName = tbUser.name
            val dialog = UserEditTextDialog(this, "昵称", oldNickName)
            dialog.setOnTextConfirmListener(object : UserEditTextDialog.OnTextConfirmListener {
                override fun OnConfirm(content: String) {
                    binding.deviceNameView.setMessageText(content)
                    tbUser.name = content
                }
            })
            dialog.show()
        }

        binding.deviceGenderView.setOnClickListener {
            val dialog = UserGenderDialog(this, tbUser.gender == 1)
            dialog.setItemClickListener(object : UserGenderDialog.OnItemClickListener {
                override fun onItemClicked(isMale: Boolean) {
                    tbUser.gender = if (isMale) 1 else 2
                    binding.deviceGenderView.setMessageText(if (isMale) "男" else "女")
                }
            })
            dialog.show()
        }

        binding.deviceHeightView.setOnClickListener {
            val userLength = tbUser.height
            val dialog = UserLengthDialog(this, userLength)
            dialog.lengthSelectedListener = (object : UserLengthDialog.OnLengthSelectedListener {
                override fun onLengthSelected(length: Float, unitMode: EnumMeasureUnit) {
                    // Only a Metric result is applied; an Imperial selection leaves height
                    // unchanged. For example, 175.6 is rounded to 176 for both the text and
                    // tbUser.height.
                    if (unitMode != EnumMeasureUnit.Imperial) {
                        if (unitMode == EnumMeasureUnit.Metric) {
                            binding.deviceHeightView.setMessageText(
                                String.format(
                                    "%d" + getString(
                                        R.string.sport_module_unit_cm
                                    ), length.roundToInt()
                                )
                            )
                            tbUser.height = length.roundToInt()
                        }
                    }
                }
            })
            dialog.show()
        }

        binding.deviceWeightView.setOnClickListener {
            val userWeight = tbUser.weight
            val dialog = UserWeightDialog(this, userWeight)
            dialog.weightSelectedListener = (object : UserWeightDialog.OnWeightSelectedListener {
                override fun onWeightSelected(weight: Float, unitMode: EnumMeasureUnit) {
                    if (unitMode != EnumMeasureUnit.Imperial) {
                        if (unitMode == EnumMeasureUnit.Metric) {
                            // Locale.US forces a dot separator so toFloat can parse the text back.
                            // For example, 60.26 becomes "60.3" and is stored as 60.3f, matching
                            // what is shown.
                            val na = String.format(Locale.US, "%.1f", weight)
                            binding.deviceWeightView.setMessageText(na + getString(R.string.my_module_unit_kg))
                            tbUser.weight = na.toFloat()
                        }
                    }
                }
            })
            dialog.show()
        }

        binding.deviceAgeView.setOnClickListener {
            val dialog = UserBirthdayDialog(this, mDateUtil)
            // Runs on any dismiss, so the row and tbUser.birthday are set from mDateUtil even when
            // nothing was picked.
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                var date = mDateUtil.y_M_D
                binding.deviceAgeView.setMessageText(date)
                tbUser.birthday = date
            })
            dialog.show()
        }

        binding.devicePhoneView.setOnClickListener {
            val oldPhone = tbUser.phone
            val dialog = UserEditTextDialog(this, getString(R.string.sport_module_phone), oldPhone)
            dialog.setOnTextConfirmListener(object : UserEditTextDialog.OnTextConfirmListener {
                override fun OnConfirm(content: String) {
                    // Accepts only 11 characters starting with "1". Anything else shows a toast
                    // and keeps the old phone.
                    if (content.length == 11 && content.startsWith("1")) {
                        binding.devicePhoneView.setMessageText(content)
                        tbUser.phone = content
                    } else {
                        ToastUtils.showShortToast("请输入正确的手机号码")
                    }
                }
            })
            dialog.show()
            // The numeric input type is applied after show(), so the keyboard opens in number
            // mode.
            dialog.setEditInputType(InputType.TYPE_CLASS_NUMBER)
        }

        binding.deviceStepView.setOnClickListener {
            val userStep = tbUser.goal_step
            val dialog = UserGoalStepDialog(this, userStep)
            dialog.lengthSelectedListener = (object : UserGoalStepDialog.OnLengthSelectedListener {
                override fun onLengthSelected(length: Int) {
                    binding.deviceStepView.setMessageText(length.toString() + getString(R.string.sport_module_unit_step))
                    tbUser.goal_step = length
                }
            })
            dialog.show()
        }
        binding.deviceCalorieView.setOnClickListener {
            // Like the step row, the chosen integer is stored as is, with no range check here.
            val userCalorie = tbUser.goal_cal

            val dialog = UserGoalCalorieDialog(this, userCalorie)
            dialog.lengthSelectedListener = (object :
                UserGoalCalorieDialog.OnLengthSelectedListener {
                override fun onLengthSelected(length: Int) {
                    binding.deviceCalorieView.setMessageText(length.toString() + getString(R.string.sport_module_calorie_unit_km))
                    tbUser.goal_cal = length
                }
            })
            dialog.show()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

     fun downloadSuccessDoSomething() {
        // The comparison and tbUser replacement run on the calling thread. View rebinding and the
        // dialog are posted through runOnUiThread because this is reached from a network callback.
        val hasChange = needChangeDownloadUi()
        runOnUiThread {
            initView()
            showDownloadSuccessDialog(hasChange)
        }
    }

     /**
      * Requests the wearer info for the cached device id.
      */
     fun downloadUserInfo() {
        NetFactory.getInstance().client.get4gDeviceUserInfo(ContextUtil.getMyCacheImei(),
            object : MyCallback<ReturnCode> {
                override fun onSuccess(data: ReturnCode) {
                    // Only return code 0 triggers the reread; other codes and failures leave the
                    // screen as it is.
                    if (data.returnCode == 0) {
                        downloadSuccessDoSomething()
                    }
                }

                override fun onFail(e: Throwable?) {
                }

            })
    }
}

/*
 * Runs a chain of upgrade checks in a fixed order: main firmware (type 20), then type 88, then
 * type -1, then a one-time app-background prompt. Each check sets dialogStep, queries
 * FirmwareUpdateRepository through a callback, stores a FirmwareInfo and posts it to
 * firmwareMutableLiveData, and posts a dialog enum only when the error code is 0. If no dialog was
 * posted and needNext is true, the next check starts at once. If a dialog was posted,
 * missDialogNextDoWhat resumes the chain after it closes. dialogStep of -1 means idle, and the
 * public entry points do nothing while a chain is running.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.model.FirmwareInfo
import com.pelmenex.device_module.device_setting.fragment.repository.FirmwareUpdateRepository
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSetDialogManager.DeviceSetDialogEnum

class DeviceSetDialogViewModel : ViewModel() {

    /**
     * Kept so clearData can detach it; observeForever is not tied to a lifecycle, so the observer
     * stays registered until removeObserver is called.
     */
    var mDialogOb: Observer<DeviceSetDialogEnum>? = null

    val firmwareMutableLiveData = MutableLiveData<FirmwareInfo>()
    val dialogResultLiveData = MutableLiveData<DeviceSetDialogEnum>()

    private val firmwareUpdateRepository = FirmwareUpdateRepository()
    /**
     * getOneUpgradeInfo reads this by firmwareType. addOneUpgradeInfo replaces an entry only when
     * FirmwareInfo.equals matches it.
     */
    private val allUpgradeDataList = mutableListOf<FirmwareInfo>()

    fun setMyDialogOb(dialogOb: Observer<DeviceSetDialogEnum>) {
        mDialogOb = dialogOb
        dialogResultLiveData.observeForever(dialogOb)
    }

    /**
     * The value is -1 when idle. Each check sets it to 0, 1 or 2 as it starts.
     */
    var dialogStep = -1 //第 0:1:2..步驟
    /**
     * Writing 0 to the throttle time lets the next beginCheckDialogShow pass its time check at
     * once.
     */
    fun clearData() {
        dialogStep = -1
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Check_Firmware_Update_Time", 0L)
        allUpgradeDataList.clear()
        mDialogOb?.let {
            dialogResultLiveData.removeObserver(it)
        }
    }

    /**
     * Maps a dialog to its firmwareType code. Any other dialog gets a fresh FirmwareInfo.
     */
    fun getOneUpgradeInfo(dialogEnum: DeviceSetDialogEnum): FirmwareInfo {
        return when (dialogEnum) {
            DeviceSetDialogEnum.FirmwareDialog -> {
                getOneUpgradeInfo(20)
            }

            DeviceSetDialogEnum.BpUpgradeDialog -> {
                getOneUpgradeInfo(88)
            }

            DeviceSetDialogEnum.CtpUpgradeDialog -> {
                getOneUpgradeInfo(-1)
            }

            else -> {
                FirmwareInfo()
            }
        }
    }

    /**
     * Returns the first stored entry with this type, or a new FirmwareInfo when none matches, so
     * callers never receive null.
     */
    fun getOneUpgradeInfo(type: Int): FirmwareInfo {
        allUpgradeDataList.forEach {
            if (it.firmwareType == type) {
                return it
            }
        }
        return FirmwareInfo()
    }

    /**
     * Removes an equal earlier entry before appending, so the new entry always sits at the end of
     * the list.
     */
    private fun addOneUpgradeInfo(info: FirmwareInfo) {
        val indexOf = allUpgradeDataList.indexOf(info)
        if (indexOf > -1) {
            allUpgradeDataList.removeAt(indexOf)
        }
        allUpgradeDataList.add(info)
    }

    /**
     * Called after a dialog is dismissed. It starts the check that follows that dialog, in chain
     * mode. It does nothing once the chain has ended.
     */
    fun missDialogNextDoWhat(dialogEnum: DeviceSetDialogEnum) {
        if (dialogStep == -1) return
        when (dialogEnum) {
            DeviceSetDialogEnum.FirmwareDialog -> {
                checkBpUpgradeVersion(true)
            }

            DeviceSetDialogEnum.BpUpgradeDialog -> {
                checkCtpVersion(true)
            }

            DeviceSetDialogEnum.CtpUpgradeDialog -> {
                checkAppBackgroundNeedShow(true)
            }

            else -> {}
        }
    }

    /**
     * Runs a single check only while idle. Types other than 20, 88 and -1 are ignored.
     */
    fun checkUpgradeWhatVersion(type: Int, needNext: Boolean) {
        if (dialogStep != -1) return
        when (type) {
            20 -> {
                checkFirmwareVersion(needNext)
            }

            88 -> {
                checkBpUpgradeVersion(needNext)
            }

            -1 -> {
                checkCtpVersion(needNext)
            }
        }
    }

    /**
     * The entry is marked successful unless its firmwareType is 0. It is posted either way.
     */
    fun updateVersionUpgradeSuccess(dialogEnum: DeviceSetDialogEnum) {
        val info = getOneUpgradeInfo(dialogEnum)
        if (info.firmwareType != 0) {
            info.isSuccess = true
        }
        firmwareMutableLiveData.postValue(info)
    }

    /**
     * Times are in seconds. A run at curTime 1000 stores 19000, which is 5 hours later, and calls
     * before 19000 return early. The new time is saved before the dialogStep test, so a call made
     * during a running chain still pushes the window forward.
     */
    fun beginCheckDialogShow() {
        val curTime = System.currentTimeMillis() / 1000
        if (curTime < PrefUtil.getLong(ContextUtil.app, "com.pelmenex.Bluetooth_Check_Firmware_Update_Time")) {
            return
        }
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Check_Firmware_Update_Time", curTime + 5 * 60 * 60)
        if (dialogStep != -1) return
        checkFirmwareVersion(true)
    }

    private fun checkFirmwareVersion(needNext: Boolean) {
        dialogStep = 0
        // With needNext false this is a one-off check. In that case showTips is set only for error
        // code 60001.
        firmwareUpdateRepository.checkMyFirmware { errCode, detail ->
            val info = FirmwareInfo()
            info.errorCode = errCode
            info.firmwareType = 20
            info.showTips = (!needNext && errCode == 60001)
            if (detail.update_information != null) {
                info.content = detail.update_information!!
                info.cancelSwitch = detail.open_for_upgrade
                info.errorCode = errCode
                info.isSuccess = false
                info.firmwareType = 20
                info.url = detail.download_link
                info.version = detail.fw_version
                // The saved tag is true only when the check returned error code 0.
                val showTag = errCode == 0
                DeviceUtil.saveFirmwareTag(showTag)
                DeviceUtil.saveFirmwareContent(info.content)
            }
            addOneUpgradeInfo(info)
            firmwareMutableLiveData.postValue(info)
            if (errCode == 0) {
                dialogResultLiveData.postValue(DeviceSetDialogEnum.FirmwareDialog)
            }
            // In chain mode the step advances. In single mode the model returns to idle.
            if (needNext) {
                dialogStep += 1
            } else {
                dialogStep = -1
            }
            // The chain continues here only when no dialog was posted. Otherwise it waits for
            // missDialogNextDoWhat.
            if (errCode != 0 && needNext) {
                checkBpUpgradeVersion(true)
            }
        }
    }

    private fun checkBpUpgradeVersion(needNext: Boolean) {
        dialogStep = 1
        firmwareUpdateRepository.checkMyBpUpgrade { errCode, detail ->
            var tmpErrCode = errCode
            val info = FirmwareInfo()
            info.errorCode = errCode
            info.firmwareType = 88
            info.showTips = (!needNext && errCode == 60001)
            if (detail.update_information != null) {
                info.content = detail.update_information!!
                info.cancelSwitch = detail.open_for_upgrade
                info.isSuccess = false
                info.url = detail.download_link
                info.version = detail.fw_version
            }

            // The gate blocks any version greater than "1.2.12" on a 1.2.12 device, and any
            // version lower than "1.2.13" on a 1.2.13 device. String.compareTo compares character
            // by character, so "1.2.9" counts as greater than "1.2.12", because '9' > '1'.
            if (tmpErrCode != 60001) {
                DeviceUtils.getDeviceInfo().run {
                    if (this.bpVersion == "1.2.12") {
                        if (detail.fw_version.compareTo("1.2.12") > 0) {
                            //需要以上版本的才能升级
                            tmpErrCode = 60001
                            info.errorCode = tmpErrCode
                            info.showTips = !needNext
                            info.url = ""
                        }
                    } else if (this.bpVersion == "1.2.13") {
                        if (detail.fw_version.compareTo("1.2.13") < 0) {
                            tmpErrCode = 60001
                            info.errorCode = tmpErrCode
                            info.showTips = !needNext
                            info.url = ""
                        }
                    }
                }
            }
            // The stored tag, the dialog and the chain step below all use the adjusted code.
            DeviceUtil.saveDeviceSetTag("device_set_bp_upgrade", (tmpErrCode == 0))
            addOneUpgradeInfo(info)
            firmwareMutableLiveData.postValue(info)
            if (tmpErrCode == 0) {
                dialogResultLiveData.postValue(DeviceSetDialogEnum.BpUpgradeDialog)
            }
            if (needNext) {
                dialogStep += 1
            } else {
                dialogStep = -1
            }
            if (tmpErrCode != 0 && needNext) {
                checkCtpVersion(true)
            }
        }
    }

    private fun checkCtpVersion(needNext: Boolean) {
        dialogStep = 2
        // Unlike the other checks, the info is posted to firmwareMutableLiveData only on success.
        // isSuccess is preset to true.
        firmwareUpdateRepository.checkCtpVersion { errCode, url ->
            val info = FirmwareInfo()
            info.errorCode = errCode
            info.firmwareType = -1
            info.showTips = (!needNext && errCode == 60001)
            info.content = ""
            info.cancelSwitch = 0
            info.errorCode = errCode
            info.isSuccess = true
            info.firmwareType = -1
            info.url = url
            addOneUpgradeInfo(info)
            if (errCode == 0) {
                firmwareMutableLiveData.postValue(info)
                dialogResultLiveData.postValue(DeviceSetDialogEnum.CtpUpgradeDialog)
            }
            if (needNext) {
                dialogStep += 1
            } else {
                dialogStep = -1
            }
            if (errCode != 0 && needNext) {
                checkAppBackgroundNeedShow(true)
            }
        }
    }

    /**
     * The dialog is shown at most once, gated by a stored flag. This step always ends the chain by
     * setting dialogStep to -1.
     */
    fun checkAppBackgroundNeedShow(needNext: Boolean) {
        val saved = PrefUtil.getBoolean(ContextUtil.app, "com.pelmenex.User_Phone_App_Background")
        if (!saved) {
            PrefUtil.save(ContextUtil.app, "com.pelmenex.User_Phone_App_Background", true)
            dialogResultLiveData.postValue(DeviceSetDialogEnum.AppBackDialog)
        }
        dialogStep = -1
    }

    fun check4gGuideNeedShow(needNext: Boolean) {
    }


}

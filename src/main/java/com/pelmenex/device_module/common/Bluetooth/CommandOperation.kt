package com.pelmenex.device_module.common.Bluetooth

import com.google.gson.JsonObject
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper
import com.pelmenex.ble_module.eye_massager.cmd.EyeMassagerAssembler
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.data_link.seq.TB_device_user
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.g4.bean.G4DeviceEvent
import com.pelmenex.lib_common.network.CloudNetworkCallback
import org.greenrobot.eventbus.EventBus

/**
 * Commands for the chosen device: a 4G watch gets them through its cloud, a protobuf band in its
 * own frames and another band over its link (as JSON, the stand-in devices' command form), an eye
 * massager over its JieLi link.
 */
object CommandOperation {

    /** True while data is being synced from the band. */
    @JvmStatic
    fun isSync(): Boolean = BluetoothOperation.syncing

    /** Asks the cloud whether the chosen 4G watch is on line; the answer comes as a G4DeviceEvent. */
    @JvmStatic
    fun get4gDeviceOnlineStatus() {
        get4gDeviceOnlineStatus(ContextUtil.getMyCacheImei(), ContextUtil.getCacheModel())
    }

    @JvmStatic
    fun get4gDeviceOnlineStatus(deviceId: String, model: String) {
        CloudService4gClient.get().getDeviceOnline(deviceId, model, object : CloudNetworkCallback<Int> {
            override fun onSuccess(data: Int?) {
                val status = data ?: G4DeviceEvent.TYPE_OFFLINE
                TbDeviceBindUtil().saveDeviceOnlineStatus(status, deviceId)
                EventBus.getDefault().post(G4DeviceEvent(status, deviceId))
            }

            override fun onFail(e: Throwable) {
            }
        })
    }

    /**
     * Hands a command to the chosen device: a 4G watch through its cloud, a protobuf band in its own
     * frame, another band over its link.
     */
    @JvmStatic
    fun sendToDevice(command: JsonObject) {
        if (ContextUtil.is4GDevice()) {
            send4g(command, null)
        } else if (BluetoothOperation.isProtoBuf()) {
            protoBufFrame(command)?.let { ThreadExecutorManager.getInstance().addProtobufWriteData(it) }
        } else {
            BaseBluetoothHelper.getInstance().sendCmdToDevice(command.toString().toByteArray(Charsets.UTF_8))
        }
    }

    /** The command as a protobuf band's frame; null for a command it has none for. */
    private fun protoBufFrame(command: JsonObject): ByteArray? {
        val cmd = ProtoBufSendBluetoothCmdImpl.getInstance()
        fun value(key: String) = command.get(key)?.asInt ?: 0
        return when (command.get("cmd")?.asString) {
            "step_level" -> cmd.setStepLevel(value("level"))
            "target" -> cmd.setTarget(value("step"), value("calorie"))
            "weather" -> cmd.setWeather(value("temperature"), value("weather_type"), value("pm"))
            "health_config" -> cmd.setHealthConfig(value("config"))
            else -> null
        }
    }

    private fun send4g(command: JsonObject, callback: CloudNetworkCallback<ReturnCode>?) {
        command.addProperty("device_id", ContextUtil.getDeviceImei())
        CloudService4gClient.get().sendCmdTo4gDevice(ContextUtil.getDeviceImei(), ContextUtil.getCacheModel(),
            command.toString().toByteArray(Charsets.UTF_8), callback)
    }

    /** Gives the 4G watch its wearer's body data and daily goals. */
    @JvmStatic
    fun send4gDeviceUserInfoAndGoal(user: TB_device_user, callback: CloudNetworkCallback<ReturnCode>?) {
        send4g(JsonObject().apply {
            addProperty("cmd", "user_info")
            addProperty("name", user.name)
            addProperty("height", user.height)
            addProperty("weight", user.weight)
            addProperty("gender", user.gender)
            addProperty("birthday", user.birthday)
            addProperty("goal_step", user.goal_step)
            addProperty("goal_cal", user.goal_cal)
        }, callback)
    }

    @JvmStatic
    fun setApnInfo(operator: String?, mcc: Int, mnc: Int, apn: String?, authType: Int, protocol: Int,
                   username: String?, password: String?) {
        send4g(JsonObject().apply {
            addProperty("cmd", "apn")
            addProperty("operator", operator)
            addProperty("mcc", mcc)
            addProperty("mnc", mnc)
            addProperty("apn", apn)
            addProperty("auth_type", authType)
            addProperty("protocol", protocol)
            addProperty("username", username)
            addProperty("password", password)
        }, null)
    }

    /** Blood sugar calibration: the two reference readings. */
    @JvmStatic
    fun setSugarCalibration(value1: Float, value2: Float) {
        send4g(JsonObject().apply {
            addProperty("cmd", "sugar_calibration")
            addProperty("value1", value1)
            addProperty("value2", value2)
        }, null)
    }

    @JvmStatic
    fun setUricCalibration(value: Float) {
        send4g(JsonObject().apply {
            addProperty("cmd", "uric_calibration")
            addProperty("value", value)
        }, null)
    }

    private fun eyeMassager() = EyeMassagerAssembler.instance.switchHelper(ContextUtil.getMyCacheDevice())

    @JvmStatic
    fun setEyeMassagerModeSetting(mode: Int, time: Int, level: Int) = eyeMassager().setEyeMassagerModeSetting(mode, time, level)

    @JvmStatic
    fun setEyeMassagerMusicSetting(mode: Int, status: Int, volume: Int) = eyeMassager().setEyeMassagerMusicSetting(mode, status, volume)

    @JvmStatic
    fun setEyeMassagerTemperature(massageOn: Boolean, hotOn: Boolean, temperature: Int, hotTime: Int) =
        eyeMassager().setEyeMassagerTemperature(if (massageOn) 1 else 0, if (hotOn) 1 else 0, temperature, hotTime)

    @JvmStatic
    fun setEyeMassagerLanguage(languageType: Int) = eyeMassager().setEyeMassagerLanguage(languageType)
}

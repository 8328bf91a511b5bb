package com.pelmenex.device_module.common.Bluetooth.receiver.proto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelmenex.ble_module.pelmenex.bean.WristBand
import com.pelmenex.ble_module.proto.ble.IDataReceiveHandler
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.services.BleNewService
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.ble_module.utils.ByteUtil

/**
 * The receiving path of a protobuf watch: the frames its link reassembles from the notify
 * characteristic (ProtoBle, handed on by BleNewService) and the records of a 4G watch that
 * Cloud4gSync replays in the same frame form as a band notification (ACTION_NOTIFY) both go to
 * ProtoBufDataParsePresenter. The app registers it at its start. A watch that links is asked what
 * it is (its answer is kept by ProtoBufDataParsePresenter).
 */
object ProtoBufDataReceiver : BroadcastReceiver(), IDataReceiveHandler {
    /** The local broadcast Cloud4gSync sends each cloud record with (extras VALUE, DATA_IS_4G). */
    const val ACTION_NOTIFY = "com.zeroner.sdk.i7b.ble.characteristic_changed_iv"

    @JvmStatic
    fun register(context: Context) {
        BleNewService.addDataReceiveHandler(this)
        val broadcasts = LocalBroadcastManager.getInstance(context)
        broadcasts.unregisterReceiver(this)
        broadcasts.registerReceiver(this, IntentFilter(ACTION_NOTIFY))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val frame = intent.getByteArrayExtra("VALUE") ?: return
        ProtoBufDataParsePresenter.parseFrame(frame, intent.getBooleanExtra("DATA_IS_4G", false))
    }

    override fun onDataArrived(lenth: Int, model: Int, dataString: String) {
        ProtoBufDataParsePresenter.parseFrame(ByteUtil.hexToBytes(dataString), false)
    }

    override fun onScanResult(device: WristBand?) {}
    override fun onBluetoothInit() {}
    override fun onBluetoothError() {}
    override fun connectStatue(statue: Boolean) {
        if (statue) ThreadExecutorManager.getInstance().addProtobufWriteData(ProtoBufSendBluetoothCmdImpl.getInstance().hardwareInfo)
    }
    override fun onDiscoverService(result: String?) {}
    override fun onDiscoverCharacter(result: String?) {}
    override fun onCharacteristicChange(result: String?) {}
    override fun onCommonSend(buff: ByteArray?) {}
    override fun onDeviceUnbind(unbindSup: Boolean) {}
    override fun onPreConnect() {}
}

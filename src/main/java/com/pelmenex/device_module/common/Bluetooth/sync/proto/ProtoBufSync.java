package com.pelmenex.device_module.common.Bluetooth.sync.proto;

import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;

/** Asks a linked protobuf band for its health data through its write queue (after a data sync). */
public class ProtoBufSync {

    private static final ProtoBufSync INSTANCE = new ProtoBufSync();

    public static ProtoBufSync getInstance() {
        return INSTANCE;
    }

    public void syncData() {
        if (BluetoothOperation.isConnected()) {
            ThreadExecutorManager.getInstance().addProtobufWriteData(ProtoBufSendBluetoothCmdImpl.getInstance().getRealHealthData());
        }
    }
}

package com.pelmenex.device_module.common.Bluetooth.sync.proto;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.data_link.eventbus.StartSyncDataEvent;
import com.pelmenex.data_link.eventbus.SyncDataEvent;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;

import org.greenrobot.eventbus.EventBus;

/**
 * The history sync of a linked protobuf band: asks it through its write queue for its health data,
 * which comes back as history frames (ProtoBufDataParsePresenter); the sync ends once the band has
 * sent nothing for QUIET_MS, told to the screens as a finished SyncDataEvent.
 */
public class ProtoBufSync {

    private static final ProtoBufSync INSTANCE = new ProtoBufSync();
    private static final long QUIET_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean syncing;
    private final Runnable finish = () -> {
        syncing = false;
        EventBus.getDefault().post(new SyncDataEvent(BluetoothOperation.SDK_PROTOBUF, 100, true));
        EventBus.getDefault().post(new StartSyncDataEvent(3));
    };

    public static ProtoBufSync getInstance() {
        return INSTANCE;
    }

    public void syncData() {
        if (BluetoothOperation.isConnected()) {
            syncing = true;
            ThreadExecutorManager.getInstance().addProtobufWriteData(ProtoBufSendBluetoothCmdImpl.getInstance().getRealHealthData());
            recordArrived();
        }
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** A history record came in: a running sync waits for the next. */
    public void recordArrived() {
        if (syncing) {
            handler.removeCallbacks(finish);
            handler.postDelayed(finish, QUIET_MS);
        }
    }
}

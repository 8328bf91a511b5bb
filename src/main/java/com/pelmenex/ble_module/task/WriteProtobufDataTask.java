/*
 * Sends one protobuf chunk to the wristband through ProtoBle on the manager's single worker
 * thread. It waits while ProtoBle reports a write in progress, then writes only if the device is
 * connected. Chunks come from addProtobufWriteData and addProtobufFileWriteData.
 */
package com.pelmenex.ble_module.task;

import com.pelmenex.ble_module.proto.ble.ProtoBle;

/**
 * 数据分包处理
 */

public class WriteProtobufDataTask implements Runnable {

    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_UNBIND = 3;
    public static final int TYPE_MESSAGE = 4;
    private boolean flag = true;
    private boolean isUnbind = false;

    private byte[] datas;

    private long sleepTime = 30;

    public WriteProtobufDataTask() {

    }

    public WriteProtobufDataTask(byte[] data) {
        if (data == null) {
            datas = new byte[]{};
        } else {
            datas = data;
        }
    }

    /**
     * addProtobufFileWriteData uses this constructor with a 15 ms interval, so file chunks poll
     * twice as often as the 30 ms default.
     */
    public WriteProtobufDataTask(byte[] data, long sleepTime) {
        if (data == null) {
            datas = new byte[]{};
        } else {
            datas = data;
        }
        this.sleepTime = sleepTime;
    }


    /**
     * isUnbind is only stored here. run does not read it.
     */
    public WriteProtobufDataTask(byte[] data, boolean isUnbind) {
        this.isUnbind = isUnbind;
        if (data == null) {
            datas = new byte[]{};
        } else {
            datas = data;
        }
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public byte[] getDatas() {
        return datas;
    }

    public boolean isUnbind() {
        return isUnbind;
    }

    public void setUnbind(boolean unbind) {
        isUnbind = unbind;
    }

    @Override
    public void run() {
        // Empty chunks, including ones made from null, return before timeTask is updated.
        if (datas.length == 0) {
            return;
        }

        ThreadExecutorManager.timeTask = System.currentTimeMillis();
        ProtoBle instance = ProtoBle.getInstance();
        // The task ends without sending if there is no ProtoBle instance.
        if (instance == null) return;
        // Polls every sleepTime ms (30 by default, 15 for file chunks) while holding the single
        // executor thread, which keeps chunks in queue order. An interrupt ends the task unsent.
        while (instance.isWritingData()) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        // If the device is disconnected when the wait ends, the chunk is dropped and not requeued.
        if (instance.isConnected()) {
            instance.writeDataToWristBand(datas);
        }
    }
}

/*
 * WriteBleDataTask polls until the helper's previous write is done, then sends its one chunk if
 * still connected. Empty or null data does nothing.
 */
package com.pelmenex.ble_module.task;

import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;

/**
 * One chunk for a band on the generic GATT helper, written once the previous write is done.
 */
public class WriteBleDataTask implements Runnable {

    private final byte[] datas;
    /**
     * The poll interval in milliseconds while waiting for the previous write.
     */
    private long sleepTime = 30;

    public WriteBleDataTask(byte[] data) {
        datas = data == null ? new byte[]{} : data;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public void run() {
        if (datas.length == 0) {
            return;
        }
        // The task records its start time in ThreadExecutorManager.timeTask.
        ThreadExecutorManager.timeTask = System.currentTimeMillis();
        BaseBluetoothHelper helper = BaseBluetoothHelper.getInstance();
        while (helper.isWritingData()) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // The interrupt flag is restored and the chunk is dropped.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A chunk whose link dropped while it waited is discarded.
        if (helper.isConnected()) {
            helper.sendCmdToDevice(datas);
        }
    }
}

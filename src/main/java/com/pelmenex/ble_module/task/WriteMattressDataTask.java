/*
 * Sends one chunk of mattress command bytes through BaseBluetoothHelper on the manager's single
 * worker thread. It waits until the helper reports no write in progress, then sends only while
 * notifications are open.
 */
package com.pelmenex.ble_module.task;

import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;

/**
 * 数据分包处理
 */

public class WriteMattressDataTask implements Runnable {

    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_UNBIND = 3;
    public static final int TYPE_MESSAGE = 4;
    private boolean flag = true;
    private boolean isUnbind = false;

    private byte[] datas;

    /**
     * Poll interval in milliseconds for the wait in run.
     */
    private long sleepTime = 30;

    public WriteMattressDataTask() {

    }

    /**
     * A null chunk becomes an empty array, so run returns without sending or touching timeTask.
     */
    public WriteMattressDataTask(byte[] data) {
        if (data == null) {
            datas = new byte[]{};
        } else {
            datas = data;
        }
    }

    public WriteMattressDataTask(byte[] data, long sleepTime) {
        if (data == null) {
            datas = new byte[]{};
        } else {
            datas = data;
        }
        this.sleepTime = sleepTime;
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
        if (datas.length == 0) {
            return;
        }

        // Stamped before waiting, so timeTask records when this chunk started, not when it was
        // sent.
        ThreadExecutorManager.timeTask = System.currentTimeMillis();
        BaseBluetoothHelper instance = BaseBluetoothHelper.getInstance();
        // Busy-waits on the shared writing flag while holding the single executor thread, so later
        // chunks cannot overtake this one. An interrupt ends the task unsent.
        while (instance.isWritingData()) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        // If notifications are closed, the chunk is dropped and not requeued.
        if (instance.notifyIsOpen()) {
            instance.sendCmdToDevice(datas);
        }
    }
}

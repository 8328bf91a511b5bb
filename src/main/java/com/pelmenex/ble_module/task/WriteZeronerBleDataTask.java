package com.pelmenex.ble_module.task;

import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;

/**
 * One command of a Zeroner band, written on the generic GATT helper once the previous write is
 * done; flag false lets the command go even while the link reports no open notification.
 */
public class WriteZeronerBleDataTask implements Runnable {

    private final byte[] datas;
    private final boolean flag;

    public WriteZeronerBleDataTask(byte[] data, boolean flag) {
        datas = data == null ? new byte[]{} : data;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (datas.length == 0) {
            return;
        }
        ThreadExecutorManager.timeTask = System.currentTimeMillis();
        BaseBluetoothHelper helper = BaseBluetoothHelper.getInstance();
        while (helper.isWritingData()) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (!flag || helper.notifyIsOpen()) {
            helper.sendCmdToDevice(datas);
        }
    }
}

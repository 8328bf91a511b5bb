package com.pelmenex.ble_module.mtk_ble.cmd;

import com.pelmenex.ble_module.task.ThreadExecutorManager;

/**
 * Commands of MTK watches, queued on the single write thread.
 */
public class MtkCmdAssembler {

    private static MtkCmdAssembler instance;

    public static synchronized MtkCmdAssembler getInstance() {
        if (instance == null) {
            instance = new MtkCmdAssembler();
        }
        return instance;
    }

    /**
     * Writes the two control blocks of a custom dial, block 1 (background, time, date, statuses)
     * before block 2 (elements). Each block carries its own version, dial index and control code.
     */
    public void setCustomDial(byte[] block1, byte[] block2) {
        ThreadExecutorManager.getInstance().addWriteData(block1);
        ThreadExecutorManager.getInstance().addWriteData(block2);
    }

    /**
     * Writes one ready-made control block for the given dial slot; the slot goes into byte 1 of
     * the block, after its version byte.
     */
    public void setCustomDial(byte[] block, int indexNum) {
        block[1] = (byte) indexNum;
        ThreadExecutorManager.getInstance().addWriteData(block);
    }

    /**
     * Asks the watch to drop the custom dial it holds, before new dial bytes are written. Same
     * block layout (version 0, dial index, control code); the tree names no code for it, so clear
     * takes 3, after the two dial blocks.
     */
    public void clearCustomDial() {
        ThreadExecutorManager.getInstance().addWriteData(new byte[]{0, 0, 3});
    }

    /** Asks the watch for its custom dial (control code 4, see clearCustomDial). */
    public void getCustomDial() {
        ThreadExecutorManager.getInstance().addWriteData(new byte[]{0, 0, 4});
    }
}

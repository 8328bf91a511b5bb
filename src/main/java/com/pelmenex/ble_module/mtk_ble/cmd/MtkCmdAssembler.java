package com.pelmenex.ble_module.mtk_ble.cmd;

import com.pelmenex.ble_module.task.ThreadExecutorManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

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

    /** Contact frames: 0x0C, then 0 (clear all), 1 (add: id, name, number) or 2 (delete: ids). */
    private static final int CONTACT = 0x0C;

    public void clearContract() {
        ThreadExecutorManager.getInstance().addWriteData(new byte[]{CONTACT, 0});
    }

    public void addContract(int id, String name, String phone) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(CONTACT);
        out.write(1);
        writeInt(out, id);
        writeText(out, name);
        writeText(out, phone);
        ThreadExecutorManager.getInstance().addWriteData(out.toByteArray());
    }

    public void deleteContract(int[] ids) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(CONTACT);
        out.write(2);
        for (int id : ids) writeInt(out, id);
        ThreadExecutorManager.getInstance().addWriteData(out.toByteArray());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) out.write(value >> (8 * i));
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        out.write(Math.min(bytes.length, 255));
        out.write(bytes, 0, Math.min(bytes.length, 255));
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

    /** The unbind frame (0x0D, after the contact frames' 0x0C): the watch forgets this phone. */
    public byte[] setUnbind() {
        return new byte[]{0x0D};
    }
}

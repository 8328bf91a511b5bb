package com.pelmenex.device_module.device_alarm_schedule.mtk;

import com.pelmenex.ble_module.task.ThreadExecutorManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Alarms of MTK watches: plain own frames as MtkCmdAssembler's (after its 0x0D unbind), 0x0E then 1 (set: hand,
 * repeat bits, hour, minute, text length and UTF-8 text) or 0 (close: hand), queued on the single write thread.
 */
public class Mtkalarm {
    private static final int ALARM = 0x0E;

    public static void writeAlarm(int hand, int repeat, int hour, int minute, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        int length = Math.min(bytes.length, 255);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ALARM);
        out.write(1);
        out.write(hand);
        out.write(repeat);
        out.write(hour);
        out.write(minute);
        out.write(length);
        out.write(bytes, 0, length);
        ThreadExecutorManager.getInstance().addWriteData(out.toByteArray());
    }

    public static void closeAlarm(int hand) {
        ThreadExecutorManager.getInstance().addWriteData(new byte[]{ALARM, 0, (byte) hand});
    }
}

package com.pelmenex.device_module.device_alarm_schedule.zg;

import com.google.gson.JsonObject;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.device_module.device_alarm_schedule.iv.biz.V3_alarmData_biz;

import java.nio.charset.StandardCharsets;

/**
 * Alarms of ZG bands, in the stand-in bands' command form (JSON, built as the Zeroner bands' by V3_alarmData_biz), queued on the
 * single write thread as the ZG band's commands are (TaskHandler). repeat holds one bit a day, 0 for once.
 */
public class ZgAlarm {

    public static void writeAlarm(int hand, int repeat, int hour, int minute, String text) {
        write(V3_alarmData_biz.openAlarm(hand, repeat, hour, minute, text));
    }

    public static void closeAlarm(int hand) {
        write(V3_alarmData_biz.alarm(hand, false));
    }

    private static void write(JsonObject alarm) {
        ThreadExecutorManager.getInstance().addWriteData(alarm.toString().getBytes(StandardCharsets.UTF_8));
    }
}

package com.pelmenex.device_module.device_alarm_schedule.iv.biz;

import com.google.gson.JsonObject;
import com.pelmenex.ble_module.pelmenex.task.DataBean;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.device_module.common.utils.ContextUtil;

import java.nio.charset.StandardCharsets;

/**
 * Alarms of Zeroner (IV) bands, in the stand-in bands' command form (JSON, as ZeronerSendBluetoothCmdImpl's),
 * queued on the band's write thread. repeat holds one bit a day (0x7F every day).
 */
public class V3_alarmData_biz {

    public static void writeAlarm(int hand, int repeat, int hour, int minute, String text) {
        write(openAlarm(hand, repeat, hour, minute, text));
    }

    public static void closeAlarm(int hand) {
        write(alarm(hand, false));
    }

    /** The command that sets alarm hand (ZG bands take the same form). */
    public static JsonObject openAlarm(int hand, int repeat, int hour, int minute, String text) {
        JsonObject alarm = alarm(hand, true);
        alarm.addProperty("repeat", repeat);
        alarm.addProperty("hour", hour);
        alarm.addProperty("minute", minute);
        alarm.addProperty("text", text);
        return alarm;
    }

    /** Alarm hand's command without its time: with open false, the command that closes it. */
    public static JsonObject alarm(int hand, boolean open) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cmd", "alarm");
        alarm.addProperty("hand", hand);
        alarm.addProperty("open", open);
        return alarm;
    }

    private static void write(JsonObject alarm) {
        DataBean bean = new DataBean();
        bean.addData(alarm.toString().getBytes(StandardCharsets.UTF_8));
        ThreadExecutorManager.getInstance().addWriteData(ContextUtil.app, bean);
    }
}

package com.pelmenex.device_module.device_alarm_schedule.zg;

import com.google.gson.JsonObject;
import com.pelmenex.ble_module.task.ThreadExecutorManager;

import java.nio.charset.StandardCharsets;

/**
 * Alarms of ZG bands, in the stand-in bands' command form (JSON, as the other bands' settings), queued on the
 * single write thread as the ZG band's commands are (TaskHandler). repeat holds one bit a day, 0 for once.
 */
public class ZgAlarm {

    public static void writeAlarm(int hand, int repeat, int hour, int minute, String text) {
        JsonObject alarm = alarm(hand, true);
        alarm.addProperty("repeat", repeat);
        alarm.addProperty("hour", hour);
        alarm.addProperty("minute", minute);
        alarm.addProperty("text", text);
        write(alarm);
    }

    public static void closeAlarm(int hand) {
        write(alarm(hand, false));
    }

    private static JsonObject alarm(int hand, boolean open) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cmd", "alarm");
        alarm.addProperty("hand", hand);
        alarm.addProperty("open", open);
        return alarm;
    }

    private static void write(JsonObject alarm) {
        ThreadExecutorManager.getInstance().addWriteData(alarm.toString().getBytes(StandardCharsets.UTF_8));
    }
}

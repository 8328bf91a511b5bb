/*
 * Follows an alarm from the alarm-schedule shortcut to the watch. The settings page, with setting
 * type 15 on, opens AlarmScheduleActivity, whose add action shows an AlertDialog. The dialog's
 * widgets are found by position under the TimePicker's parent: the picker, a row of day check
 * boxes, then a text field. After the dialog is confirmed, frames sent to the linked ProtobufWatch
 * are parsed as DeviceCmdSubscriber until one holds an alarm, and its fields are checked. The
 * screen, rebuilt from the same intent, must then list the alarm at 07:30.
 */
package com.pelmenex.device_module.device_alarm_schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.DeviceCmd;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_alarm_schedule.activity.AlarmScheduleActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleActivityTest {

    @BeforeClass
    public static void startServer() {
        // One server serves the whole class and is stopped after its last test.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void anAlarmSetFromTheShortcutReachesTheWatchAndIsKept() throws Exception {
        // Linking first means frames from the screen land in watch.frames().
        ProtobufWatch watch = WatchSettingsTestSupport.linkProtobufWatch("P1-0015", "AA:BB:CC:DD:EE:15");
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":15,\"valueInt\":1}]");
        Intent started = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_setting_alarm_schedule));
        assertEquals(AlarmScheduleActivity.class.getName(), started.getComponent().getClassName());

        AlarmScheduleActivity screen = Robolectric.buildActivity(AlarmScheduleActivity.class, started).setup().get();
        // The title's add action opens the alarm dialog, which is then taken as the latest
        // AlertDialog.
        WatchSettingsTestSupport.tapTitleAction(screen, screen.getString(R.string.device_module_alarm_add));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker is found by its class in the dialog's view tree, since the test has no id for
        // it.
        TimePicker time = (TimePicker) WatchSettingsTestSupport.findByClass(dialog.getWindow().getDecorView(), TimePicker.class);
        // Hour 7 and minute 30 give 07:30, the text checked later on the reopened screen.
        time.setHour(7);
        time.setMinute(30);
        // Monday and Friday, the first and fifth day boxes
        LinearLayout days = (LinearLayout) ((LinearLayout) time.getParent()).getChildAt(1);
        ((CheckBox) days.getChildAt(0)).setChecked(true);
        ((CheckBox) days.getChildAt(4)).setChecked(true);
        ((EditText) ((LinearLayout) time.getParent()).getChildAt(2)).setText("Run");
        // Confirming the dialog sends the alarm and keeps it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DeviceCmd.Alarm[] sent = {null};
        WatchSettingsTestSupport.waitFor(() -> {
            for (byte[] frame : watch.frames()) {
                try {
                    DeviceCmd.DeviceCmdSubscriber command = DeviceCmd.DeviceCmdSubscriber.parseFrom(frame);
                    // Only a command holding an alarm is taken; other frames either fail to parse
                    // or carry no alarm.
                    if (command.hasAlarm()) sent[0] = command.getAlarm();
                } catch (InvalidProtocolBufferException e) {
                    // another kind of frame
                }
            }
            return sent[0] != null;
        });
        assertNotNull(sent[0]);
        assertEquals(0, sent[0].getHand());
        assertEquals(7, sent[0].getHour());
        assertEquals(30, sent[0].getMinute());
        // The first day box maps to 0x40 and the fifth to 0x04, one bit lower per box, so Monday
        // plus Friday gives 0x44.
        assertEquals(0x40 | 0x04, sent[0].getWeekDays());
        // With days chosen, the alarm goes out as repeating.
        assertTrue(sent[0].getRepeat());
        // The label typed into the dialog's text field is sent as the alarm text.
        assertEquals("Run", sent[0].getText());

        // kept: the screen opened again lists it
        AlarmScheduleActivity again = Robolectric.buildActivity(AlarmScheduleActivity.class, started).setup().get();
        // Rebuilding the screen from the same intent shows 07:30, so the alarm was kept, not only
        // sent.
        assertNotNull(WatchSettingsTestSupport.findText(again.getWindow().getDecorView(), "07:30"));
    }
}

/*
 * Walks the add-sport flow end to end against a linked ProtobufWatch. The settings page opens with
 * setting type 17 switched on, its shortcut starts AddSupportSportsActivity, and running is picked
 * and saved. Each frame the watch received is then parsed as a SettingCmdSubscriber until one
 * carries a Setting of type 17. Its value and the locally kept device setting must both read 7.
 */
package com.pelmenex.device_module.device_add_sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.SettingCmd;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_add_sport.activity.AddSupportSportsActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddSupportSportsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aSportAddedFromTheShortcutIsSentToTheWatchAndKept() throws Exception {
        // The watch is linked first so that frames sent by the screen are collected by
        // watch.frames().
        ProtobufWatch watch = WatchSettingsTestSupport.linkProtobufWatch("P1-0017", "AA:BB:CC:DD:EE:17");
        // The JSON list of settings turns on type 17, which puts the add-sport row on the page.
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":17,\"valueInt\":1}]");
        Intent started = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_setting_add_sport));
        // The shortcut must start the add-sport screen itself; its intent is reused to build that
        // screen.
        assertEquals(AddSupportSportsActivity.class.getName(), started.getComponent().getClassName());

        AddSupportSportsActivity screen = Robolectric.buildActivity(AddSupportSportsActivity.class, started).setup().get();
        WatchSettingsTestSupport.tapRow(screen, screen.getString(R.string.sport_name_running));
        WatchSettingsTestSupport.tapTitleAction(screen, screen.getString(R.string.pelmenex_save));

        // A one-element array lets the polling lambda store the match, since captured locals must
        // be effectively final.
        SettingCmd.Setting[] sent = {null};
        WatchSettingsTestSupport.waitFor(() -> {
            for (byte[] frame : watch.frames()) {
                try {
                    // Frames of other commands either fail to parse and are skipped, or parse to a
                    // different setting type and are passed over by the check below.
                    SettingCmd.Setting setting = SettingCmd.SettingCmdSubscriber.parseFrom(frame).getSetting();
                    if (setting.getType() == 17) sent[0] = setting;
                } catch (InvalidProtocolBufferException e) {
                    // another kind of frame
                }
            }
            // waitFor keeps polling until a type 17 setting has been seen.
            return sent[0] != null;
        });
        assertNotNull(sent[0]);
        // running is sport type 7
        assertEquals("7", sent[0].getValueStr());
        // The same value is also stored in the local device setting, not only sent to the watch.
        assertEquals("7", DeviceUtils.localDeviceSetting().getSports());
    }
}

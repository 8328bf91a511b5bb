/*
 * Drives the power-optimize screen against the stub server, which is started once before the class
 * and stopped after it. The test stores a settings row holding type 78 at valueInt 1 and a normal
 * collection mode for the chosen 4G watch. It then opens the screen, taps the place power-saving
 * row and presses the optimize button. Finally it waits until the local setting reports mode type
 * 2 and checks that the server's type 78 entry carries valueInt 2.
 */
package com.pelmenex.device_module.device_setting.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault;
import com.pelmenex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ticking place power saving puts the 4G watch in its saving mode, kept and posted to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class PowerOptimizeActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs before any test in the class because the screen's change is read back from this
        // server; stopServer shuts it down after the class.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void placePowerSavingIsSentSavedAndPosted() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(ContextUtil.getMyCacheDevice());
        // The stored type 78 entry starts at valueInt 1, so finding 2 on the server later can only
        // come from the screen's change.
        settings.setSetting("[{\"type\":78,\"valueInt\":1}]");
        settings.save();
        // the watch is in its normal mode, collecting every 60 minutes with GPS
        Setting4gDefault mode = new Setting4gDefault(78);
        mode.valueStr = "{\"times\":60,\"gps\":true}";
        // The mode is saved under the same IMEI the test support chose. List.of gives an immutable
        // list, so it is copied into an ArrayList before being handed over.
        DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(WatchSettingsTestSupport.IMEI, new ArrayList<>(List.of(mode)));
        // the device settings shortcut starts the screen with a plain Intent
        PowerOptimizeActivity activity = Robolectric.buildActivity(PowerOptimizeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PowerOptimizeActivity.class)).setup().get();

        // The row is found by its visible text, so changing that string resource changes which row
        // gets tapped.
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.power_optimize_open_place_power_saving));
        activity.findViewById(R.id.btn_power_optimize).performClick();

        // waitFor is given the same condition the next line asserts, so the assertion runs only
        // once the local setting has reached mode 2.
        WatchSettingsTestSupport.waitFor(() -> DeviceUtils.localDeviceSetting().getModeType() == 2);
        assertEquals(2, DeviceUtils.localDeviceSetting().getModeType());
        // Picks the server's settings holding type 78; it is also the assertion message, so a
        // failure shows what the server held.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"type\":78");
        assertTrue(cloud, cloud.contains("\"valueInt\":2"));
    }
}

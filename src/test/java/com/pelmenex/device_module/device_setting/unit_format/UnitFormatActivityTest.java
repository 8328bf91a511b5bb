/*
 * Checks the unit-format screen for a 4G watch. The test clicks the imperial and Fahrenheit rows,
 * taps the title bar's save action and waits for the screen to finish. Both flags must then be set
 * in the local device setting. The stub server's action 2 entry must name the test IMEI and hold
 * type 2 and type 49, each with valueInt 1.
 */
package com.pelmenex.device_module.device_setting.unit_format;

import static org.junit.Assert.assertTrue;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The watch's units (length and temperature), saved on the phone and handed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class UnitFormatActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void imperialAndFahrenheitAreSavedAndSent() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        UnitFormatActivity activity = Robolectric.buildActivity(UnitFormatActivity.class).setup().get();

        // Both rows are clicked before saving; the cloud check below expects each of them as
        // valueInt 1.
        activity.findViewById(R.id.rl_imperial).performClick();
        activity.findViewById(R.id.rl_fahrenheit).performClick();
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        // Finishing marks the end of the save, so it is awaited before the local and cloud
        // settings are read.
        WatchSettingsTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(DeviceUtils.localDeviceSetting().isUnit());
        assertTrue(DeviceUtils.localDeviceSetting().isTempFormat());
        // Takes the server's entry with action 2, and the IMEI check ties that entry to this
        // watch.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"action\":2");
        assertTrue(cloud, cloud.contains(WatchSettingsTestSupport.IMEI));
        // the temperature unit (49) set on the same screen goes with the length unit (2)
        assertTrue(cloud, cloud.contains("{\"type\":2,\"start\":0,\"end\":0,\"valueInt\":1}")
                && cloud.contains("{\"type\":49,\"start\":0,\"end\":0,\"valueInt\":1}"));
    }
}

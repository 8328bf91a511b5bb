/*
 * Checks under Robolectric, with a stub server up for the class, that picking low power on a 4G
 * watch and pressing send finishes the screen. It then expects mode 2 in the local device settings
 * and a cloud settings record of type 69 with valueInt 2.
 */
package com.pelmenex.device_module.device_setting.endurance_mode;

import static org.junit.Assert.assertEquals;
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

/** The 4G watch's power mode; low power is sent through the cloud and kept. */
@RunWith(RobolectricTestRunner.class)
public class EnduranceModeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void lowPowerModeIsSentSavedAndPosted() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        EnduranceModeActivity activity = Robolectric.buildActivity(EnduranceModeActivity.class).setup().get();

        // The low power option is picked first; only then does the send button submit it.
        activity.findViewById(R.id.lowPowerCheckLayout).performClick();
        activity.findViewById(R.id.enduranceSendBtn).performClick();
        WatchSettingsTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Low power is stored as mode type 2, the same number the cloud record carries.
        assertEquals(2, DeviceUtils.localDeviceSetting().getModeType());
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"type\":69");
        assertTrue(cloud, cloud.contains("\"valueInt\":2"));
    }
}

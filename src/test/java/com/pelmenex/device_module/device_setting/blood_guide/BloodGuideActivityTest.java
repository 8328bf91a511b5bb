/*
 * Turns the blood-oxygen warning on, saves, and waits for the screen to finish. It then checks the
 * value kept on the phone and the type 80 entry posted to the stub cloud.
 */
package com.pelmenex.device_module.device_setting.blood_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.SwitchItme;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The low blood-oxygen warning, on at the default 93 %, sent to the 4G watch and kept. */
@RunWith(RobolectricTestRunner.class)
public class BloodGuideActivityTest {

    @BeforeClass
    public static void startServer() {
        // The stub server serves the whole class and receives the posted setting.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theWarningIsSentSavedAndPosted() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        BloodGuideActivity activity = Robolectric.buildActivity(BloodGuideActivity.class).setup().get();

        ((SwitchItme) activity.findViewById(R.id.blood_guide_switch)).setOn(true);
        // Only the switch is changed, so the saved 93 is the screen's own default threshold.
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        WatchSettingsTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Switching on stores the threshold itself, not a flag.
        assertEquals(93, DeviceUtils.localDeviceSetting().getBloodGuide());
        // The cloud entry is looked up by type 80 and must carry the same 93 as the local value.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"type\":80");
        assertTrue(cloud, cloud.contains("\"valueInt\":93"));
    }
}

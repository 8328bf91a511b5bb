/*
 * Picks the 30-minute option on the auto-GPS screen, saves, and confirms in the dialog that
 * follows. The test then waits for the screen to finish and checks both the locally kept setting
 * and the entry posted to the stub cloud.
 */
package com.pelmenex.device_module.device_setting.auto_gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;

/** The 4G watch collects its GPS position every 30 minutes once the cloud took the command. */
@RunWith(RobolectricTestRunner.class)
public class AutoGpsActivityTest {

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
    public void thirtyMinutesIsSentSavedAndPosted() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        AutoGpsActivity activity = Robolectric.buildActivity(AutoGpsActivity.class).setup().get();

        activity.findViewById(R.id.gps30View).performClick();
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        // Saving opens a confirm dialog, and the screen is expected to finish only after its right
        // button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        WatchSettingsTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The locally kept value holds the chosen interval in minutes.
        assertEquals(30, DeviceUtils.localDeviceSetting().getAutoLocation());
        // The cloud entry is looked up by its value, 30, and must carry setting type 59.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"valueInt\":30");
        assertTrue(cloud, cloud.contains("\"type\":59"));
    }
}

/*
 * Checks the wrist-length screen for a 4G watch. Clicking the time_period view opens a length
 * picker. Instead of scrolling the dialog, the test calls the picker's listener directly with
 * 172.6 in metric units. Saving from the title bar must finish the screen, store 173 locally and
 * put an action 86 entry naming the test IMEI on the stub server.
 */
package com.pelmenex.device_module.device_setting.wrist_length;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.dialog.BaseLengthDialog;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wrist length the length picker reports is saved and handed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class WristLengthActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void thePickedLengthIsSavedAndSent() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        WristLengthActivity activity = Robolectric.buildActivity(WristLengthActivity.class).setup().get();

        activity.findViewById(R.id.time_period).performClick();
        // The latest shown dialog is taken as the picker, so the click just above must be what
        // opened it.
        BaseLengthDialog picker = (BaseLengthDialog) ShadowDialog.getLatestDialog();
        picker.getLengthSelectedListener().onLengthSelected(172.6f, EnumMeasureUnit.Metric);
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));

        // There is no waitFor here: the screen is expected to be finishing as soon as the save tap
        // returns.
        assertTrue(activity.isFinishing());
        // The picker reported 172.6 and 173 is stored, so the value is rounded to the nearest
        // whole number rather than cut down to 172.
        assertEquals(173, DeviceUtils.localDeviceSetting().getWristLength());
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"action\":86");
        assertTrue(cloud, cloud.contains(WatchSettingsTestSupport.IMEI));
    }
}

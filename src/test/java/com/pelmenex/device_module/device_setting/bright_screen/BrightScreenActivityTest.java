/*
 * Opens the screen-on time picker, checks it starts at 10, sets it to 15 and confirms. The test
 * then waits until the phone's kept setting reads 15 and checks that an action 48 entry carrying
 * the watch's IMEI reached the stub cloud.
 */
package com.pelmenex.device_module.device_setting.bright_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** The watch's screen-on time, picked in seconds, saved and handed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class BrightScreenActivityTest {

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
    public void fifteenSecondsAreSavedAndSent() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        BrightScreenActivity activity = Robolectric.buildActivity(BrightScreenActivity.class).setup().get();

        // Tapping the time row opens an AlertDialog, and its NumberPicker is found by class in the
        // dialog's view tree.
        activity.findViewById(R.id.time_period).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker numbers = (NumberPicker) WatchSettingsTestSupport.findByClass(picker.getWindow().getDecorView(), NumberPicker.class);
        // 10 is the value shown before any change, which the test treats as the starting value.
        assertEquals(10, numbers.getValue());
        numbers.setValue(15);
        // The positive button applies the picked value; the kept setting then changes
        // asynchronously, so the test waits for it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WatchSettingsTestSupport.waitFor(() -> DeviceUtils.localDeviceSetting().getBright_screen_light() == 15);

        assertEquals(15, DeviceUtils.localDeviceSetting().getBright_screen_light());
        // The cloud entry is found by action 48 and must name the test watch's IMEI.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"action\":48");
        assertTrue(cloud, cloud.contains(WatchSettingsTestSupport.IMEI));
    }
}

/*
 * Covers two paths of the blood-sugar calibration screen. Valid before-meal and after-meal values
 * are saved: the screen finishes at once, a type 91 setting reaches the stub cloud, and the same
 * setting is later kept in the phone's preferences under the watch's IMEI. A lone decimal point is
 * rejected with the range tip, and the screen stays open.
 */
package com.pelmenex.device_module.device_setting.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.calibration.sugar.SugarCalibrationActivity;
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz;
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Blood-sugar calibration values are kept with the watch's settings and posted to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SugarCalibrationActivityTest {

    @BeforeClass
    public static void startServer() {
        // The stub server serves both tests and receives the posted settings.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void beforeAndAfterMealValuesAreKeptAndPosted() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        SugarCalibrationActivity activity = Robolectric.buildActivity(SugarCalibrationActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.edt_sugar_calibration_value1)).setText("5.6");
        ((EditText) activity.findViewById(R.id.edt_sugar_calibration_value2)).setText("7.8");
        // Saving finishes the screen at once, so the check below needs no wait.
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        assertTrue(activity.isFinishing());

        // The posted entry has type 91 and carries both values along with a beforeMeal field.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"type\":91");
        assertTrue(cloud, cloud.contains("beforeMeal") && cloud.contains("5.6") && cloud.contains("7.8"));
        // The preference list is filled later than the post, so the test waits until it holds an
        // entry before reading it.
        WatchSettingsTestSupport.waitFor(() -> !DevicePrefBiz.getInstance().getDeviceIdPref(WatchSettingsTestSupport.IMEI).isEmpty());
        // The first kept entry is the calibration setting, with its values in valueStr.
        Setting4gDefault kept = DevicePrefBiz.getInstance().getDeviceIdPref(WatchSettingsTestSupport.IMEI).get(0);
        assertEquals(91, kept.type);
        assertTrue(kept.valueStr, kept.valueStr.contains("7.8"));
    }

    /** A lone decimal point is no value: the range tip shows and the screen stays, instead of a crash. */
    @Test
    public void aLoneDecimalPointShowsTheRangeTip() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        SugarCalibrationActivity activity = Robolectric.buildActivity(SugarCalibrationActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.edt_sugar_calibration_value1)).setText(".");
        ((EditText) activity.findViewById(R.id.edt_sugar_calibration_value2)).setText("7.8");
        // The first field is a lone "." while the second value is valid, so only the first field
        // can cause the rejection.
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));

        // The check is made right after the tap: the screen has not finished and the toast is
        // already shown.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.sugar_calibration_toast_1), ShadowToast.getTextOfLatestToast());
    }
}

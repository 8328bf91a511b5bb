/*
 * Checks the fall detection screen on a 4G watch with a stored fall-risk score, with a stub server
 * up for the class. The test turns the switch on and opens the result screen from its intent to
 * see how the score is rated. It then presses back and checks that the setting was saved locally
 * and sent to the cloud.
 */
package com.pelmenex.device_module.device_setting.fall_detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelmenex.data_link.utils.HealthySharedUtil;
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
import org.robolectric.RuntimeEnvironment;

/** With a fall-risk score on record, its result opens, and fall detection is switched on and kept on leaving. */
@RunWith(RobolectricTestRunner.class)
public class FallDetectionActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void switchedOnIsSavedAndSentOnLeaving() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        // A score of 12 is what the result screen must rate as the low status.
        new HealthySharedUtil(RuntimeEnvironment.getApplication()).setFallScore("H200-0042", 12, 1_700_000_000L);
        FallDetectionActivity activity = Robolectric.buildActivity(FallDetectionActivity.class).setup().get();

        ((SwitchItme) activity.findViewById(R.id.fallDetectionSwitch)).setOn(true);
        // The switch above is set directly rather than clicked, and its saved and sent state is
        // checked only after the back press.
        activity.findViewById(R.id.fallDetectionResultView).performClick();
        // The recorded start intent is replayed into a real FallAssessmentResultActivity, since
        // Robolectric only records the launch.
        FallAssessmentResultActivity result = Robolectric.buildActivity(FallAssessmentResultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(result.getString(R.string.fall_result_status_low),
                ((TextView) result.findViewById(R.id.fallResultStatus)).getText().toString());
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(DeviceUtils.localDeviceSetting().isFallDetection());
        // The cloud record is found by action 65 and must name the watch's IMEI.
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"action\":65");
        assertTrue(cloud, cloud.contains(WatchSettingsTestSupport.IMEI));
    }
}

/*
 * Checks that RouteUtils starts activities of other modules by class name with the extras they
 * read. next takes the next Intent recorded by the shadow application, so each call consumes one
 * started activity and the checks must follow the order of the starts.
 */
package com.pelmenex.data_link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RouteUtilsTest {

    private Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensTheScreensOfOtherModulesWithWhatTheyRead() {
        RouteUtils.startSosGpsActivity(1, "22.5,113.9", 1700000000L);
        Intent sos = next();
        assertEquals(RouteUtils.SOS_GPS_ACTIVITY, sos.getComponent().getClassName());
        assertEquals(1, sos.getIntExtra("type", 0));
        assertEquals("22.5,113.9", sos.getStringExtra("location"));
        // Each argument of startSosGpsActivity lands under its own key: type, location and time.
        assertEquals(1700000000L, sos.getLongExtra("time", 0));

        RouteUtils.startAPPMainActivitry();
        Intent main = next();
        assertEquals(RouteUtils.MAIN_ACTIVITY, main.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TASK set; other flags may be set as
        // well.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        RouteUtils.startBloodSettingActivity("hb1");
        assertEquals("hb1", next().getStringExtra("model"));
    }
}

/*
 * Checks which screen the launch screen opens for each stored login status from 0 to 3, and for a
 * 4G watch. Every test goes through route, which stores the status, builds LoadingActivity,
 * confirms nothing has started yet, then runs one second of main-looper time and returns the
 * intent the activity started as it finished. Each test then checks the target class and the
 * extras that target is given.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity;
import com.pelmenex.my_module.healthy.HealthyLoginActivity;
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2;
import com.pelmenex.my_module.useractivity.LoginActivityV2;
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start's routes: LoadingActivity opens the screen the stored login status calls for, a second after it shows. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * The status is stored before the activity is built so the routing sees it. The empty peek
     * before idling shows the route is delayed rather than started during setup.
     * getNextStartedActivity consumes the intent it returns.
     */
    private static Intent route(int loginStatus) {
        Application app = RuntimeEnvironment.getApplication();
        GlobalDataUpdater.setLoginStatus(app, loginStatus);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(loading.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signedOutOpensTheLogin() {
        // The expected login class follows AppConfigUtil.isVitality, so the test passes for
        // whichever build configuration it runs under.
        Class<?> login = AppConfigUtil.isVitality() ? HealthyLoginActivity.class : LoginActivityV2.class;
        assertEquals(login.getName(), route(0).getComponent().getClassName());
    }

    @Test
    public void signedInWithoutProfileOpensTheProfile() {
        Intent next = route(1);
        assertEquals(ProfileCategoryActivityV2.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing extra fails the check instead of
        // passing by chance; the same holds for the goal and enterType extras below.
        assertEquals(1, next.getIntExtra("profile_view_status", 0));
    }

    @Test
    public void profileWithoutGoalsOpensTheGoals() {
        Intent next = route(2);
        assertEquals(GoalSettingActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("GOAL_VIEW_STATUS", 0));
    }

    /** MainActivity is not in the app yet: the route is asserted as far as RouteUtils takes it. */
    @Test
    public void signedInOpensTheMainScreenInANewTask() {
        Intent next = route(3);
        assertEquals(RouteUtils.MAIN_ACTIVITY, next.getComponent().getClassName());
        // The flag is tested with a bit mask, so other flags on the intent do not affect the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void fourGWatchWithoutWearerOpensTheWearerInfo() throws Exception {
        // This is the same login status 3 as the main-screen case, but with a 4G watch chosen
        // first the route goes to the wearer info screen instead. That screen gets the watch's
        // IMEI as deviceId.
        WatchSettingsTestSupport.choose4gWatch();
        Intent next = route(3);
        assertEquals(DeviceUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("enterType", 0));
        assertEquals(WatchSettingsTestSupport.IMEI, next.getStringExtra("deviceId"));
    }
}

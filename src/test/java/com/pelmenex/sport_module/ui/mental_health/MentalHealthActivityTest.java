package com.pelmenex.sport_module.ui.mental_health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.mental_health.ui.MentalHealthActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 67: the mental health card asks the cloud for the month, then shows the day; a day without records shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MentalHealthActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Test
    public void dayWithoutRecordsShowsTheEmptyState() {
        Screens.appStarted();
        MentalHealthActivity activity = Robolectric.buildActivity(MentalHealthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MentalHealthActivity.class)).setup().get();
        View time = activity.findViewById(R.id.columnar_time);
        Screens.waitFor(() -> time.getVisibility() == View.GONE);
        assertEquals(View.GONE, time.getVisibility());
    }
}

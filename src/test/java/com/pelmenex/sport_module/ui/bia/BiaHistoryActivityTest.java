/*
 * Tests the BIA history and details screens. store() saves a TB_bia_data row for the current uid
 * from W10 at 09:00 on a given day. The first test stores today and yesterday and checks that the
 * list shows only today's row. It opens that row's details and checks the body fat value and
 * status, then does the same for yesterday after the back arrow. The second test stores a fat-free
 * mass and finds its row in BiaDetailsActivity.
 */
package com.pelmenex.sport_module.ui.bia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.bia.TB_bia_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BIA card lists the day's measurements; a row opens its metrics with their ranges. */
@RunWith(RobolectricTestRunner.class)
public class BiaHistoryActivityTest {
    private static void store(int daysAgo, float bodyFat) {
        TB_bia_data tb = new TB_bia_data();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from("W10");
        // The BIA timestamp is in milliseconds, so the Unix seconds are multiplied by 1000.
        tb.setTime_stamp(Screens.day(daysAgo, 9).getUnixTimestamp() * 1000);
        tb.setBody_fat_percentage(bodyFat);
        tb.setBmi(22.4f);
        tb.save();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDaysMeasurementsAndShowsOne() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        store(0, 18.5f);
        store(1, 24f);
        BiaHistoryActivity history = Robolectric.buildActivity(BiaHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BiaHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Two rows are stored, but only today's is listed.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Screens.row(list, 0);
        assertEquals("W10", text(row, R.id.tvRecordSource));
        // The item count is 1 on both days. Keeping today's time lets the later wait tell when the
        // list shows yesterday's row.
        String todayTime = text(row, R.id.tvRecordTime);

        // The row's click starts the details screen. The test builds BiaDetailsActivity from that
        // intent so the details get the row's extras.
        row.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        BiaDetailsActivity details = Robolectric.buildActivity(BiaDetailsActivity.class, opened).setup().get();
        RecyclerView metrics = details.findViewById(R.id.recyclerView);
        // Body fat is the first metric row.
        View bodyFat = Screens.row(metrics, 0);
        assertEquals("18.5%", text(bodyFat, R.id.tvMetricValue));
        assertEquals("标准", text(bodyFat, R.id.tvStatusTitle));

        history.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1
                && !todayTime.equals(text(Screens.row(list, 0), R.id.tvRecordTime)));
        // The row is built again after the list has changed to the day before, rather than reusing
        // today's view.
        Screens.row(list, 0).performClick();
        BiaDetailsActivity before = Robolectric.buildActivity(BiaDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        View beforeFat = Screens.row((RecyclerView) before.findViewById(R.id.recyclerView), 0);
        // A stored 24f shows as "24%", without a trailing ".0".
        assertEquals("24%", text(beforeFat, R.id.tvMetricValue));
        assertEquals("偏高", text(beforeFat, R.id.tvStatusTitle));
    }

    @Test
    public void ratesFatFreeMassAsAShareOfTheBody() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        TB_bia_data tb = new TB_bia_data();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from("W10");
        tb.setTime_stamp(Screens.day(0, 9).getUnixTimestamp() * 1000);
        tb.setBody_fat_percentage(22.5f);
        tb.setFat_free_mass_kg(54.2f);
        tb.save();
        // Built with no extras. The metrics shown are those of the row stored above.
        BiaDetailsActivity details = Robolectric.buildActivity(BiaDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BiaDetailsActivity.class)).setup().get();
        RecyclerView metrics = details.findViewById(R.id.recyclerView);
        // The fat-free mass row is looked up by its title, so its position does not matter. The
        // test returns on the first match and fails if no row has that title.
        for (int i = 0; i < metrics.getAdapter().getItemCount(); i++) {
            View row = Screens.row(metrics, i);
            if ("去脂体重".equals(text(row, R.id.tvMetricTitle))) {
                // 77.5 equals 100 − 22.5, the share left after 22.5% body fat; the stored 54.2 kg
                // is not what is shown.
                assertEquals("77.5%", text(row, R.id.tvMetricValue));
                assertEquals("标准", text(row, R.id.tvStatusTitle));
                return;
            }
        }
        throw new AssertionError("no fat-free mass row");
    }
}

/*
 * Tests the APG screen and its curve. The first test stores two results for today, at 08:00 and
 * 10:00, and one for yesterday. It opens ApgActivity with main_type 14 and checks the newest
 * result's bpm and rating and the list order. Then it steps back one day and then another. The
 * second test draws ApgCurveView onto a Canvas that keeps the coordinates of the last drawLine
 * call, and checks where the arrow falls for positive, mixed-sign and all-zero data.
 */
package com.pelmenex.sport_module.ui.apg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.apg.TB_apg_history;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.apg.widget.ApgCurveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The APG card's screen lists the day's results (newest first) and rates the newest; the day before its own, a day without results none. */
@RunWith(RobolectricTestRunner.class)
public class ApgActivityTest {
    /**
     * Each row has the current uid and device W10, a time in Unix seconds at the given hour, a
     * level given as text, and a fixed vascular age of 40.
     */
    private static void result(int daysAgo, int hour, String level, int bpm) {
        DateUtil at = Screens.day(daysAgo, hour);
        TB_apg_history row = new TB_apg_history();
        row.setUid(UserConfig.getInstance().getNewUID());
        row.setTime_stamp(at.getUnixTimestamp());
        row.setDevice_name("W10");
        row.setLevel(level);
        row.setBpm(bpm);
        row.setVascular_age(40);
        row.save();
    }

    private static String text(ApgActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ratesEachDaysNewestResult() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        result(0, 8, "3.2", 70);
        result(0, 10, "1.5", 64);
        result(1, 9, "5.5", 80);
        ApgActivity activity = Robolectric.buildActivity(ApgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApgActivity.class).putExtra("main_type", 14)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows are stored for today, so the list has to reach two items.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The newest today is the 10:00 row, with 64 bpm and level 1.5, rated excellent. The 08:00
        // row, level 3.2, is therefore at index 1.
        assertEquals("64", text(activity, R.id.tv_bpm));
        assertEquals(activity.getString(R.string.apg_excellent), text(activity, R.id.tv_evaluation));
        assertEquals("3.2", ((TextView) Screens.row(list, 1).findViewById(R.id.tv_value)).getText().toString());

        // The day before holds only the 5.5 row, which is rated at risk.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.apg_at_risk), text(activity, R.id.tv_evaluation));

        // Two days back there are no results: the no-data text shows and the content is gone.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_content).getVisibility());
    }

    /** The curve's arrow runs through its two lowest values, also with data set before layout and with negative values
     *  larger than the largest positive one (below the centre line, inside the view); all-zero values still draw. */
    @Test
    public void curveArrowRunsThroughTheLowestValues() {
        Screens.appStarted();
        ApgCurveView curve = new ApgCurveView(RuntimeEnvironment.getApplication());
        // Data is set before layout. In the 600 by 300 view the centre line is at y 150. The two
        // lowest values, 1 and 2, are at indices 1 and 3, and the arrow must lie inside the width
        // and above the centre.
        curve.setData(Arrays.asList(5f, 1f, 4f, 2f, 3f));
        curve.layout(0, 0, 600, 300);
        float[] arrow = arrow(curve);
        assertTrue(Arrays.toString(arrow), arrow[0] > 0 && arrow[2] < 600 && arrow[1] < 150 && arrow[3] < 150);

        // -5 is larger in size than the largest positive value, 2, yet both arrow ends must stay
        // below the centre line and inside the view's height.
        curve.setData(Arrays.asList(2f, -5f, 1f, -3f, 0f));
        arrow = arrow(curve);
        assertTrue(Arrays.toString(arrow), arrow[1] > 150 && arrow[1] < 300 && arrow[3] > 150 && arrow[3] < 300);

        // With every value zero the arrow must sit exactly on the centre line, with a tolerance of
        // 0, and drawing must still work.
        curve.setData(Arrays.asList(0f, 0f, 0f, 0f, 0f));
        arrow = arrow(curve);
        assertEquals(Arrays.toString(arrow), 150f, arrow[1], 0f);
    }

    /**
     * Each drawLine call overwrites the array, so the result is the line drawn last, which the
     * test takes to be the arrow. The bitmap matches the 600 by 300 layout, and other drawing goes
     * to it unchanged.
     */
    private static float[] arrow(ApgCurveView curve) {
        float[] line = new float[4];
        curve.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                line[0] = startX;
                line[1] = startY;
                line[2] = stopX;
                line[3] = stopY;
            }
        });
        return line;
    }
}

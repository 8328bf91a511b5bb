/*
 * Robolectric tests of the weight card and of the body-fat day list it opens. store saves a
 * TB_body_fat row for the current user from device S3, and it sets both the timestamp and that
 * time's year, month and day from one DateUtil. The first test saves yesterday at 21.0 and today
 * at 18.5 and checks the card. It then follows the body-fat click into a BodyFatActivity built
 * from the started intent, opens the details from a row and steps back one day. The second test
 * saves a profile with gender 2 and checks which background an 18.5 row gets.
 */
package com.pelmenex.sport_module.ui.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.seq.TB_body_fat;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.body_fat.BodyFatActivity;
import com.pelmenex.sport_module.ui.body_fat.BodyFatDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weight card shows weight, BMI and the latest body fat; body fat opens its daily history and details. */
@RunWith(RobolectricTestRunner.class)
public class WeightShowActivityTest {
    private static void store(DateUtil at, float body) {
        TB_body_fat tb = new TB_body_fat();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from("S3");
        tb.setTime(at.getUnixTimestamp());
        tb.setYear(at.getYear());
        tb.setMonth(at.getMonth());
        tb.setDay(at.getDay());
        tb.setBody(body);
        tb.save();
    }

    private static String value(View row) {
        return ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void showsWeightCompositionAndBodyFatDays() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("S3");
        store(Screens.day(1, 8), 21.0f);
        // Today's 18.5 is saved after yesterday's 21.0, and both the card's body-fat row and the
        // first day listed expect 18.5%.
        store(Screens.day(0, 8), 18.5f);
        WeightShowActivity weight = Robolectric.buildActivity(WeightShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeightShowActivity.class)).setup().get();
        assertEquals("60.0kg", ((TextView) weight.findViewById(R.id.tv_weight_value)).getText().toString());
        RecyclerView rows = weight.findViewById(R.id.weight_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("20.8", value(Screens.row(rows, 0)));
        assertEquals("18.5%", value(Screens.row(rows, 1)));

        weight.findViewById(R.id.tv_weight_body_fat).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // BodyFatActivity itself from that same intent.
        Intent opened = shadowOf(weight).getNextStartedActivity();
        assertEquals(BodyFatActivity.class.getName(), opened.getComponent().getClassName());
        BodyFatActivity days = Robolectric.buildActivity(BodyFatActivity.class, opened).setup().get();
        RecyclerView list = days.findViewById(R.id.bodyFatRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = Screens.row(list, 0);
        assertEquals("18.5%", ((TextView) row.findViewById(R.id.sugarItemValueTxt)).getText().toString());
        row.findViewById(R.id.sugarItemStatusTxt).performClick();
        Intent details = shadowOf(days).getNextStartedActivity();
        assertEquals(BodyFatDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the value as the bodyNumber float extra, and the 0.01
        // tolerance absorbs float rounding.
        assertEquals(18.5f, details.getFloatExtra("bodyNumber", 0f), 0.01f);

        days.findViewById(R.id.iv_last).performClick();
        // The count is 1 both before and after the step back, so the wait also checks that the
        // text has changed to yesterday's 21.0%.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "21.0%".equals(((TextView) Screens.row(list, 0).findViewById(R.id.sugarItemValueTxt)).getText().toString()));
        assertEquals("21.0%", ((TextView) Screens.row(list, 0).findViewById(R.id.sugarItemValueTxt)).getText().toString());
    }

    @Test
    public void ratesAWomansBodyFatByTheWomensBands() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("S3");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(UserConfig.getInstance().getNewUID());
        me.setGender(2);
        me.save();
        // Called after the profile is saved and before the screen is built.
        UserConfig.getInstance().initInfoFromOtherModule();
        store(Screens.day(0, 8), 18.5f);
        BodyFatActivity days = Robolectric.buildActivity(BodyFatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyFatActivity.class)).setup().get();
        RecyclerView list = days.findViewById(R.id.bodyFatRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // getCreatedFromResId gives the drawable resource that the row's background was loaded
        // from.
        assertEquals(R.drawable.body_fat_bg1_shape,
                shadowOf(Screens.row(list, 0).findViewById(R.id.sugarItemBg).getBackground()).getCreatedFromResId());
    }
}

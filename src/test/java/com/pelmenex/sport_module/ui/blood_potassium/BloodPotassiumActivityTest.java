/*
 * Tests the activity that lists potassium readings with main_type 22 and uric acid readings with
 * main_type 24. Rows are saved directly for the current user and device, with a time stamp and
 * year, month and day fields. The list fills after setup, so each check polls the adapter count
 * first. Two tests cover the day list, the previous-day arrow and recreation. Two more check the
 * row background chosen for a woman's uric acid value: one on a 4G device whose wearer is a
 * TB_device_user, and one on a watch whose gender comes from UserInfoEntity.
 */
package com.pelmenex.sport_module.ui.blood_potassium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.seq.TB_blood_potassium;
import com.pelmenex.data_link.seq.TB_device_user;
import com.pelmenex.data_link.seq.TB_uric_acid;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The potassium card (main_type 22) opens the day's readings, latest first; the arrow goes back a day. */
@RunWith(RobolectricTestRunner.class)
public class BloodPotassiumActivityTest {
    /**
     * The time stamp and the year, month and day all come from one DateUtil, so they name the same
     * day.
     */
    private static void store(DateUtil at, float value) {
        TB_blood_potassium tb = new TB_blood_potassium();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from(UserConfig.getInstance().getDevice());
        tb.setTime(at.getUnixTimestamp());
        tb.setYear(at.getYear());
        tb.setMonth(at.getMonth());
        tb.setDay(at.getDay());
        tb.setValue(value);
        tb.save();
    }

    /**
     * Same as store, but writes to the uric acid table.
     */
    private static void storeUricAcid(DateUtil at, float value) {
        TB_uric_acid tb = new TB_uric_acid();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from(UserConfig.getInstance().getDevice());
        tb.setTime(at.getUnixTimestamp());
        tb.setYear(at.getYear());
        tb.setMonth(at.getMonth());
        tb.setDay(at.getDay());
        tb.setValue(value);
        tb.save();
    }

    /**
     * Reads the value text of the bound row at position i.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) Screens.row(list, i).findViewById(R.id.bodyItemValueTxt)).getText().toString();
    }

    @Test
    public void showsEachDaysReadings() {
        Screens.appStarted();
        // Two readings today, at 8:00 and 11:00, and one two days back; latest first puts 5.9
        // above 4.2.
        store(Screens.day(0, 8), 4.2f);
        store(Screens.day(0, 11), 5.9f);
        store(Screens.day(2, 9), 3.1f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPotassiumActivity.class).putExtra("main_type", 22);
        BloodPotassiumActivity activity = Robolectric.buildActivity(BloodPotassiumActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.bodyFatRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("5.9", row(list, 0));
        assertEquals("4.2", row(list, 1));

        // One click back is yesterday, which has no readings; the reading from two days back stays
        // out, so the count falls to 0.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void showsTheDayAgainWhenRecreated() {
        Screens.appStarted();
        store(Screens.day(0, 8), 4.2f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPotassiumActivity.class).putExtra("main_type", 22);
        ActivityController<BloodPotassiumActivity> screen = Robolectric.buildActivity(BloodPotassiumActivity.class, intent).setup();
        // The view model is taken from the first activity instance, and waiting for its calendar
        // data shows the first load has finished before recreation.
        BloodPotassiumViewModel model = new ViewModelProvider(screen.get()).get(BloodPotassiumViewModel.class);
        Screens.waitFor(() -> model.getCalendarMLD().getValue() != null);

        // recreate builds a new activity, so the list is looked up again from screen.get().
        screen.recreate();
        RecyclerView list = screen.get().findViewById(R.id.bodyFatRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("4.2", row(list, 0));
    }

    @Test
    public void ratesAWomansUricAcidByTheWomensLimit() {
        Screens.appStarted();
        // A 4G device's wearer is a TB_device_user keyed by the cached uid and the IMEI also
        // cached as the device; gender 0 is what this test treats as a woman.
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);
        ContextUtil.setCacheImei("860000000000024");
        TB_device_user wearer = new TB_device_user();
        wearer.setUid(ContextUtil.getMyCacheUid());
        wearer.setDevice_id("860000000000024");
        wearer.setDevice_name("H200-0024");
        wearer.setGender(0);
        wearer.save();
        storeUricAcid(Screens.day(0, 8), 300f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPotassiumActivity.class).putExtra("main_type", 24);
        RecyclerView list = Robolectric.buildActivity(BloodPotassiumActivity.class, intent).setup().get().findViewById(R.id.bodyFatRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A value of 300 by the women's limit is expected to get body_fat_bg2_shape; the drawable
        // is matched by the resource it was created from.
        assertEquals(R.drawable.body_fat_bg2_shape,
                shadowOf(Screens.row(list, 0).findViewById(R.id.bodyBgLayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void ratesAWomansUricAcidByTheWomensLimitOnAWatch() {
        Screens.appStarted();
        // On a watch the gender comes from a UserInfoEntity, with 2 for a woman, which
        // initInfoFromOtherModule loads into UserConfig.
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(UserConfig.getInstance().getNewUID());
        me.setGender(2);
        me.save();
        UserConfig.getInstance().initInfoFromOtherModule();
        storeUricAcid(Screens.day(0, 8), 380f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPotassiumActivity.class).putExtra("main_type", 24);
        RecyclerView list = Robolectric.buildActivity(BloodPotassiumActivity.class, intent).setup().get().findViewById(R.id.bodyFatRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A value of 380 is expected to get body_fat_bg4_shape, a different background from the
        // one for 300.
        assertEquals(R.drawable.body_fat_bg4_shape,
                shadowOf(Screens.row(list, 0).findViewById(R.id.bodyBgLayout).getBackground()).getCreatedFromResId());
    }
}

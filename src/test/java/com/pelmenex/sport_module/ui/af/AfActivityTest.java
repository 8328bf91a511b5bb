/*
 * Stores one TB_rri_data row of 64 seeded random intervals for uid 7 from W10, dated today. The
 * test then opens AfActivity and waits for the status to show the suspected result, built from two
 * strings. It checks the interval count on screen and the TB_af_result row that the check stored
 * for the same uid, source and date.
 */
package com.pelmenex.sport_module.ui.af;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.device_module.common.sql.TB_rri_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The AF card opens today's RRI data, the native check flags the irregular rhythm, and the result is shown and stored. */
@RunWith(RobolectricTestRunner.class)
public class AfActivityTest {

    @Test
    public void irregularRhythmIsShownAndStored() {
        Screens.appStarted();
        UserConfig.getInstance().setNewUID(7);
        UserConfig.getInstance().setDevice("W10");
        String today = new DateUtil().getSyyyyMMddDate();
        List<Integer> rri = new ArrayList<>();
        // Seed 1 makes the 64 values the same on every run. Each one is 400 + nextInt(800), so it
        // falls between 400 and 1199.
        Random random = new Random(1);
        for (int i = 0; i < 64; i++) {
            rri.add(400 + random.nextInt(800));
        }
        TB_rri_data row = new TB_rri_data();
        row.setUid(7);
        row.setData_from("W10");
        row.setDate(today);
        // 03:00 today in Unix seconds, narrowed to int as the column takes it.
        row.setTimeStamp((int) Screens.day(0, 3).getUnixTimestamp());
        // Stored in List.toString form, with the values in square brackets separated by commas.
        row.setRawData(rri.toString());
        row.save();

        AfActivity activity = Robolectric.buildActivity(AfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AfActivity.class)).setup().get();
        TextView status = activity.findViewById(R.id.tv_chat_status);
        String suspected = activity.getString(R.string.ecg_report_suspected) + activity.getString(R.string.af_result_by_calc_2_card);
        Screens.waitFor(() -> suspected.contentEquals(status.getText()));

        assertEquals(suspected, status.getText().toString());
        // The value shown is the number of intervals stored: 64.
        assertEquals("64", ((TextView) activity.findViewById(R.id.tv_chat_value)).getText().toString());
        // The stored result is looked up by the same uid, source and date as the input row.
        TB_af_result stored = DataSupport.where("uid=? and data_From=? and record_date=?", "7", "W10", today)
                .findFirst(TB_af_result.class);
        assertEquals(2, stored.getAf_ai_result());
    }
}

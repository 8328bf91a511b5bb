/*
 * Checks two DataUtil rules: the heart-rate level from the share of the maximum heart rate, and
 * one saved walk row per day for the cached device. saveTBWalk tags rows with the device set in
 * ContextUtil, so the application and device are set there before the walk is saved.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils;

import static org.junit.Assert.assertEquals;

import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The synced-data rules: heart-rate zones, one walk row a day per device. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void heartRateZonesFollowTheShareOfTheMaximum() {
        int max = DataUtil.getMaxHeart(40);
        assertEquals(180, max);
        assertEquals(-1, DataUtil.getHeartLev(max, 0));
        assertEquals(0, DataUtil.getHeartLev(max, 80));
        assertEquals(1, DataUtil.getHeartLev(max, 95));
        // Against 180, a rate of 80 is about 44 percent and gives level 0, 95 about 53 percent
        // gives 1, 150 about 83 percent gives 4, 200 above the maximum gives 5, and a rate of 0
        // gives -1.
        assertEquals(4, DataUtil.getHeartLev(max, 150));
        assertEquals(5, DataUtil.getHeartLev(max, 200));
    }

    @Test
    public void aDaysWalkIsKeptOnceAndUpdated() {
        ContextUtil.app = RuntimeEnvironment.getApplication();
        ContextUtil.setCacheDevice("H200-0001");
        DataUtil.saveTBWalk(2026, 3, 14, "12.5", "800.0", "1000");
        DataUtil.saveTBWalk(2026, 3, 14, "20.0", "1500.0", "2000");
        // Rows are looked up by the data_from column, which holds the cached device name.
        java.util.List<TB_v3_walk> rows = DataSupport.where("data_from=?", "H200-0001").find(TB_v3_walk.class);
        assertEquals(1, rows.size());
        // The second save for the same day replaced the values of the first instead of adding a
        // row, so the step count is 2000.
        assertEquals(2000, rows.get(0).getStep());
    }
}

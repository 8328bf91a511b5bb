/*
 * Opens BloodOldsetActivity with kept calibration values, checks that one appears in its field,
 * then edits it and saves. The saved values are read back from the bloodhistory preferences, and
 * the screen must finish.
 */
package com.pelmenex.device_module.device_blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device settings' BP row with calibration kept: the values are shown, changed and kept again. */
@RunWith(RobolectricTestRunner.class)
public class BloodOldsetActivityTest {

    @Test
    public void theKeptCalibrationIsShownAndChanged() {
        // as the settings row opens it: the kept first pair, second pair and reference
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodOldsetActivity.class)
                .putExtra("bloodOld", new int[]{121, 81, 118, 78, 120, 80});
        // The extra is read when the screen is set up, so the fields are already filled when setup
        // returns.
        BloodOldsetActivity screen = Robolectric.buildActivity(BloodOldsetActivity.class, intent).setup().get();
        EditText secondSystolic = screen.findViewById(R.id.bp_two_sbp);
        // Index 2 of the array, the second pair's systolic value 118, fills bp_two_sbp.
        assertEquals("118", secondSystolic.getText().toString());

        secondSystolic.setText("125");
        WatchSettingsTestSupport.tapTitleAction(screen, screen.getString(R.string.device_module_eye_massager_save));
        SharedPreferences kept = screen.getSharedPreferences("bloodhistory", 0);
        // The edited value is stored under Twosbp_lb as 125.
        assertEquals(125, kept.getInt("Twosbp_lb", 0));
        // An untouched value is saved as given: the reference diastolic 80, the array's last
        // entry, lands in src_dbp.
        assertEquals(80, kept.getInt("src_dbp", 0));
        // Saving also closes the screen.
        assertTrue(screen.isFinishing());
    }
}

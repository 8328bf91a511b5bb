/*
 * Checks that the unit screen stores the imperial and Fahrenheit choices once it is paused and
 * stopped. The test reads them back through GlobalUserDataFetcher.
 */
package com.pelmenex.my_module.settingactivity

import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.enumtype.EnumTemperature
import com.pelmenex.my_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitSettingActivityV2Test {
    @Test
    fun imperialAndFahrenheitPickedAreKeptWhenTheScreenCloses() {
        val unit = Robolectric.buildActivity(UnitSettingActivityV2::class.java).setup()
        unit.get().findViewById<android.view.View>(R.id.rl_imperial).performClick()
        unit.get().findViewById<android.view.View>(R.id.rl_fahrenheit).performClick()
        assertFalse(unit.get().findViewById<android.widget.CheckBox>(R.id.cb_metric).isChecked)
        // The stored values are read only after pause and stop, so this test holds as long as the
        // screen saves by onStop at the latest.
        unit.pause().stop()
        assertEquals(EnumMeasureUnit.Imperial, GlobalUserDataFetcher.getPreferredMeasureUnit(unit.get()))
        assertEquals(EnumTemperature.Fahrenheit, GlobalUserDataFetcher.getPreferredTemperature(unit.get()))
    }
}

package com.pelmenex.my_module.settingactivity

import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkinChangedActivityTest {
    @After
    fun followThePhoneAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun theDarkSkinIsAppliedAndKept() {
        // Screens of earlier tests in this JVM were never destroyed; a skin change would recreate them.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null).let { (it as MutableCollection<*>).clear() }
        val activity = Robolectric.buildActivity(SkinChangedActivity::class.java).setup().get()
        activity.findViewById<RadioButton>(3).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val again = Robolectric.buildActivity(SkinChangedActivity::class.java).setup().get()
        assertEquals(true, again.findViewById<RadioButton>(3).isChecked)
    }
}

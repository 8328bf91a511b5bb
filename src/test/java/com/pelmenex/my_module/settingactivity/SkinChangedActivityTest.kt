/*
 * Checks that the skin picked on the skin screen is stored and comes back after a simulated
 * process restart, and that the dark pages keep their text readable. The test opens the settings
 * screen and reaches the skin screen through the intent that screen starts. It then clears
 * AppCompat's record of open screens, resets the night mode and re-runs the application's start,
 * so only stored state can bring the dark skin back. The helpers read page colours from plain
 * ColorDrawable backgrounds and compare luminances.
 */
package com.pelmenex.my_module.settingactivity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.pelmenex.my_module.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class SkinChangedActivityTest {
    /**
     * The default night mode is process-wide static state, so without this reset a dark skin would
     * leak into every later test in the same process.
     */
    @After
    fun followThePhoneAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Screens of earlier tests (or of the process before a restart) are gone; a skin change would recreate them. */
    private fun forgetOpenScreens() = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null).let { (it as MutableCollection<*>).clear() }

    /**
     * Reads the colour of the layout holding the skin row; the cast fails the test whenever that
     * background is not a plain colour drawable.
     */
    private fun settingsPage(activity: Activity) =
        ((activity.findViewById<View>(R.id.rl_change_skin).parent as View).background as ColorDrawable).color

    /**
     * Passes only when the two luminances differ by more than 0.5: white text (luminance 1) on
     * black passes, while text of luminance 0.4 on black fails.
     */
    private fun assertReadable(text: Int, background: Int) =
        assertTrue("text %08x on %08x".format(text, background), abs(Color.luminance(text) - Color.luminance(background)) > 0.5f)

    @Test
    fun theDarkSkinIsKeptAndShowsAfterARestart() {
        forgetOpenScreens()
        // The colour of the settings page under the default skin is kept here, so it can be
        // compared with the page after the restart.
        val settings = Robolectric.buildActivity(AppSettingActivityV2::class.java).setup().get()
        val light = settingsPage(settings)
        settings.findViewById<View>(R.id.rl_change_skin).performClick()
        // nextStartedActivity takes the intent that the tap on the skin row queued, so the skin
        // screen is built as the app would open it.
        val skin = Robolectric.buildActivity(SkinChangedActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Clicking the radio button with view id 3 must set the process-wide default night mode to
        // MODE_NIGHT_YES.
        skin.findViewById<RadioButton>(3).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A restart: a new process follows the phone until the app's start applies the kept skin.
        forgetOpenScreens()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Running the application's onCreate again is the only step left that can apply the stored
        // skin; if the choice were not stored, the page would keep its light colour and the next
        // check would fail.
        RuntimeEnvironment.getApplication().onCreate()
        val darkSettings = Robolectric.buildActivity(AppSettingActivityV2::class.java).setup().get()
        val dark = settingsPage(darkSettings)
        assertNotEquals(light, dark)
        assertEquals(0xFF121212.toInt(), dark)
        // the title on the bar painted with the page colour, and a data card's texts, stay readable
        val title = darkSettings.findViewById<TextView>(R.id.toolbar_title)
        // The toolbar title's grandparent is the bar, which is painted with the page colour.
        assertReadable(title.currentTextColor, ((title.parent.parent as View).background as ColorDrawable).color)
        // The sport module's card is inflated with this screen's inflater, so it takes the dark
        // theme; the null root leaves it unattached.
        val card = darkSettings.layoutInflater.inflate(com.pelmenex.sport_module.R.layout.sport_module_data_base_view, null)
        val cardColour = (card.background as ColorDrawable).color
        for (text in intArrayOf(com.pelmenex.sport_module.R.id.mainBaseTitleTxt, com.pelmenex.sport_module.R.id.mainBaseContentTxt))
            assertReadable(card.findViewById<TextView>(text).currentTextColor, cardColour)
        // A fresh skin screen, built without an intent, must read the stored choice and show
        // button 3 as checked.
        assertEquals(true, Robolectric.buildActivity(SkinChangedActivity::class.java).setup().get()
            .findViewById<RadioButton>(3).isChecked)
    }
}

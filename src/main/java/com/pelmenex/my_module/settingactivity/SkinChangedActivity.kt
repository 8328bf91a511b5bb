/*
 * Keeps the chosen night mode under night_mode in the skin preferences and hands it to
 * AppCompatDelegate, both when a button is picked and through applyKeptSkin at start. Index i of
 * modes and of names describe the same choice, and each button's id is i + 1, so the listener can
 * map a checked id back to its mode.
 */
package com.pelmenex.my_module.settingactivity

import android.content.Context
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity

/** The app's skin: follow the phone, light or dark. The choice is kept, applied at once and at each start. */
class SkinChangedActivity : BaseActivity() {
    /**
     * Reads the same file and key that onCreate writes. With nothing kept yet, it falls back to
     * following the system.
     */
    companion object {
        /** Applies the kept skin; the app's start calls it. */
        @JvmStatic
        fun applyKeptSkin(context: Context) = AppCompatDelegate.setDefaultNightMode(
            context.getSharedPreferences("skin", Context.MODE_PRIVATE).getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
    }

    /**
     * The order must match names, and entry 0 is also the default when nothing has been saved.
     */
    private val modes = intArrayOf(
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES
    )
    private val names = intArrayOf(R.string.my_module_skin_system, R.string.my_module_skin_light, R.string.my_module_skin_dark)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("skin", Context.MODE_PRIVATE)
        val group = RadioGroup(this)
        for (i in modes.indices) {
            group.addView(RadioButton(this).apply {
                // The listener undoes i + 1 with checkedId - 1. For example, the dark button gets
                // id 3, which maps back to modes[2], MODE_NIGHT_YES.
                id = i + 1
                setText(names[i])
                // Checking the kept choice here, before the listener is set, restores it without
                // writing it again.
                isChecked = prefs.getInt("night_mode", modes[0]) == modes[i]
            })
        }
        setContentView(group)
        setTitleText(R.string.my_module_change_skin)
        setLeftBackTo()
        group.setOnCheckedChangeListener { _, checkedId ->
            val mode = modes[checkedId - 1]
            prefs.edit().putInt("night_mode", mode).apply()
            // When the mode changes, setDefaultNightMode recreates started AppCompat activities,
            // so the new skin shows at once.
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }
}

package com.pelmenex.device_module.device_setting.gueture

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Palming-gesture and no-disturb settings of the watch: the tree holds only this screen's name, so it opens with its title alone. */
class GestureActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_palming_gesture)
    }
}

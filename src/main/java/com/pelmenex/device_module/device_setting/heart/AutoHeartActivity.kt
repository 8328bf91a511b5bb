package com.pelmenex.device_module.device_setting.heart

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Automatic heart-rate measuring of the watch: the tree holds only this screen's name, so it opens with its title alone. */
class AutoHeartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_auto_heart)
    }
}

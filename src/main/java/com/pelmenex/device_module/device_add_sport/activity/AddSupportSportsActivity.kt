package com.pelmenex.device_module.device_add_sport.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Sports list of the watch: the tree holds only this screen's name, so it opens with its title alone. */
class AddSupportSportsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_add_sport)
    }
}

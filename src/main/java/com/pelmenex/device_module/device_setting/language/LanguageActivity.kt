package com.pelmenex.device_module.device_setting.language

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Language of the watch: the tree holds only this screen's name, so it opens with its title alone. */
class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_language)
    }
}

package com.pelmenex.device_module.device_blood

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** The watch's stored blood-pressure reference values ("bloodOld" extra): the tree holds only this screen's name, so it opens with its title alone. */
class BloodOldsetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_blood_pressure)
    }
}

package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Touch-panel (CTP) firmware upgrade: the tree holds only this screen's name, so it opens with its title alone. */
class CtpUpgradeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.ctp_upgrade_title)
    }
}

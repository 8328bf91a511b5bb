/*
 * Lists the language names in LanguageUtil.LANGUAGES order and checks the stored index. On save it
 * stores the checked position as the language, then sends command 7. The list position and the
 * stored language share one index, so the order of LANGUAGES defines what each stored number
 * means.
 */
package com.pelmenex.device_module.device_setting.language

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.device_setting.configure.DeviceUtils

/** The watch's language (setting 7): the watch's languages listed, the current one checked. */
class LanguageActivity : DeviceModuleBaseActivity() {
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_language)
        setTitleText(R.string.device_module_setting_language)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        // The names are built in the phone's current language, one for each index of LANGUAGES.
        val names = LanguageUtil.LANGUAGES.indices.map { LanguageUtil.getLanguageString(this, it) }
        list = findViewById(R.id.language_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
        list.setItemChecked(DeviceUtils.localDeviceSetting().language, true)
    }

    private fun save() {
        val local = DeviceUtils.localDeviceSetting()
        local.language = list.checkedItemPosition
        DeviceUtils.saveLocalDeviceSetting(local)
        DeviceUtils.writeCommandToDevice(7)
        finish()
    }
}

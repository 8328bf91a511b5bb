package com.pelmenex.device_module.device_operation.type

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity

/** List of device kinds to add: the tree holds only this screen's name, so it opens with its title alone. */
class DeviceListActivity : DeviceModuleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(R.string.lf_add_device)
        setLeftBackTo()
    }
}

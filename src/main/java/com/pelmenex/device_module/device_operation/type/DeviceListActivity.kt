package com.pelmenex.device_module.device_operation.type

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.device_operation.search.LfScaleConnectActivity
import com.pelmenex.device_module.device_setting.util.RequestPermissionUtil

/**
 * The kinds of device to add: a 4G watch or a mattress is bound by its QR code (the scanner's
 * classId 6 or 9), the body-fat scale by its search. Choosing one leaves this list.
 */
class DeviceListActivity : DeviceModuleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        addKind(list, R.string.device_module_4g_watch) { RequestPermissionUtil.RequestPermission(this, 6) }
        addKind(list, R.string.mattress_home_item_title) { RequestPermissionUtil.RequestPermission(this, 9) }
        addKind(list, R.string.device_list_body_fat_scale) {
            startActivity(Intent(this, LfScaleConnectActivity::class.java))
            finish()
        }
        setContentView(list)
        setTitleText(R.string.lf_add_device)
        setLeftBackTo()
    }

    private fun addKind(list: LinearLayout, name: Int, choose: () -> Unit) {
        val row = TextView(this)
        val padding = (16 * resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.textSize = 16f
        row.setText(name)
        row.setOnClickListener { choose() }
        list.addView(row)
    }
}

package com.pelmenex.device_module.device_add_sport.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.util.SportUtil

/**
 * The sports the watch shows: every sport the app knows (SportUtil's name, grey and coloured icon) in a grid,
 * those on the watch coloured. A tap adds or removes one; saving keeps the choice with the watch's settings and
 * hands it to the watch as setting 17 (the sport types, comma separated).
 */
class AddSupportSportsActivity : DeviceModuleBaseActivity() {

    private val chosen = linkedSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_add_sport)
        setTitleText(R.string.device_module_setting_add_sport)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        DeviceUtils.localDeviceSetting().sports.orEmpty().split(',').mapNotNullTo(chosen) { it.toIntOrNull() }

        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.device_module_item_sport, SPORTS) {
            override fun convert(helper: BaseViewHolder, type: Int) {
                val nameAndIcons = SportUtil.getSportNameAndImgResources(type)
                helper.setText(R.id.sportName, getString(nameAndIcons[0]))
                    .setImageResource(R.id.sportIcon, if (type in chosen) nameAndIcons[2] else nameAndIcons[1])
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val type = SPORTS[position]
            if (!chosen.remove(type)) chosen.add(type)
            adapter.notifyItemChanged(position)
        }
        val recycler = findViewById<RecyclerView>(R.id.sportRecycler)
        recycler.layoutManager = GridLayoutManager(this, 4)
        recycler.adapter = adapter
    }

    private fun save() {
        if (!BluetoothOperation.isConnected()) {
            ToastUtils.showShortToast(getString(R.string.device_module_schedule_msg_no_connect))
            return
        }
        val local = DeviceUtils.localDeviceSetting()
        local.sports = chosen.joinToString(",")
        DeviceUtils.saveLocalDeviceSetting(local)
        DeviceUtils.writeCommandToDevice(17)
        finish()
    }

    companion object {
        /** The sport types SportUtil names (up to 0x1200): any other type falls back to walking, type 1. */
        private val SPORTS = (1..0x1200).filter {
            it == 1 || SportUtil.getSportNameAndImgResources(it)[0] != R.string.sport_module_walking
        }
    }
}

/*
 * Shows the metrics of one stored bia record for the current user. onCreate inflates the binding,
 * sets up the title bar and list, then loads a record and displays it. The record is picked from
 * TbBiaUtil using the source and time stamp passed in the intent. When those are absent it falls
 * back to the configured device and its latest record. The record and the resolved gender go to
 * BiaMetricRegistry, and the resulting items go to the adapter; a null record shows the no-data
 * text instead.
 */
package com.pelmenex.sport_module.ui.bia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.data_link.bia.TB_bia_data
import com.pelmenex.data_link.bia.TbBiaUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleActivityBiaDetailBinding

class BiaDetailsActivity : BaseActivity() {

    private lateinit var binding: SportModuleActivityBiaDetailBinding
    private val adapter = BiaDetailsAdapter()

    companion object {
        const val EXTRA_DATA_FROM = "extra_data_from"
        const val EXTRA_TIME_STAMP = "extra_time_stamp"

        // Extras are only added when they carry a usable value, so loadRecord's fallbacks apply
        // otherwise. For example, a null source with a time stamp of 0 yields a bare intent, which
        // opens the latest record of the configured device.
        fun createIntent(
            context: Context,
            dataFrom: String? = null,
            timeStamp: Long? = null
        ): Intent {
            return Intent(context, BiaDetailsActivity::class.java).apply {
                if (!dataFrom.isNullOrBlank()) {
                    putExtra(EXTRA_DATA_FROM, dataFrom)
                }
                if (timeStamp != null && timeStamp > 0L) {
                    putExtra(EXTRA_TIME_STAMP, timeStamp)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityBiaDetailBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)

        initTitleBar()
        initRecyclerView()
        // The adapter is already attached by initRecyclerView, so showRecord only has to submit
        // items.
        showRecord(loadRecord())
    }

    private fun initTitleBar() {
        setTitleText(getString(R.string.bia_home_item_title))
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Resolves which record to show. A missing or blank source becomes the configured device. A
     * positive time stamp selects that exact record; otherwise the latest one is used.
     */
    private fun loadRecord(): TB_bia_data? {
        val uid = UserConfig.getInstance().getNewUID()
        val dataFrom = intent.getStringExtra(EXTRA_DATA_FROM).orEmpty().ifBlank {
            UserConfig.getInstance().device
        }
        // The default of 0 sends a missing extra into the latest-record branch.
        val timeStamp = intent.getLongExtra(EXTRA_TIME_STAMP, 0L)
        return if (timeStamp > 0L) {
            TbBiaUtil.getBiaTbData(uid, dataFrom, timeStamp)
        } else {
            TbBiaUtil.getLastBiaTbData(uid, dataFrom)
        }
    }

    private fun showRecord(record: TB_bia_data?) {
        // With no record, the header and list are hidden so no stale values stay on screen.
        if (record == null) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.groupHeader.visibility = View.GONE
            return
        }
        binding.tvNoData.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.groupHeader.visibility = View.VISIBLE

        binding.tvRecordTime.text = formatRecordTime(record.time_stamp)
        binding.tvRecordSource.text =
            record.data_from ?: getString(R.string.sport_module_bia_unknown_source)

        adapter.submitList(BiaMetricRegistry.buildItems(record, resolveMale()))
    }

    /**
     * On 4G devices the locally stored user, keyed by the cached IMEI and uid, takes precedence,
     * and a gender of 1 counts as male. If no such user exists, or the device is not 4G, the flag
     * comes from UserConfig.
     */
    private fun resolveMale(): Boolean {
        if (ContextUtil.is4GDevice()) {
            val localUserInfo = TbDeviceUserUtil().getOneTbUserInfo(
                ContextUtil.getMyCacheImei(),
                ContextUtil.getMyCacheUid()
            )
            if (localUserInfo != null) {
                return localUserInfo.gender == 1
            }
        }
        return UserConfig.getInstance().isMale
    }

    /**
     * Null or non-positive time stamps show placeholder text rather than a formatted epoch date.
     */
    private fun formatRecordTime(timeStamp: Long?): String {
        if (timeStamp == null || timeStamp <= 0L) {
            return getString(R.string.sport_module_bia_time_unknown)
        }
        return DateUtil(timeStamp, false).mMdd_HHmmDate
    }
}

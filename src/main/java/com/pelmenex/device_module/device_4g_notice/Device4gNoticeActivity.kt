/*
 * Shows a list of 4G notices loaded through a view model and lets the user mark them as seen, open
 * an SOS location screen, dial the device SIM number, or select several and hide them. initData
 * reads the SIM number, then observes two LiveData streams: one fills showDataList and the other
 * patches the text of SOS-type rows. The adapter renders showDataList directly, and edit mode
 * keeps selectNum equal to the number of checked rows. initView must run before initData because
 * both observers use the adapter.
 */
package com.pelmenex.device_module.device_4g_notice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.seq.util.TB4gNoticeUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.databinding.DeviceModule4gNoticeMainBinding
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.device_info.DeviceInfoActivity
import com.pelmenex.device_module.device_setting.device_info.DevicePhone
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog

class Device4gNoticeActivity : DeviceModuleBaseActivity() {

    /**
     * The adapter holds this exact instance, so it is changed in place and followed by a notify
     * call. It is never reassigned.
     */
    private val showDataList = arrayListOf<NoticeUiData>()
    private val allDataList  = arrayListOf<NoticeUiData>()
    private lateinit var adapter: Device4gNoticeAdapter
    private var mTipsDialog: DeviceTipsDialog? = null
    /**
     * Count of checked rows in edit mode. It is reset on entering edit mode and kept in step by
     * select-all, invert and single toggles.
     */
    private var selectNum = 0
    /**
     * An empty value means no number is known, so the SOS callback shows the type 1 dialog instead
     * of dialing.
     */
    private var sosPhone = ""
    private lateinit var binding: DeviceModule4gNoticeMainBinding
    private lateinit var mViewModel: Device4gNoticeViewModel

    /**
     * Stores the seen and hidden flags for each notice, keyed by tbID.
     */
    val noticeUtil = TB4gNoticeUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModule4gNoticeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.device_4g_notice))
        setLeftBackTo()

        // Created before initData runs, because initData observes this view model's LiveData.
        mViewModel = ViewModelProvider(this).get(Device4gNoticeViewModel::class.java)
        initView()
        initData()
    }

    /**
     * A true argument enters edit mode and clears every check and the count. False only hides the
     * controls and leaves the hasCheck flags as they are.
     */
    private fun hideAdapterDeleteView(show: Boolean) {
        if (show) {
            binding.selectLayout.visibility = View.VISIBLE
            binding.notice4gBtn.visibility  = View.VISIBLE
            changeRightTextViewMsg(getString(R.string.device_bt_cancel_text))
            binding.notice4gBtn.text = getString(R.string.device_module_delete)
            selectNum = 0
            showDataList.forEach { it.hasCheck = false }
        } else {
            binding.selectLayout.visibility = View.GONE
            binding.notice4gBtn.visibility  = View.GONE
            changeRightTextViewMsg(getString(R.string.notice_edit))
        }
        // A full refresh is needed because every row switches its delete view.
        adapter.notifyDataSetChanged()
    }

    fun initView() {
        setRightText(getString(R.string.notice_edit)) {
            // The adapter flag is flipped first because hideAdapterDeleteView is passed the new
            // value.
            adapter.showDeleteView = !adapter.showDeleteView
            hideAdapterDeleteView(adapter.showDeleteView)
        }

        binding.selectLayout.visibility = View.GONE
        binding.notice4gBtn.visibility  = View.GONE
        binding.noticeGetLayout.visibility      = View.VISIBLE
        binding.noticeNoDataLayout.visibility   = View.GONE

        adapter = Device4gNoticeAdapter(showDataList).apply {
            binding.noticeRecycler.layoutManager = LinearLayoutManager(this@Device4gNoticeActivity).also {
                it.orientation = RecyclerView.VERTICAL
            }
            binding.noticeRecycler.adapter = this
            // Animations are zeroed and change animations are turned off, so that
            // notifyItemChanged on each check toggle redraws without a fade.
            binding.noticeRecycler.itemAnimator?.apply {
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
                (this as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            AwLog.i("NoticeLog", "这里由总空间点击效果呀-》" + position)
            if (adapter.showDeleteView) {
                changeAdapterItemDeleteView(position)
            } else {
                // Only the first tap on an unseen row writes to storage. Later taps do nothing
                // outside edit mode.
                if (!showDataList[position].hasSee) {
                    showDataList[position].hasSee = true
                    adapter.notifyItemChanged(position)
                    noticeUtil.update4gTbHasSee(showDataList[position].tbID)
                }
            }
        }

        adapter.setDeleteListener { position, actionType ->
            when (actionType) {
                // Action types 0 and 2 toggle the row's selection. Any other type marks the row
                // seen and opens the SOS GPS screen with its type, gps and time.
                0, 2 -> changeAdapterItemDeleteView(position)
                else -> {
                    if (!showDataList[position].hasSee) {
                        showDataList[position].hasSee = true
                        adapter.notifyItemChanged(position)
                        noticeUtil.update4gTbHasSee(showDataList[position].tbID)
                    }
                    RouteUtils.startSosGpsActivity(showDataList[position].type, showDataList[position].gps, showDataList[position].time)
                }
            }
        }

        adapter.setSosCallbackListener {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            if (sosPhone.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$sosPhone"))
                startActivity(intent)
            } else {
                showTipsDialog(1)
            }
        }

        binding.noticeSelectAllView.setOnClickListener {
            showDataList.forEach {
                it.hasCheck = true
            }
            adapter.notifyDataSetChanged()
            // The count is set straight to the list size because every row is now checked.
            selectNum = showDataList.size
            changeSelectUi()
        }

        binding.noticeSelectReverseView.setOnClickListener {
            // Inverting recounts from zero: with 5 rows of which 2 are checked, 3 end up checked
            // and selectNum becomes 3.
            selectNum = 0
            showDataList.forEach {
                it.hasCheck = !it.hasCheck
                if (it.hasCheck) {
                    selectNum++
                }
            }
            adapter.notifyDataSetChanged()
            changeSelectUi()
        }

        binding.notice4gBtn.setOnClickListener {
            showTipsDialog(2)
        }

    }


    private fun deleteMyData() {
        adapter.showDeleteView = false
        // The loop runs backwards so removeAt never shifts rows not yet visited. With checks at 1
        // and 3 of 5 rows, index 3 is removed first and index 1 stays valid.
        for (i in showDataList.size-1 downTo 0) {
            if (showDataList[i].hasCheck) {
                // The notice is only flagged hidden in storage, not deleted.
                noticeUtil.update4gHasHide(showDataList[i].tbID)
                showDataList.removeAt(i)
            }
        }
        // The adapter flag is already false, so this hides the controls and refreshes the list
        // after the removals.
        hideAdapterDeleteView(false)
        if (showDataList.size == 0) {
            binding.noticeNoDataLayout.visibility = View.VISIBLE
        }
    }

    private fun changeAdapterItemDeleteView(position: Int) {
        // The count moves by one in the same direction as the toggle, so it stays equal to the
        // number of checked rows.
        showDataList[position].hasCheck = !showDataList[position].hasCheck
        if (showDataList[position].hasCheck) {
            selectNum++
        } else {
            selectNum--
        }
        adapter.notifyItemChanged(position)
        changeSelectUi()
    }

    private fun showTipsDialog(type: Int) {
        // The dialog is built once. Its listener switches on clickType, so the same instance
        // serves both prompts.
        if (mTipsDialog == null) {
            mTipsDialog =
                DeviceTipsDialog(this, binding.root)
                    .apply {
                        setChoseListener { confirm, clickType ->
                            if (confirm) {
                                when (clickType) {
                                    1 -> {
                                        // Opens device info so the user can set the SIM number.
                                        // onResume then picks up the new value.
                                        startActivity(Intent(this@Device4gNoticeActivity, DeviceInfoActivity::class.java))
                                    }
                                    2 -> {
                                        deleteMyData()
                                    }
                                }
                            }
                        }
                    }
        }
        // Type 1 prompts about the unset SIM number and type 2 asks to confirm the deletion.
        when (type) {
            1 -> mTipsDialog?.apply {
                showCustomDialog(type, "未设置sim卡号")
                setRightBtnText("去设置")
            }
            2 -> mTipsDialog?.apply {
                showCustomDialog(type, "确定删除这些通知吗？")
                setRightBtnText("确定")
            }
        }
    }

    private fun changeSelectUi() {
        // Appends the current count in full-width parentheses to the delete label.
        binding.notice4gBtn.text = getString(R.string.device_module_delete) + "（$selectNum）"
    }

    fun initData() {
        // The cached value in UserConfig is used first, and the stored device setting only when it
        // is empty.
        sosPhone = UserConfig.getInstance().deviceSim
        if (sosPhone.isEmpty()) {
            // fall back to the SIM number stored in the device settings (type 68)
            DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei()).find { it.type == 68 }?.apply {
                try {
                    // If parsing fails, the exception is printed and sosPhone stays empty.
                    val devicePhone = JsonUtils.fromJson(this.valueStr, DevicePhone::class.java)
                    // The parsed number is cached so that later calls skip this fallback.
                    UserConfig.getInstance().deviceSim = devicePhone.phone
                    sosPhone = devicePhone.phone
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //拉取到数据直接更新界面
        mViewModel.baseDataMLD.observe(this) {
            // The loading layout is hidden on any result, including an empty one.
            binding.noticeGetLayout.visibility = View.GONE
            // The list is refilled in place because the adapter references this list.
            showDataList.clear()
            showDataList.addAll(it)
            adapter.notifyDataSetChanged()
            if (it.size > 0) {
                // Scrolls to the last row of a non-empty result.
                binding.noticeRecycler.layoutManager?.scrollToPosition(showDataList.size-1)
            } else {
                binding.noticeNoDataLayout.visibility = View.VISIBLE
            }
        }

        //如果拉取到的是sos拉取的地址，则根据存入不的tb_id刷新数据，更新到页面上
        mViewModel.addressMLD.observe(this) {
            // Fast path: if listId is in range and that row is type 1 or 2 with a matching time,
            // only that row is updated.
            if (it.listId < showDataList.size && it.listId >= 0
                && (showDataList[it.listId].type == 1 || showDataList[it.listId].type == 2) && showDataList[it.listId].time == it.time) {
                    //根据数据库的返回值刷新对应值得内容
                    showDataList[it.listId].apply {
                        content = it.show_content
                    }
                    adapter.notifyItemChanged(it.listId)
                } else {
                    //当listid对应的数据不是SOS相关的数据，遍历当前列表，找到被挤占的位置，更新对应的显示内容
                    val tempList = arrayListOf<NoticeUiData>()
                    // Otherwise every type 1 or 2 row with the same time is updated, so several
                    // matching rows all receive the new content.
                    showDataList.forEachIndexed { j, uiData ->
                        if ((uiData.type == 1 || uiData.type == 2) && uiData.time == it.time) {
                            uiData.apply {
                                content = it.show_content
                            }
                            adapter.notifyItemChanged(j)
                            tempList.add(uiData)
                        }
                    }
                }
        }

        // The fetch starts after both observers are registered, so its results reach them.
        mViewModel.getNetNoticeDataList()
    }

    override fun onResume() {
        super.onResume()
        // Rereads the number so a value set on the device info screen is used. Only UserConfig is
        // read here, not the stored device setting.
        sosPhone = UserConfig.getInstance().deviceSim
    }
}

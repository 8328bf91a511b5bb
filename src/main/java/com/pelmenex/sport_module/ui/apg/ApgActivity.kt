/*
 * Shows one day's APG measurements: a date bar with previous and next arrows and a calendar popup,
 * a list of records, and a detail card for one record. User actions on the date bar or calendar
 * update mDateUtil and call ApgViewModel (showPoint or showDataList). Results return through three
 * LiveData observed in initObserver: a loading flag, calendar points and the day's list. mDateUtil
 * is the shared current date that every listener and updateUI read. The calendar handler is
 * reached through a static accessor, so it is destroyed before each init and again in onDestroy.
 */
package com.pelmenex.sport_module.ui.apg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.data_link.apg.ApgData
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.views.TitleBar
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleActivityApgBinding
import com.pelmenex.sport_module.ui.apg.adapter.ApgDetailAdapter
import com.pelmenex.sport_module.ui.apg.viewmodel.ApgViewModel
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class ApgActivity : BaseActivity() {

    private lateinit var mCalendarShowHandler: CalendarShowHanlder
    private lateinit var mAdapter: ApgDetailAdapter
    private lateinit var mDateUtil: DateUtil
    private var mDevicePopupWindow: DevicePopupWindow? = null
    /**
     * Set from the first record in showApgData, set to the error text in showError and emptied
     * when the day has no data; passed to the device popup when it opens.
     */
    private var mDeviceName: String? = null

    private lateinit var mLoadingDialog: LoadingDialog

    private lateinit var binding: SportModuleActivityApgBinding

    private lateinit var mViewModel: ApgViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityApgBinding.inflate(layoutInflater)
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentLayout(binding.root, 0)
        mDateUtil = DateUtil()
        // NewInstanceFactory builds ApgViewModel through a no-argument constructor, and the
        // activity's viewModelStore keeps the instance across configuration changes.
        mViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(ApgViewModel::class.java)

        // Order matters: initListener uses mAdapter from initView and mCalendarShowHandler from
        // initCalendar, so both must run first.
        initView()
        initCalendar()
        initListener()
        initObserver()
        initData()
    }

    private fun initView() {
        mLoadingDialog = LoadingDialog(this)
        initTitleBar()

        mAdapter = ApgDetailAdapter(ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        // The 14 dp item gap is converted to pixels before it reaches the decoration.
        binding.recyclerView.addItemDecoration(
            ApgDetailAdapter.ItemDecoration(
                SizeUtils.dp2px(
                    14f
                )
            )
        )
    }

    private fun initTitleBar() {
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText(getString(R.string.apg_title_bar_text))
        titleBar.addAction(object : TitleBar.ImageAction(R.drawable.share_icon) {
            override fun performAction(view: View) {
                // Shares the view with id nsw from this layout, not only what is on screen.
                ScreenLongShareUtils.shareScreenView(
                    mContext, findViewById<View>(R.id.nsw)
                )
            }
        })
        setLeftBackTo()
    }

    private fun initCalendar() {
        // A handler left by an earlier screen is destroyed before init binds a new one to this
        // activity.
        if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
            CalendarShowHanlder.getCalendarShowHanlder().destory()
        }
        CalendarShowHanlder.init(this)
        mCalendarShowHandler = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendarShowHandler.setRoundColor(Color.parseColor("#D4572E"))
        mCalendarShowHandler.setLeveTag(true)
    }

    private fun initListener() {
        // Before opening, the calendar's selected day and button state are synced from mDateUtil
        // so it matches the date bar.
        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendarShowHandler.showCalendar(binding.layoutCalendar.tvDate)
            mCalendarShowHandler.updateSelectDate(
                mDateUtil.year,
                mDateUtil.month, mDateUtil.day
            )
            mCalendarShowHandler.updateButtonStatus(mDateUtil)
        }
        binding.layoutCalendar.ivLast.setOnClickListener {
            // No lower bound; the previous day reloads only the list, not the calendar points.
            mDateUtil.addDay(-1)
            mViewModel.showDataList(mDateUtil.y_M_D)
        }
        binding.layoutCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            // Clamps to now, so a forward step that would pass the current time stays on today.
            if (mDateUtil.timestamp > System.currentTimeMillis()) {
                mDateUtil.timestamp = System.currentTimeMillis()
            }
            mViewModel.showDataList(mDateUtil.y_M_D)
        }
        binding.layoutCalendar.tvDevice.setOnClickListener {

            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(mContext)
            }

            // The popup is created on first tap and reused afterwards.
            mDevicePopupWindow?.showAsDropDown(it, mDeviceName?.toString())
        }

        // Redrawing all rows moves the highlight to the tapped row; the detail card shows that
        // record alone, while the adapter keeps the full list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.clickPosition = position
            mAdapter.notifyDataSetChanged()
            updateUI(mutableListOf(mAdapter.data[position]))
        }
        mAdapter.setOnRetryClickListener(object : ApgDetailAdapter.OnRetryClickListener {
            override fun onRetryClick() {
                initData()
            }
        })

        // Picking the current day again does nothing. isSameMonth is checked against the old date
        // before mDateUtil is replaced. The same month reloads only the list, while another month
        // goes through showPoint, the same call initData makes. The next arrow is updated here
        // because updateUI runs only after data arrives.
        mCalendarShowHandler.setCallBack { year, month, day ->
            val util = DateUtil(year, month, day)
            if (mDateUtil.isSameDay(util.timestamp, false)) {
                return@setCallBack
            }
            if (mDateUtil.isSameMonth(month, year)) {
                mDateUtil = util
                mViewModel.showDataList(mDateUtil.y_M_D)
            } else {
                mDateUtil = util
                mViewModel.showPoint(mDateUtil.year, mDateUtil.month, mDateUtil.day)
            }
            if (mDateUtil.isToday) {
                binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                binding.layoutCalendar.ivNext.visibility = View.VISIBLE
            }
        }
    }


    private fun initObserver() {
        // Null values are ignored; the dialog changes only on an explicit true or false.
        mViewModel.showLoadingDialogLiveData.observe(this) {

            it?.let {
                if (it) {
                    mLoadingDialog.show()
                } else {
                    mLoadingDialog.dismiss()
                }
            }
        }

        mViewModel.calendarPointLiveData.observe(this) {
            it?.let {
                // If the handler has been destroyed, it is rebuilt and the listeners are set again
                // so the date callback attaches to the new instance.
                if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
                    initCalendar()
                    initListener()
                }
                mCalendarShowHandler.updateSleepStatus(this, it)
            }
        }

        mViewModel.dataListLiveData.observe(this) {
            it?.let {
                // updateUI reads only the list it is given, so it can run before the adapter
                // receives the new data.
                updateUI(it)
                mAdapter.setNewData(it)
            }
        }
    }



    /**
     * Requests calendar points for the current date; the adapter's retry button also calls it.
     */
    private fun initData() {
        mViewModel.showPoint(mDateUtil.year, mDateUtil.month, mDateUtil.day)
    }

    /**
     * Only the first record fills the detail card. With value 0.5 it fails the 1..8 check and
     * shows the error state, yet vesselView still receives 0.5 and animates. An empty list hides
     * the content and the device button.
     */
    private fun updateUI(list: List<ApgData>) {
        if (mDateUtil.isToday) {
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        }

        binding.layoutCalendar.tvDate.text = mDateUtil.getDYMMdd()

        if (list.isNotEmpty()) {
            binding.clContent.visibility = View.VISIBLE
            binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            list.first().let {
                if (it.value in 1f..8f) {
                    showApgData(it)
                } else {
                    showError()
                }
                binding.vesselView.mValue = it.value
                binding.vesselView.startAnimation()
            }
        } else {
            mDeviceName = ""
            binding.clContent.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
            binding.layoutCalendar.tvDevice.visibility = View.INVISIBLE
        }
    }

    private fun showApgData(apgData: ApgData) {
        mDeviceName = apgData.deviceName
        binding.tvBpm.text = apgData.bpm.toString()
        binding.tvTime.text = apgData.measureTime
        binding.tvAge.text = apgData.vascularAge.toString()
        apgData.value.let {
            // The ranges are inclusive and share their edges, so the first match wins: 2.0 is
            // excellent, 2.5 good, 8.0 extreme. updateUI only calls this for values from 1 to 8,
            // so one branch always matches.
            if (it in 1f..2f) {
                binding.tvEvaluation.text = getString(R.string.apg_excellent)
                binding.tvDescription.text = getString(R.string.apg_description_excellent)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_1)
            } else if (it in 2f..3f) {
                binding.tvEvaluation.text = getString(R.string.apg_good)
                binding.tvDescription.text = getString(R.string.apg_description_good)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_2)
            } else if (it in 3f..4f) {
                binding.tvEvaluation.text = getString(R.string.apg_concern)
                binding.tvDescription.text = getString(R.string.apg_description_concern)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_3)
            } else if (it in 4f..5f) {
                binding.tvEvaluation.text = getString(R.string.apg_warning)
                binding.tvDescription.text = getString(R.string.apg_description_warning)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_4)
            } else if (it in 5f..6f) {
                binding.tvEvaluation.text = getString(R.string.apg_at_risk)
                binding.tvDescription.text = getString(R.string.apg_description_at_risk)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_5)
            } else if (it in 6f..7f) {
                binding.tvEvaluation.text = getString(R.string.apg_high)
                binding.tvDescription.text = getString(R.string.apg_description_high)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_6)
            } else if (it in 7f..8f) {
                binding.tvEvaluation.text = getString(R.string.apg_extreme)
                binding.tvDescription.text = getString(R.string.apg_description_extreme)
                binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_7)
            }
        }
    }

    private fun showError() {
        // The error text is also stored as the device name, so the device popup receives it too.
        mDeviceName = getString(R.string.apg_analysis_error)
        binding.tvBpm.text = mDeviceName
        binding.tvTime.text = mDeviceName
        binding.tvAge.text = mDeviceName
        binding.tvEvaluation.text = mDeviceName
        binding.tvDescription.text = mDeviceName
        binding.ivVessel.setImageResource(R.mipmap.ic_apg_level_none)
    }

    override fun onDestroy() {
        // Pairs with the null check in initCalendar, so the next screen finds no handler bound to
        // this destroyed activity.
        super.onDestroy()
        if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
            CalendarShowHanlder.getCalendarShowHanlder().destory()
        }
    }

}

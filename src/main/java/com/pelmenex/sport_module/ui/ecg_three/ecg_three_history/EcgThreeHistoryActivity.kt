/*
 * Shows one day's list of multi-lead ECG records, on either a long-range tab (showViewType 1) or a
 * short-range tab (showViewType 2). The calendar popup and the previous/next arrows all go through
 * changeDateUi, which moves mDateUtil and calls refreshData. refreshData asks the view model for
 * the list that matches the current tab. The chartListMLD observer then refills dataList in place
 * and redraws the adapter. In onCreate, initViewModelAndDataMLD must run before refreshData,
 * because refreshData calls mViewModel.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history

import android.os.Bundle
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleEcgThreeHisMainBinding
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeItemData
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class EcgThreeHistoryActivity : BaseActivity() {

    private lateinit var binding: SportModuleEcgThreeHisMainBinding
    private val mDateUtil = DateUtil()
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val dataList: MutableList<EcgThreeItemData> = ArrayList()
    private lateinit var adapter: EcgThreeAdapter
    /**
     * Set on every refresh from mDateUtil, so the detail screen gets the date the current list was
     * loaded for.
     */
    private var mDateStr: String = ""

    /**
     * 1 显示长程，2 显示短程
     */
    private var showViewType = 1

    private lateinit var mCalendar: CalendarShowHanlder
    /**
     * Holds the time in milliseconds of the last date change, used by the 500 ms throttle in
     * changeDateUi.
     */
    private var selectTime: Long = 0 //上次切换日期的时间

    private lateinit var mViewModel: EcgThreeHistoryViewModel
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgThreeHisMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)

        initTitleBar()
        initView()
        initViewModelAndDataMLD()

        initCalendar()
        refreshData()
    }

    private fun initTitleBar() {
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText("ECG多导联")
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
        // The dialog cannot be cancelled, so it stays up until the chartListMLD observer dismisses
        // it.
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
    }

    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this).get(EcgThreeHistoryViewModel::class.java)

        // Each delivery replaces the whole list; a null value would throw at the non-null
        // assertion.
        mViewModel.chartListMLD.observe(this) {
            loadingDialog.dismiss()
            dataList.clear()
            dataList.addAll(it!!)
            adapter.notifyDataSetChanged()
        }

        // Shows the download progress, for example the download text followed by ": 40%".
        mViewModel.progressDataMLD.observe(this) {
            loadingDialog.setMessage(
                getString(R.string.sport_module_data_download) + ": " + it + "%"
            )

        }

    }

    private fun refreshData() {
        // Snapshots the current date string before the request is made.
        mDateStr = mDateUtil.y_M_D!!
        if (showViewType == 1) {
            if (ContextUtil.is4GDevice()) {
                // The loading dialog opens only when beginGet4gNetTime returns true; otherwise
                // nothing is shown.
                if (mViewModel.beginGet4gNetTime(mDateStr)) {
                    loadingDialog.show()
                }
            } else {
                mViewModel.getLongEcgDataTimeList(mDateStr)
            }
        } else if (showViewType == 2) {
            mViewModel.getShortEcgDataTimeList(mDateStr)
        }
    }


    /**
     * The position indexes dataList, so it must match the row the adapter shows.
     */
    private fun goShowEcgThree(position: Int) {
        val intent = Intent(this, EcgThreeShowActivity::class.java)
        intent.putExtra("dateStr", mDateStr)
        intent.putExtra("timeStr", dataList.get(position).time)
        intent.putExtra("endTime", dataList.get(position).endTime)
        intent.putExtra("type", dataList.get(position).type)
        startActivity(intent)
    }


    private fun initView() {
        binding.weekSelect.tvDay.text = "长程"
        binding.weekSelect.tvWeek.text = "短程"

        // On 4G devices the short tab is hidden, so showViewType stays 1 and only the long-range
        // branch of refreshData runs.
        if (ContextUtil.is4GDevice()) {
            binding.weekSelect.tvWeek.visibility = View.GONE
        } else {
            binding.weekSelect.tvWeek.visibility = View.VISIBLE
        }
        showLongEcg(true)

        binding.ecgThreeRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = EcgThreeAdapter(this, dataList)
        binding.ecgThreeRecyclerView.adapter = adapter
        adapter.setMListener(object : EcgThreeAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                goShowEcgThree(position)
            }

            override fun onTipChange(position: Int, tip: String) {
                // Tip edits are written using the row's type and time.
                mViewModel.changeOneDbTips(dataList[position].type, dataList[position].time, tip)
            }
        })

        showLongEcg(true)
        // Acts only when switching away from the other tab, so tapping the active tab does not
        // reload.
        binding.weekSelect.tvDay.setOnClickListener {
            if (showViewType == 2) {
                showLongEcg(true)
                refreshData()
            }
        }
        binding.weekSelect.tvWeek.setOnClickListener {
            if (showViewType == 1) {
                showLongEcg(false)
                refreshData()
            }
        }
    }

    /**
     * The selected tab gets the shark_gray_1 text color and the other tab gets raven.
     */
    private fun showLongEcg(isLong: Boolean) {
        if (isLong) {
            showViewType = 1
            binding.weekSelect.tvDay.isSelected = true
            binding.weekSelect.tvWeek.isSelected = false
            binding.weekSelect.tvDay.setTextColor(
                ColorUtils.getColor(
                    R.color.shark_gray_1
                )
            )
            binding.weekSelect.tvWeek.setTextColor(
                ColorUtils.getColor(
                    R.color.raven
                )
            )

        } else {
            showViewType = 2
            binding.weekSelect.tvDay.isSelected = false
            binding.weekSelect.tvWeek.isSelected = true
            binding.weekSelect.tvDay.setTextColor(
                ColorUtils.getColor(
                    R.color.raven
                )
            )
            binding.weekSelect.tvWeek.setTextColor(
                ColorUtils.getColor(
                    R.color.shark_gray_1
                )
            )
        }
    }

    private fun initCalendar() {
        // The calendar handler is shared through a static accessor and is created with this
        // activity only if none exists yet.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(
            ContextCompat.getColor(
                this,
                R.color.pickerview_timebtn_nor
            )
        )
        mCalendar.setLeveTag(true)

        // A picked date is applied only if it is a different day from mDateUtil. It then calls
        // changeDateUi(0), which adds no days and skips the throttle.
        mCalendar.setCallBack { year, month, day ->
            val time = DateUtil(year, month, day)
            if (!mDateUtil.isSameDay(time.unixTimestamp, false)) {
                mDateUtil.year = year
                mDateUtil.month = month
                mDateUtil.day = day
                changeDateUi(0)
            }
        }

        binding.ecgThreeHisCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.ecgThreeHisCalendar.tvDate)
            mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        binding.ecgThreeHisCalendar.ivLast.setOnClickListener {

            changeDateUi(-1)
        }
        binding.ecgThreeHisCalendar.ivNext.setOnClickListener {
            changeDateUi(1)
        }
    }

    /**
     * Arrow taps at t=1000 and then t=1300 ms are 300 ms apart, so the second is dropped. A
     * calendar pick (addDay 0) is never dropped, but it still resets selectTime.
     */
    private fun changeDateUi(addDay: Int) {
        //如果上一次选择未超过500毫秒，直接抛弃
        if (addDay != 0 && System.currentTimeMillis() - selectTime < 500) return
        selectTime = System.currentTimeMillis()
        mDateUtil.addDay(addDay)
        changeRightDateBtn()
        // The date label uses mMddDate with dashes replaced by slashes.
        binding.ecgThreeHisCalendar.tvDate.text = mDateUtil.mMddDate.replace("-", "/")
        refreshData()
    }

    private fun changeRightDateBtn() {
        // On today the next arrow is hidden, so arrow steps cannot go past today. INVISIBLE keeps
        // the arrow's layout space.
        if (mDateUtil.isToday()) {
            binding.ecgThreeHisCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.ecgThreeHisCalendar.ivNext.visibility = View.VISIBLE
        }
    }
}

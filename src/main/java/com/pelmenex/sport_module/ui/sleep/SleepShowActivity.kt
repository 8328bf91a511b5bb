/*
 * Shows the sleep record stored for the current user and device on the chosen date: bed and wake
 * times, total time and minutes per stage. The night's vital signs come from the local breathing
 * samples within the night, with the record's own breathe field as the fallback, while the
 * sleeping heart rate and snoring arrive through their view models' LiveData once getData has run.
 * Moving between days rebuilds mSleep, and the vital-sign and snoring rows open their detail
 * screens with it. With no record, every value falls back to "--" or no data.
 */
package com.pelmenex.sport_module.ui.sleep

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.data_link.breathrate.TB_breath_data
import com.pelmenex.data_link.sleep_data.SleepDownData1
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SleepSnoringItemBinding
import com.pelmenex.sport_module.databinding.SleepVitalSignsItemBinding
import com.pelmenex.sport_module.databinding.SportModuleLayoutCalendarBarBinding
import com.pelmenex.sport_module.ui.breath.BreathRateActivity
import com.pelmenex.sport_module.ui.sleep_heart.SleepHeartActivity
import com.pelmenex.sport_module.ui.sleep_heart.viewmodel.SleepHeartViewModel
import com.pelmenex.sport_module.ui.snoring.SnoringActivity
import com.pelmenex.sport_module.ui.snoring.viewmodel.SnoringViewModel
import org.litepal.crud.DataSupport

/**
 * The sleep card's screen: the night that ended on the chosen day (times and stage minutes) for
 * the current device, with its vital signs (breathing from the night's samples, else the night's own
 * average; sleeping heart rate and snoring as their screens work them out) and snoring; those rows
 * open their detail screens with the night as SleepDownData1.
 */
class SleepShowActivity : BaseActivity() {
    private val mDateUtil = DateUtil()
    private var mSleep: SleepDownData1? = null
    private lateinit var mCalendar: SportModuleLayoutCalendarBarBinding
    private lateinit var mVital: SleepVitalSignsItemBinding
    private lateinit var mSnoring: SleepSnoringItemBinding
    private lateinit var mHeart: SleepHeartViewModel
    private lateinit var mSnoringData: SnoringViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.sport_module_activity_sleep_show)
        setTitleText(getString(R.string.sport_module_sleep_activity))
        setLeftBackTo()
        mCalendar = SportModuleLayoutCalendarBarBinding.bind(findViewById(R.id.layout_sleep_calendar))
        mVital = SleepVitalSignsItemBinding.bind(findViewById(R.id.layout_sleep_vital_signs))
        mSnoring = SleepSnoringItemBinding.bind(findViewById(R.id.layout_sleep_snoring))
        mCalendar.ivLast.setOnClickListener { changeDay(-1) }
        mCalendar.ivNext.setOnClickListener { changeDay(1) }
        mVital.tvSleepBreathRate.setOnClickListener { open(BreathRateActivity::class.java, BreathRateActivity.EXTRA_SLEEP_DATA) }
        mVital.tvSleepHeartRange.setOnClickListener { open(SleepHeartActivity::class.java, SleepHeartActivity.EXTRA_SLEEP_DATA) }
        mSnoring.root.setOnClickListener { open(SnoringActivity::class.java, SnoringActivity.EXTRA_SLEEP_DATA) }
        mHeart = ViewModelProvider(this).get(SleepHeartViewModel::class.java)
        // The observers are set before the first changeDay, so the first day's heart and snoring
        // results are not missed; a null result shows "--".
        mHeart.dataListLiveData.observe(this) { heart ->
            mVital.tvSleepHeartRangeValue.text = heart?.let { "${it.min_bpm}-${it.max_bpm}" } ?: "--"
            mVital.tvSleepHeartBaseValue.text = heart?.basis_bpm?.toString() ?: "--"
        }
        mSnoringData = ViewModelProvider(this).get(SnoringViewModel::class.java)
        mSnoringData.snoringLiveData.observe(this) { snoring ->
            mSnoring.sllSleepSnoring.setLevel(snoring?.snoring ?: -1)
            mSnoring.tvSleepSnoringSpo2Value.text = snoring?.avgSpo2?.takeIf { it > 0 }?.toString() ?: "--"
        }
        // changeDay(0) draws the starting day without moving it.
        changeDay(0)
    }

    private fun open(screen: Class<*>, extra: String) {
        // With no record for the day, the tap does nothing.
        mSleep?.let { startActivity(Intent(this, screen).putExtra(extra, it)) }
    }

    private fun changeDay(days: Int) {
        mDateUtil.addDay(days)
        mCalendar.tvDate.text = mDateUtil.getDYMMdd()
        // The next arrow is hidden on today, so the date can never move past today.
        mCalendar.ivNext.visibility = if (mDateUtil.isToday) View.INVISIBLE else View.VISIBLE
        val uid = UserConfig.getInstance().newUID.toString()
        val device = UserConfig.getInstance().device
        // Only the first matching row is used, matched by user, current device and the date
        // string.
        val tb = DataSupport.where("uid=? and data_from=? and date=?", uid, device, mDateUtil.syyyyMMddDate)
            .findFirst(TB_SLEEP_Final_DATA::class.java)
        mSleep = tb?.let {
            SleepDownData1().apply {
                start_time = it.start_time
                end_time = it.end_time
                deep_time = it.deepSleepTime
                light_time = it.lightSleepTime
                eyemov_time = it.eye_move_time
                data_from = it.data_from
            }
        }
        val sleep = mSleep
        if (sleep == null) {
            findViewById<android.widget.TextView>(R.id.tv_sleep_show_time).text = getString(R.string.sport_module_no_data)
            findViewById<android.widget.TextView>(R.id.tv_sleep_show_stages).text = ""
            mVital.tvSleepBreathRateValue.text = "--"
            mVital.tvSleepHeartRangeValue.text = "--"
            mVital.tvSleepHeartBaseValue.text = "--"
            mSnoring.tvSleepSnoringSpo2Value.text = "--"
            mSnoring.sllSleepSnoring.setLevel(-1)
            return
        }
        val start = DateUtil(sleep.start_time, true)
        val end = DateUtil(sleep.end_time, true)
        // total is whole minutes from start to end; for example 23:00 to 07:00 is 480 minutes,
        // shown as 8h0min.
        val total = ((sleep.end_time - sleep.start_time) / 60).toInt()
        findViewById<android.widget.TextView>(R.id.tv_sleep_show_time).text =
            "${start.getHHmmDate()}-${end.getHHmmDate()}  ${total / 60}h${total % 60}min"
        findViewById<android.widget.TextView>(R.id.tv_sleep_show_stages).text =
            "${getString(R.string.sport_module_sleep_char_deep)} ${sleep.deep_time}min  " +
                "${getString(R.string.sport_module_sleep_char_light)} ${sleep.light_time}min  " +
                "${getString(R.string.sport_module_sleep_char_rem)} ${sleep.eyemov_time}min  " +
                "${getString(R.string.sport_module_sleep_char_awake)} ${total - sleep.deep_time - sleep.light_time - sleep.eyemov_time}min"
        // The breathing samples are matched by device_name against the night's data_from, and only
        // those with a positive rate between start and end, both ends included, are used.
        val window = arrayOf(uid, sleep.data_from ?: "", sleep.start_time.toString(), sleep.end_time.toString())
        val rates = DataSupport.where("uid=? and device_name=? and timestamp>=? and timestamp<=? and breath_rate > 0", *window)
            .find(TB_breath_data::class.java).mapNotNull { it.breath_rate }
        // Several samples are averaged and then truncated, so 14, 15 and 15 give 14. Without
        // samples, the text of the record's breathe field up to its first '_' is shown, the whole
        // field when it has no '_', and "--" when it is null.
        mVital.tvSleepBreathRateValue.text = if (rates.isNotEmpty()) rates.average().toInt().toString()
            else tb?.breathe?.substringBefore('_') ?: "--"
        // Heart and snoring load by the night's source and the chosen date, and their results
        // reach the views through the observers set in onCreate.
        mHeart.getData(sleep.data_from ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
        mSnoringData.getData(sleep.data_from ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
    }
}

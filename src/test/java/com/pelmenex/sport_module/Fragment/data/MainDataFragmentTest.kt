package com.pelmenex.sport_module.Fragment.data

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data
import com.pelmenex.device_module.common.sql.TB_v3_walk
import com.pelmenex.device_module.common.sql.TB_rri_data
import com.pelmenex.ble_module.pelmenex.bean.LFWeightData
import com.pelmenex.device_module.device_setting.ble_scale.LFScaleManager
import com.pelmenex.sport_module.ui.weight.WeightShowActivity
import kotlin.random.Random
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.pelmenex.data_link.eventbus.StartSyncDataEvent
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper
import org.robolectric.util.ReflectionHelpers
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 56: the data tab shows today's cards built from the stored readings of the current watch. */
@RunWith(RobolectricTestRunner::class)
class MainDataFragmentTest {

    @After
    fun reset() {
        RxJavaPlugins.reset()
        // The profile is a process-wide singleton: later tests start from the stored one.
        ReflectionHelpers.setStaticField(UserConfig::class.java, "instance", null)
    }

    @Test
    fun cardsShowTheStoredReadings() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val config = UserConfig.getInstance()
        config.device = "W10"
        val today = DateUtil()
        TB_v3_heartRate_data_hours().apply {
            uid = config.newUID; data_from = "W10"; year = today.year; month = today.month; day = today.day
            hours = 8; record_date = today.unixTimestamp; detail_data = "[0,70,72]"
        }.save()
        TB_v3_walk().apply {
            uid = config.newUID; data_from = "W10"; date = today.syyyyMMddDate; step = 4321; calorie = 150f
        }.save()
        ProtoBuf_80_data().apply {
            uid = config.newUID; data_from = "W10"; fatigue = 45; time = today.unixTimestamp
        }.save()

        val fragment = dataTab()
        refresh(-1)

        val ring = fragment.requireView().findViewById<android.view.View>(R.id.wv_walk)
        assertEquals("4321", ring.findViewById<TextView>(R.id.walkNumber).text.toString())
        val shown = cards(fragment).mapValues { it.value.findViewById<TextView>(R.id.mainBaseContentTxt).text.toString() }
        assertEquals("72", shown[fragment.getString(R.string.sport_module_heart_rate)])
        assertEquals("45", shown[fragment.getString(R.string.sport_module_stress_activity)])
    }

    /** The data tab as the main screen hosts it. */
    private fun dataTab(): MainDataFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainDataFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** What the app posts when stored data of a card type (-1: all) changed. */
    private fun refresh(type: Int) {
        EventBus.getDefault().post(HealthDataEventBus(type))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The cards the list shows, by title. */
    private fun cards(fragment: MainDataFragment): Map<String, android.view.View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mainDataRecycler)
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val shown = HashMap<String, android.view.View>()
        for (i in 0 until list.childCount) {
            val card = list.getChildAt(i)
            val title = card.findViewById<TextView>(R.id.mainBaseTitleTxt) ?: continue
            shown[title.text.toString()] = card
        }
        return shown
    }

    private fun content(card: android.view.View?) = card!!.findViewById<TextView>(R.id.mainBaseContentTxt).text.toString()

    /** Job 69, card side: today's stored RRI records show the AF card; once worked out, its result. */
    @Test
    fun storedRriRecordsShowTheAfDayOnItsCard() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val config = UserConfig.getInstance()
        config.device = "W10"
        val random = Random(1)
        TB_rri_data().apply {
            uid = config.newUID; data_from = "W10"; date = DateUtil().syyyyMMddDate
            timeStamp = DateUtil().unixTimestamp.toInt(); rawData = List(64) { 400 + random.nextInt(800) }.toString()
        }.save()
        val fragment = dataTab()
        val af = fragment.getString(R.string.sport_module_af)
        refresh(-1)
        assertEquals(fragment.getString(R.string.sport_module_no_data), content(cards(fragment)[af]))
        refresh(9)
        assertEquals(fragment.getString(R.string.ecg_report_suspected) + fragment.getString(R.string.af_result_by_calc_2_card),
            content(cards(fragment)[af]))
    }

    /** Job 70, card side: a scale's confirmed weighing shows on the weight card, which opens the weight screen. */
    @Test
    fun aScaleWeighingShowsOnTheWeightCardAndOpensTheWeightScreen() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        LFScaleManager.getInstance().accessWeight(UserConfig.getInstance().newUID, LFWeightData(72.6, 0))
        val fragment = dataTab()
        refresh(-1)
        val card = cards(fragment)[fragment.getString(R.string.sport_module_weight_activity)]
        assertEquals("72.6", content(card))
        card!!.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(WeightShowActivity::class.java.name, opened.component!!.className)
        assertEquals(3, opened.getIntExtra("main_type", 0))
    }

    class SyncRequests {
        val types = ArrayList<Int>()
        @Subscribe
        fun onSync(event: StartSyncDataEvent) { types.add(event.syncType) }
    }

    /** Job 28, data side: pulling the list down asks for a sync; with no watch linked, the "not connected" request. */
    @Test
    fun pullingDownAsksForASync() {
        // No watch linked, whatever an earlier test's stand-in watch left behind.
        ReflectionHelpers.setField(BaseBluetoothHelper.getInstance(), "connected", false)
        val fragment = dataTab()
        val requests = SyncRequests()
        EventBus.getDefault().register(requests)
        try {
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.mainRefreshLayout).autoRefresh()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(listOf(1), requests.types)
        } finally {
            EventBus.getDefault().unregister(requests)
        }
    }
}

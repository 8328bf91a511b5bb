package com.pelmenex.sport_module.Fragment.data

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data
import com.pelmenex.device_module.common.sql.TB_v3_walk
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.Screens
import com.pelmenex.stubserver.StubServer
import com.pelmenex.data_link.eventbus.SyncDataEvent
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone

/** Job 56: the data tab shows today's cards built from the stored readings of the current watch. */
@RunWith(RobolectricTestRunner::class)
class MainDataFragmentTest {

    @After
    fun reset() = RxJavaPlugins.reset()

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

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainDataFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EventBus.getDefault().post(HealthDataEventBus(-1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val ring = fragment.requireView().findViewById<android.view.View>(R.id.wv_walk)
        val steps = ring.findViewById<TextView>(R.id.walkNumber)
        assertEquals("4321", steps.text.toString())
        // The ring's numbers are drawn white: the rings' card is dark enough to read them.
        val card = fragment.requireView().findViewById<android.view.View>(R.id.mainStepView).background
        val contrast = (androidx.core.graphics.ColorUtils.calculateContrast(steps.currentTextColor,
            (card as android.graphics.drawable.ColorDrawable).color))
        assertTrue("contrast $contrast", contrast >= 4.5)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mainDataRecycler)
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val shown = HashMap<String, String>()
        for (i in 0 until list.childCount) {
            val card = list.getChildAt(i)
            val title = card.findViewById<TextView>(R.id.mainBaseTitleTxt) ?: continue
            shown[title.text.toString()] = card.findViewById<TextView>(R.id.mainBaseContentTxt).text.toString()
        }
        assertEquals("72", shown[host.getString(R.string.sport_module_heart_rate)])
        assertEquals("45", shown[host.getString(R.string.sport_module_stress_activity)])
    }

    /** After a sync the data tab asks the weather server where the phone is (here: this machine, by its time zone) and shows that place's weather. */
    @Test
    fun aFinishedSyncShowsTheWeatherOfThePlace() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        StubServer.start(0)
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = MainDataFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            EventBus.getDefault().post(SyncDataEvent(5, 100, true))
            val weather = fragment.requireView().findViewById<TextView>(R.id.mainSportWeatherTxt)
            Screens.waitFor { weather.visibility == android.view.View.VISIBLE }

            assertEquals("Shanghai", UserConfig.getInstance().locality)
            val shown = weather.text.toString()
            val unit = host.getString(R.string.sport_module_centigrade)
            assertTrue(shown, shown.endsWith(unit) && shown.removeSuffix(unit).toIntOrNull() != null)
        } finally {
            StubServer.stop()
            TimeZone.setDefault(zone)
        }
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
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainDataFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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

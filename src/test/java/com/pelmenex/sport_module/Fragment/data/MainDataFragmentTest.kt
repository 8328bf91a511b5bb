package com.pelmenex.sport_module.Fragment.data

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.ble_module.proto.base.HisDataOuterClass.HisData
import com.pelmenex.ble_module.proto.base.HisHealthData
import com.pelmenex.ble_module.proto.base.RealtimeData
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.ProtobufWatch
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport
import com.pelmenex.sport_module.ui.Screens
import com.pelmenex.stubserver.StubServer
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
import com.pelmenex.sport_module.sql.TB_ad_url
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone

/** The data tab shows today's cards built from the stored readings of the current watch. */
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
        val steps = ring.findViewById<TextView>(R.id.walkNumber)
        assertEquals("4321", steps.text.toString())
        // The ring's numbers are drawn white: the rings' card is dark enough to read them.
        val card = fragment.requireView().findViewById<android.view.View>(R.id.mainStepView).background
        val contrast = (androidx.core.graphics.ColorUtils.calculateContrast(steps.currentTextColor,
            (card as android.graphics.drawable.ColorDrawable).color))
        assertTrue("contrast $contrast", contrast >= 4.5)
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

    /** Today's RRI record of a minute from the given watch, with W10 current, shows the AF result on its card. */
    private fun todaysRriShowTheAfDayOnItsCard(dataFrom: String) {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val config = UserConfig.getInstance()
        config.device = "W10"
        val random = Random(1)
        TB_rri_data().apply {
            this.uid = config.newUID; data_from = dataFrom; date = DateUtil().syyyyMMddDate
            timeStamp = DateUtil().unixTimestamp.toInt(); rawData = List(64) { 400 + random.nextInt(800) }.toString()
        }.save()
        val fragment = dataTab()
        refresh(-1)
        assertEquals(fragment.getString(R.string.ecg_report_suspected) + fragment.getString(R.string.af_result_by_calc_2_card),
            content(cards(fragment)[fragment.getString(R.string.sport_module_af)]))
    }

    /** Today's stored RRI records show the AF card with its result, the AF screen not opened before. */
    @Test
    fun storedRriRecordsShowTheAfDayOnItsCard() = todaysRriShowTheAfDayOnItsCard("W10")

    /** Today's RRI records of another watch than the current one show their AF result on the card. */
    @Test
    fun rriRecordsOfAnotherWatchShowTheAfDayOnItsCard() = todaysRriShowTheAfDayOnItsCard("W20")

    /** A scale's confirmed weighing shows on the weight card, which opens the weight screen. */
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

    /** When the date changes (TimeReceiver, registered for DATE_CHANGED) the data tab reads its cards again. */
    @Test
    fun aDateChangeReadsTheCardsAgain() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        UserConfig.getInstance().device = "W10"
        val fragment = dataTab()
        refresh(-1)
        ProtoBuf_80_data().apply {
            uid = UserConfig.getInstance().newUID; data_from = "W10"; fatigue = 45; time = DateUtil().unixTimestamp
        }.save()
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(android.content.Intent(android.content.Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("45", content(cards(fragment)[fragment.getString(R.string.sport_module_stress_activity)]))
    }

    /** After a sync the data tab asks the weather server where the phone is (here: this machine, by its time zone) and shows that place's weather. */
    @Test
    fun aFinishedSyncShowsTheWeatherOfThePlace() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        UserConfig.getInstance().weatherTime = 0 // no weather kept from an earlier test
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

    /** The weather kept from the last hours shows again, its temperature given with a decimal. */
    @Test
    fun keptWeatherWithADecimalTemperatureShows() {
        UserConfig.getInstance().temperature = "21.6"
        UserConfig.getInstance().condition = "clear"
        UserConfig.getInstance().weatherTime = System.currentTimeMillis()
        val fragment = dataTab()
        EventBus.getDefault().post(SyncDataEvent(5, 100, true))
        shadowOf(Looper.getMainLooper()).idle()
        val weather = fragment.requireView().findViewById<TextView>(R.id.mainSportWeatherTxt)
        assertEquals("21" + fragment.getString(R.string.sport_module_centigrade), weather.text.toString())
    }

    class SyncRequests {
        val types = ArrayList<Int>()
        @Subscribe
        fun onSync(event: StartSyncDataEvent) { types.add(event.syncType) }
    }

    /** Pulling the list down asks for a sync; with no watch linked, the "not connected" request. */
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

    /** A minute of the watch's health history: its steps, heart rate and HRV, as a history frame's message. */
    private fun minute(seq: Int, secondsAgo: Int, steps: Int): ByteArray = HisData.newBuilder().setSeq(seq)
        .setHealth(HisHealthData.HisDataHealth.newBuilder()
            .setTimeStamp(RealtimeData.RtTime.newBuilder().setTimeZone(0).setDateTime(RealtimeData.DateTime.newBuilder()
                .setSeconds((System.currentTimeMillis() / 1000 - secondsAgo).toInt())))
            .setPedoData(HisHealthData.HisHealthPedo.newBuilder().setType(1).setState(0).setCalorie(steps / 20).setStep(steps).setDistance(steps))
            .setHrData(HisHealthData.HisHealthHr.newBuilder().setMinBpm(70).setMaxBpm(80).setAvgBpm(75))
            .setHrvData(HisHealthData.HisHealthHrv.newBuilder().setSDNN(45f).setRMSSD(30f).setPNN50(10f).setMEAN(800f).setFatigue(40)))
        .build().toByteArray()

    private fun pull(tab: MainDataFragment) {
        tab.requireView().findViewById<SmartRefreshLayout>(R.id.mainRefreshLayout).autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** Pulling down syncs the linked watch's history into the cards, and a second pull syncs again. */
    @Test
    fun pullingDownSyncsTheLinkedWatch() {
        Screens.appStarted()
        ContextUtil.setCacheDevice("W10")
        UserConfig.getInstance().device = "W10"
        val watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:28")
        val tab = Screens.openDataTab()
        val query = String(ProtoBufSendBluetoothCmdImpl.getInstance().realHealthData, Charsets.ISO_8859_1)
        for ((pulls, steps) in listOf(1 to 1200, 2 to 300)) {
            pull(tab)
            Screens.waitFor { String(watch.written(), Charsets.ISO_8859_1).split(query).size - 1 == pulls }
            watch.send(ProtoBufDataParsePresenter.KIND_HISTORY, 0, minute(pulls, 180 - 60 * pulls, steps))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        }
        val ring = tab.requireView().findViewById<View>(R.id.wv_walk).findViewById<TextView>(R.id.walkNumber)
        Screens.waitFor { ring.text.toString() == "1500" }
        assertEquals("1500", ring.text.toString())
        assertEquals("75", Screens.card(tab, tab.getString(R.string.sport_module_heart_rate)))
        assertEquals("40", Screens.card(tab, tab.getString(R.string.sport_module_stress_activity)))
        assertEquals(tab.getString(R.string.sport_module_page_ecg), Screens.card(tab, tab.getString(R.string.mental_health_card)))
    }

    /** A 4G watch: pulling down brings the records its cloud keeps. */
    @Test
    fun pullingDownSyncsA4gWatchFromItsCloud() {
        StubServer.start(0)
        try {
            Screens.appStarted()
            WatchSettingsTestSupport.choose4gWatch()
            UserConfig.getInstance().device = ContextUtil.getMyCacheDevice()
            val record = "[{\"Deviceid\":\"${WatchSettingsTestSupport.IMEI}\",\"Record_date\":\"${DateUtil().y_M_D}\",\"Seq\":1," +
                "\"Pb_binary\":\"${ByteUtil.bytesToHex(minute(1, 60, 2500))}\"}]"
            WatchSettingsTestSupport.post("http://api.service.example:7789/pb/history_health/upload", record)
            val tab = Screens.openDataTab()
            pull(tab)
            val ring = tab.requireView().findViewById<View>(R.id.wv_walk).findViewById<TextView>(R.id.walkNumber)
            WatchSettingsTestSupport.waitFor { ring.text.toString() == "2500" }
            assertEquals("2500", ring.text.toString())
            // The sync ends, and its flag with it: a later pull syncs again.
            WatchSettingsTestSupport.waitFor { !ModuleRouteDeviceInfoService.getInstance().isSyncDataInfo }
            assertFalse(ModuleRouteDeviceInfoService.getInstance().isSyncDataInfo)
        } finally {
            StubServer.stop()
        }
    }

    /** The ad card's close button, tapped twice before the card has gone, closes that card once. */
    @Test
    fun aDoubleTapOnTheAdCloseButtonClosesTheAdOnce() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val now = DateUtil().unixTimestamp
        TB_ad_url().apply {
            ad_id = 3; data_from = ModuleRouteDeviceInfoService.getInstance().dataFrom; adImgUrl = "http://ad.example/3.png"
            adOneUrl = "http://ad.example/3"; start_time = now - 60; ed_time = now + 3600
        }.save()
        val fragment = dataTab()
        refresh(-1)
        refresh(200)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mainDataRecycler)
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val close = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.mainAdClearView) }.single()
        val before = list.adapter!!.itemCount
        close.performClick()
        close.performClick()
        assertEquals(before - 1, list.adapter!!.itemCount)
    }
}

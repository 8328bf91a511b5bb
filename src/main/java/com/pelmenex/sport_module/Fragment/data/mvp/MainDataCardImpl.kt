/*
 * Builds the home-screen summary cards: each private getter reads one measurement source (today's
 * step totals, sport history, sleep, heart rate, stress, blood values, location, ads and others)
 * and fills a DataMainItem or subclass with a title, icon, type code, display text, unit, time and
 * the activity opened on tap. getAllCardData calls most getters in a fixed order for the full
 * list, and getOneCardData rebuilds a single card from its type code. The getters share no state
 * beyond the Context, which is used only for string resources and geocoding. Most getters follow
 * one pattern: construct the source item, test one field for data, then fill either the value
 * branch or a no-data branch.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.sport_module.ui.active.ActiveActivityV2
import com.pelmenex.sport_module.ui.apg.ApgActivity
import com.pelmenex.sport_module.ui.blood.BloodShowActivity
import com.pelmenex.sport_module.ui.body_temperature.BodyTemperatureActivity
import com.pelmenex.sport_module.ui.china_medicine.ChinaMedicineActivity
import com.pelmenex.sport_module.ui.ecg.EcgShowActivity
import com.pelmenex.sport_module.ui.ecg_three.EcgThreeNewActivity
import com.pelmenex.sport_module.ui.fatigue.FatigueActivity
import com.pelmenex.sport_module.ui.gps4g.RealtimeOneGpsActivity
import com.pelmenex.sport_module.ui.mattress.MattressActivity
import com.pelmenex.sport_module.ui.stress.StressActivity
import android.content.Context
import android.location.Geocoder
import android.util.Log

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.example.androidtest.sport.SportColorInfo
import com.example.androidtest.sport.SportColorType
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.ecg.ModuleRouterEcgService
import com.pelmenex.data_link.mental.GradeInfo
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.model.DataHeartItem
import com.pelmenex.sport_module.model.DataMainItem
import com.pelmenex.sport_module.model.DataSportItem
import com.pelmenex.sport_module.model.DataStepItem
import com.pelmenex.sport_module.pojo.data.StatisticsSportImpl
import com.pelmenex.sport_module.pojo.data.TodayAfItem
import com.pelmenex.sport_module.pojo.data.TodayApgItem
import com.pelmenex.sport_module.pojo.data.TodayBaseBodyDataItem
import com.pelmenex.sport_module.pojo.data.TodayBloodItem
import com.pelmenex.sport_module.pojo.data.TodayBloodOxygenItem
import com.pelmenex.sport_module.pojo.data.TodayBloodSugarItem
import com.pelmenex.sport_module.pojo.data.TodayBodyTemperatureItem
import com.pelmenex.sport_module.pojo.data.TodayFatigueItem
import com.pelmenex.sport_module.pojo.data.TodayHeartItem
import com.pelmenex.sport_module.pojo.data.TodayLongBloodItem
import com.pelmenex.sport_module.pojo.data.TodayMattressItem
import com.pelmenex.sport_module.pojo.data.TodaySleepItem
import com.pelmenex.sport_module.pojo.data.TodayStressItem
import com.pelmenex.sport_module.pojo.data.TodayWeightItem
import com.pelmenex.sport_module.sql.TB_ad_url
import com.pelmenex.sport_module.ui.active.presenter.ActiveTodayModelImpl
import com.pelmenex.sport_module.ui.af.AfActivity
import com.pelmenex.sport_module.ui.bia.BiaHistoryActivity
import com.pelmenex.sport_module.ui.blood_potassium.BloodPotassiumActivity
import com.pelmenex.sport_module.ui.blood_sugar.BloodSugarActivity
import com.pelmenex.sport_module.ui.body_fat.BodyFatActivity
import com.pelmenex.sport_module.ui.heart.HeartActivityV2
import com.pelmenex.sport_module.ui.long_blood.LongBloodActivity
import com.pelmenex.sport_module.ui.mental_health.ui.MentalHealthActivity
import com.pelmenex.sport_module.ui.sleep.SleepShowActivity
import com.pelmenex.sport_module.ui.spo2.Spo2Activity
import com.pelmenex.sport_module.ui.weight.WeightShowActivity

import org.litepal.crud.DataSupport

/**
 * Holds the Context and turns stored health data into display cards; each call builds new card
 * objects, so results carry no state from one call to the next.
 */
class MainDataCardImpl {
    /**
     * Used for getString lookups and by both geocoders in getLocationAddress.
     */
    val context: Context
    constructor(context: Context) {
        this.context = context
    }


    /**
     * 获取全部卡片信息
     */
    fun getAllCardData(): List<DataMainItem> {
        // The list order here is the card order the caller receives; ad cards are appended last
        // and can add zero or more entries. The location card (code 17) is not part of this list
        // and is only reachable through getOneCardData.
        var list = mutableListOf<DataMainItem>()
        list.add(getStepData())//步数
        list.add(getSportData())//运动记录
        list.add(getChinaMedicineData())//中药
        list.add(getSleepData())//睡眠
        list.add(getHeartData())//心率
        list.add(getEcgData())//ECG
        list.add(getAfData())// AF
        list.add(getStressData())//压力
        list.add(getBloodPressureData())//血压
        list.add(getBloodOxygenData())//血氧
        list.add(getTemperatureData())//体温
        list.add(getAPGData())//Apg
        list.add(getBloodSugarData())
        list.add(getWeightData())//体重
        list.add(getBodyFatPercentageData())
        list.add(getBiaData())
        list.add(getBloodPotassiumData())
        list.add(getBloodKetonesData())
        list.add(getUricAcidData())
        list.add(getFatigueData())
        list.add(getMentalData())//心理健康
        list.add(getContinuousBloodOxygenData())//连续血氧
        list.add(getMattressData())//睡眠脉率
        list.add(getECGThreeData())//ECG多导联
        list.addAll(getAdData())
        return list
    }

    /**
     * 获取指定卡片信息
     */
    fun getOneCardData(dataType:Int): DataMainItem {
        // The type code matches the third constructor argument each getter passes to its card, so
        // a card built here has the same code as the one in getAllCardData; for example code 8
        // rebuilds the blood pressure card.
        return when(dataType) {
            0 -> {
                getStepData()
            }
            15 -> {
                getSportData()
            }
            1 -> {
                getSleepData()
            }
            2 -> {
                getHeartData()
            }
            4 -> {
                getFatigueData()
            }
            7 -> {
                getEcgData()
            }
            9 -> {
                getAfData()
            }
            11 -> {
                getStressData()
            }
            8 -> {
                getBloodPressureData()
            }
            13 -> {
                getBloodOxygenData()
            }
            12 -> {
                getTemperatureData()
            }
            14 -> {
                getAPGData()
            }
            18 -> {
                getContinuousBloodOxygenData()
            }
            20 -> {
                getMattressData()
            }
            19 -> {
                getBloodSugarData()
            }
            21 -> {
                getBodyFatPercentageData()
            }
            22 -> {
                getBloodPotassiumData()
            }
            23 -> {
                getBloodKetonesData()
            }
            24 -> {
                getUricAcidData()
            }
            3 -> {
                getWeightData()
            }
            25 -> {
                getChinaMedicineData()
            }
            16 -> {
                getMentalData()
            }
            17 -> {
                getLocationData()
            }
            26 -> {
                getECGThreeData()
            }
            27 -> {
                getBiaData()
            }
            else -> {
                // Unknown codes get a placeholder with an empty title, icon 0 and type -100 rather
                // than an exception.
                val mainItem = DataMainItem("", 0, -100, -100)
                mainItem
            }
        }
    }

    /**
     * 步数
     */
    private fun getStepData(): DataMainItem {
        // The third argument 0 is the step card's type code, the same value getOneCardData
        // dispatches on.
        var dataStepItem = DataStepItem("step", R.drawable.good_sleep_icon, 0, 0)
        dataStepItem.targetActivity = ActiveActivityV2::class.java
        val dateUtil = DateUtil()
        Log.i("getStepData","getStepData="+UserConfig.getInstance().device)
        // Reads today's totals for the current user and device by passing today's year, month and
        // day from a fresh DateUtil.
        val allData = ActiveTodayModelImpl().getAllData(
            UserConfig.getInstance().newUID,
            dateUtil.year,
            dateUtil.month,
            dateUtil.day,
            UserConfig.getInstance().device,
            false
        )
        dataStepItem.steps = allData.steps
        dataStepItem.calorie = allData.calorie
        dataStepItem.standHour = allData.stand_hours
        //优先取新活动时间，没有（-1）时取本地活动时间
        dataStepItem.activeTime = if (allData.activeNewTime == -1) allData.active_time else allData.activeNewTime
        // A missing or non-positive calorie goal falls back to 200, so a target_cal of 0 draws the
        // calorie ring against 200.
        val targetCal = if (UserConfig.getInstance().target_cal <= 0) 200f else UserConfig.getInstance().target_cal
        // The four ring entries pair a goal with today's value: the user's step goal, a fixed 12
        // for stand hours, targetCal for calories and a fixed 30 for active time.
        var sportColorStep = SportColorInfo(UserConfig.getInstance().target_step.toFloat(), dataStepItem.steps.toFloat(), 0f, SportColorType.Walk)
        var sportColorStand = SportColorInfo(12f, dataStepItem.standHour.toFloat(), 0f, SportColorType.Stand)
        var sportColorCal = SportColorInfo(targetCal, dataStepItem.calorie.toFloat(), 0f, SportColorType.Calories)
        var sportColorActive =
            SportColorInfo(30f, dataStepItem.activeTime.toFloat(), 0f, SportColorType.Other)
        val infos = mutableListOf<SportColorInfo>()
        infos.add(sportColorStep)
        infos.add(sportColorStand)
        infos.add(sportColorCal)
        infos.add(sportColorActive)
        // The rings are drawn from datas in the order added: steps, stand, calories, active time.
        dataStepItem.datas.addAll(infos)
        // The big text is the step goal, not the step count; the count travels in steps and the
        // ring data.
        dataStepItem.showContent = UserConfig.getInstance().target_step.toString()
        dataStepItem.hasData = true
        dataStepItem.targetActivity = ActiveActivityV2::class.java
        return dataStepItem
    }

    /**
     * 运动记录
     */
    private fun getSportData(): DataMainItem {
        // Type code 15; the card shows the history statistics rather than a single number.
        var sportItem =
            DataSportItem(context!!.getString(R.string.sport), R.drawable.home_sport_icon, 15, 4)
        val statistics = StatisticsSportImpl()
        // The flag true is passed through to the statistics query unchanged.
        var historyItems = statistics.getHistoryItems(true)
        sportItem.sportStatistics = historyItems
        sportItem.hasData = true
        return sportItem
    }

    /**
     * 睡眠
     */
    private fun getSleepData(): DataMainItem {
        // Only the total sleep time and the first sleep segment are read from this item.
        var todaySleepItem = TodaySleepItem()
        var dataMainItem = DataMainItem(
            context!!.getString(R.string.sport_module_sleep_activity),
            R.drawable.home_sleep_icon,
            1,
            2
        )
        // The total is shown even when it is zero, since hasData is set true below with no check.
        dataMainItem.showContent = todaySleepItem.total_sleep_time.toString()
        // The time range is only filled when a first sleep segment exists; start_time and end_time
        // are force-unwrapped, so a segment with a null time throws.
        if (todaySleepItem.sleepDownData1 != null) {
            // Produces the segment start and end joined by " - ".
            dataMainItem.syncTime =
                DateUtil(todaySleepItem.sleepDownData1.start_time!!, true).hHmmDate + " - " + DateUtil(
                    todaySleepItem.sleepDownData1.end_time!!,
                    true
                ).hHmmDate
        }
        dataMainItem.hasData = true
        dataMainItem.needBigSize = true
        dataMainItem.targetActivity = SleepShowActivity::class.java
        return dataMainItem
    }

    /**
     * 心率
     */
    private fun getHeartData(): DataHeartItem {
        var todayHeartItem = TodayHeartItem()
        var dataHeartItem =
            DataHeartItem(context!!.getString(R.string.sport_module_heart_rate), R.drawable.home_heart_icon, 2, 1)
        // The chart axis labels and points are copied across whether or not a latest value exists.
        dataHeartItem.y_titles.addAll(todayHeartItem.y_titles)
        dataHeartItem.datas.addAll(todayHeartItem.datas)
        // A latest heart rate of 0 means no reading: the card shows the no-data text with no unit
        // or time, in normal size.
        if (todayHeartItem.lastHeart == 0) {
            dataHeartItem.showContent = context!!.getString(R.string.sport_module_no_data)
            dataHeartItem.showUnit = ""
            dataHeartItem.syncTime = ""
            dataHeartItem.needBigSize = false
        }else{
        dataHeartItem.showContent = todayHeartItem.lastHeart.toString()
        dataHeartItem.showUnit = "bpm"
            dataHeartItem.needBigSize = true
        dataHeartItem.syncTime = todayHeartItem.lastTime
        }
        // hasData is true in both branches, so the heart card always appears as populated.
        dataHeartItem.hasData = true
        dataHeartItem.targetActivity = HeartActivityV2::class.java
        return dataHeartItem
    }

    /**
     * Maps a stress score to one of four icons; for example 45 falls in 31..60 and gets icon2,
     * while negative values or values above 100 keep the base icon.
     */
    private fun getStressIcon(value: Int): Int {
        return when (value) {
            in 0..30 -> R.drawable.home_stress_icon1
            in 31..60 -> R.drawable.home_stress_icon2
            in 61..80 -> R.drawable.home_stress_icon3
            in 81..100 -> R.drawable.home_stress_icon4
            else -> R.drawable.home_stress_icon_base
        }
    }

    /**
     * 压力
     */
    private fun getStressData(): DataMainItem {
        var todayStressItem = TodayStressItem()
        var dataMainItem = DataMainItem(
            context!!.getString(R.string.sport_module_stress_activity),
            R.drawable.home_stress_icon_base,
            11,
            1
        )

        // A null reading leaves the base icon and hasData at its default, with only the no-data
        // text set.
        if (todayStressItem.fatigue != null) {
            // value is force-unwrapped and truncated to Int for the icon choice, while the display
            // text uses the full value.
            dataMainItem.imgId = getStressIcon(todayStressItem.fatigue.value!!.toInt())
            dataMainItem.showContent = todayStressItem.fatigue.value.toString()
            dataMainItem.hasData = true
            dataMainItem.needBigSize = true
            var dateUtil = DateUtil(todayStressItem.time, false)
            // Readings from today show only the measure time; older ones are prefixed with the
            // month-day of the reading's date.
            dataMainItem.syncTime  = if(dateUtil.isToday) todayStressItem.fatigue.measuretime else dateUtil.mMddDate + " "+todayStressItem.fatigue.measuretime
        } else {
            dataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        dataMainItem.targetActivity = StressActivity::class.java
        return dataMainItem
    }

    /**
     * 疲劳
     */
    private fun getFatigueData(): DataMainItem {
        var todayFatigueItem = TodayFatigueItem()
        var dataMainItem = DataMainItem(
            context!!.getString(R.string.sport_module_fatigue_activity),
            R.drawable.home_fatigue_icon,
            4,
            1
        )

        if (todayFatigueItem.fatigue != null) {
            dataMainItem.showContent = todayFatigueItem.fatigue.value.toString()
            dataMainItem.hasData = true
            dataMainItem.needBigSize = true
            // Same date rule as the stress card: the month-day prefix is added only when the
            // reading is not from today.
            var dateUtil = DateUtil(todayFatigueItem.time, false)
            dataMainItem.syncTime  = if(dateUtil.isToday) todayFatigueItem.fatigue.measuretime else dateUtil.mMddDate + " "+todayFatigueItem.fatigue.measuretime
        } else {
            dataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        dataMainItem.targetActivity = FatigueActivity::class.java
        return dataMainItem
    }

    /**
     * 血氧
     */
    private fun getBloodOxygenData(): DataMainItem {
        val mTodayBloodOxygenItem = TodayBloodOxygenItem()
        val mDataMainItem = DataMainItem(context!!.getString(R.string.sport_module_activity_bp_22),
            R.drawable.home_blood_oxygen, 13, 1)
        // The blood oxygen value and time are taken as strings straight from boData, so no unit is
        // set here.
        if (mTodayBloodOxygenItem.boData != null) {//有数据
            mDataMainItem.syncTime = mTodayBloodOxygenItem.boData.time
            mDataMainItem.showContent = mTodayBloodOxygenItem.boData.value
            mDataMainItem.hasData = true
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = Spo2Activity::class.java
        return mDataMainItem
    }

    /**
     * ECG
     */
    private fun getEcgData(): DataMainItem {
        val mTodayEcgItem = DataMainItem(context!!.getString(R.string.sport_module_page_ecg_2),
            R.drawable.ecg_icon, 7, 1)
        // Looks up today's ECG records for the current user and device, using today's zero time as
        // the day key.
        val ecgViewDataInfo = ModuleRouterEcgService.getInstance().ecgViewDataFromDB(
            UserConfig.getInstance().newUID, UserConfig.getInstance().device, DateUtil().zeroTime
        )
        // Data exists only when the record list is non-null and has at least one entry; the card
        // then shows a generic view prompt, not a measured value.
        if (ecgViewDataInfo.dataFromList != null && ecgViewDataInfo.dataFromList.isNotEmpty()) {//有数据
            mTodayEcgItem.showContent =
                context!!.getString(R.string.sport_module_page_ecg)
            mTodayEcgItem.hasData = true
        } else {
            mTodayEcgItem.showContent =
                context!!.getString(R.string.sport_module_no_data)
            mTodayEcgItem.hasData = false
        }
        mTodayEcgItem.targetActivity = EcgShowActivity::class.java
        return mTodayEcgItem
    }

    /**
     * 心理健康
     */
    private fun getMentalData(): DataMainItem {
        val mTodayEcgItem = DataMainItem(context!!.getString(R.string.mental_health_card),
            R.drawable.mental_icon, 16, 1)
        // Fetches mental health results for today; only the first entry of the returned list is
        // shown.
        val mentalData = ModuleRouterEcgService.getInstance().getSelectDateData(DateUtil())
        if (mentalData != null && mentalData.isNotEmpty()) {//有数据
            // gradeInfo holds JSON text; when it is present and not the literal string "null" it
            // is parsed into GradeInfo and its score shown in large size, otherwise the card falls
            // back to the generic view prompt.
            var score: String = mentalData[0].gradeInfo?.let {
                if (it.isNotEmpty() && it !="null") {
                    mTodayEcgItem.needBigSize = true
                    JsonUtils.fromJson(it, GradeInfo::class.java).score.toString()

                } else context.getString(R.string.sport_module_page_ecg)
            } ?:context.getString(R.string.sport_module_page_ecg)
            mTodayEcgItem.showContent = score
            mTodayEcgItem.hasData = true

            //心理健康测量时间
            mTodayEcgItem.syncTime = DateUtil(mentalData[0].unixTime, true).hHmmDate
        } else {
            mTodayEcgItem.showContent =
                context!!.getString(R.string.sport_module_no_data)
            mTodayEcgItem.hasData = false
        }
        mTodayEcgItem.targetActivity = MentalHealthActivity::class.java
        return mTodayEcgItem
    }

    /**
     * 血压
     */
    private fun getBloodPressureData(): DataMainItem {
        val mDataMainItem = DataMainItem(context!!.getString(R.string.sport_module_blood_rate),
            R.drawable.home_blood_icon3x, 8, 1)
        val mTodayBloodItem = TodayBloodItem()
        if (mTodayBloodItem.blood != null) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.needBigSize = true
            // Shows systolic over diastolic, for example 120 and 80 give "120/80".
            mDataMainItem.showContent = mTodayBloodItem.blood.sbp.toString() + "/" + mTodayBloodItem.blood.dbp.toString()
            mDataMainItem.syncTime = mTodayBloodItem.timeStr
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        // Set in both branches, so the measure option depends only on the connected device, not on
        // whether data exists.
        mDataMainItem.needShowMeasure = BluetoothOperation.needShowBloodMeasure()
        mDataMainItem.targetActivity = BloodShowActivity::class.java
        return mDataMainItem
    }

    /**
     * AF
     */
    private fun getAfData(): DataMainItem {
        val mDataMainItem = DataMainItem(context!!.getString(R.string.sport_module_af),
            R.drawable.iv_home_af_icon, 9, 1)
        val todayAfItem = TodayAfItem()
        // Must run before hasData and afResult are read, since those fields are only read after
        // this call.
        todayAfItem.getAfDeviceData() // 读取AF数据
        if (todayAfItem.hasData) {
            mDataMainItem.hasData = true
            // Results 2 to 6 get their own text from getResultString; 0 and 1 share one fixed
            // text; any other code shows no data while hasData stays true.
            if (todayAfItem.afResult in 2..6) {
                mDataMainItem.showContent = todayAfItem.getResultString(context!!, todayAfItem.afResult)
                mDataMainItem.syncTime =
                    String.format(context!!.getString(R.string.sport_module_sleep_sync_time), "")
            } else if (todayAfItem.afResult == 0 || todayAfItem.afResult == 1) {
                mDataMainItem.showContent = context!!.getString(R.string.af_result_by_calc_2)
                mDataMainItem.syncTime =
                    String.format(context!!.getString(R.string.sport_module_sleep_sync_time), "")
            } else {
                mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
            }
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = AfActivity::class.java
        return mDataMainItem
    }

    /**
     * 体重
     */
    private fun getWeightData(): DataMainItem {
        var mDataMainItem =
            DataMainItem(context!!.getString(R.string.sport_module_weight_activity), R.drawable.home_weight_icon, 3, 1)
        val todayWeightItem = TodayWeightItem()
        // A weight of 1 or below counts as no data, so 0 or 0.5 shows the no-data text.
        if (todayWeightItem.weight > 1) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.needBigSize = true
            // mertric true selects kilograms, otherwise pounds; the number itself is shown as
            // stored.
            val unit: String = if (todayWeightItem.mertric) {
                context!!.getString(R.string.my_module_unit_kg)
            } else {
                context!!.getString(R.string.unit_lbs)
            }
            mDataMainItem.showUnit = unit
            mDataMainItem.showContent = todayWeightItem.weight.toString()
            mDataMainItem.syncTime = DateUtil(todayWeightItem.last_unix_time, true).mMdd_HHmmDate
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = WeightShowActivity::class.java
        return mDataMainItem
    }

    /**
     * 体温
     */
    private fun getTemperatureData(): DataMainItem {
        val todayBodyTemperatureItem = TodayBodyTemperatureItem()
        val mDataMainItem = DataMainItem(
            context!!.getString(R.string.sport_module_home_item_title),
            R.mipmap.body_temperature_icon, 12, 1
        )

        // Only a positive temperature counts as a reading.
        if (todayBodyTemperatureItem.temp > 0) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.needBigSize = true
            var unit = context!!.getString(R.string.sport_module_centigrade)
            // A unit code of 1 means Celsius; any other value is shown as Fahrenheit.
            if (todayBodyTemperatureItem.tempUnit != 1) {
                unit = context!!.getString(R.string.sport_module_fahrenheit)
            }
            mDataMainItem.showContent = todayBodyTemperatureItem.temp.toString()
            mDataMainItem.syncTime = DateUtil(
                todayBodyTemperatureItem.tempTime, true
            ).mMdd_HHmmDate
            mDataMainItem.showUnit = unit
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }

        mDataMainItem.targetActivity = BodyTemperatureActivity::class.java
        return mDataMainItem
    }

    /**
     * APG
     */
    private fun getAPGData(): DataMainItem {
        val todayApgItem = TodayApgItem()
        val mDataMainItem = DataMainItem(
            context!!.getString(R.string.apg_home_item_title),
            R.mipmap.ic_apg_home_item, 14, 1
        )

        // A data time of 0 means no APG record; with data the card shows a view prompt rather than
        // a value.
        if (todayApgItem.getApgDataTime() != 0L) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_page_ecg)
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = ApgActivity::class.java
        return mDataMainItem
    }

    /**
     *血糖
     */
    private fun getBloodSugarData(): DataMainItem {
        val mDataMainItem =
            DataMainItem(context!!.getString(R.string.home_title_sugar), R.drawable.home_sugar_icon, 19, 1)
        val todaybloodSugarItem = TodayBloodSugarItem()
        // Only a positive sugar value counts as data; getSugar is called again for the text, so it
        // is read twice.
        if (todaybloodSugarItem.getSugar() > 0) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent = todaybloodSugarItem.getSugar().toString()
            mDataMainItem.syncTime = DateUtil(todaybloodSugarItem.getDataTime(),true).mMdd_HHmmDate
            mDataMainItem.showUnit = "mmol/l"
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = BloodSugarActivity::class.java
        return mDataMainItem
    }

    /**
     * Returns one card per stored ad that is live now, or an empty list when none match.
     */
    fun  getAdData(): List<DataMainItem> {
        var dataItems = mutableListOf<DataMainItem>()
        var dateUtil = DateUtil()
        // Selects ads for the current data source whose start time and show time are before now
        // and whose end time is now or later; the timestamps are passed as strings by
        // concatenating them with an empty string.
        var result = DataSupport.where("data_from=? and start_time<? and show_time<? and ed_time>=?",
            ModuleRouteDeviceInfoService.getInstance().dataFrom,
            ""+dateUtil.getUnixTimestamp(),""+dateUtil.getUnixTimestamp(),
            ""+dateUtil.getUnixTimestamp()).find(TB_ad_url::class.java)
        if (result != null && result.size > 0) {
            for (i in result.indices) {
                // The title slot carries the ad image URL and the icon slot the ad id; the type
                // code is ad_id plus 500, so ad 3 gets 503, above the 0 to 27 card codes
                // getOneCardData handles.
                var mainItem = DataMainItem(result.get(i).adImgUrl,result.get(i).ad_id, result.get(i).ad_id+500,6)
                mainItem.hasData = true
                if(!result.get(i).adOneUrl.startsWith("http")) {
                    mainItem.showContent = "https://" + result.get(i).adOneUrl
                } else {
                    mainItem.showContent = result.get(i).adOneUrl
                }
                dataItems.add(mainItem)
            }
        }
        return dataItems
    }

    private fun getChinaMedicineData(): DataMainItem{
        // Type code 25; the description text is fixed, not read from data.
        var mDataMainItem =
            DataMainItem(context.getString(R.string.home_card_china_medicine_title), R.mipmap.ic_medicine_jome_item, 25, 7)
        var deviceId = ModuleRouteDeviceInfoService.getInstance().getDeviceId()
        var tbDeviceBindUtil = TbDeviceBindUtil()
        // The card counts as having data only when the current device id has a bound user id in
        // TbDeviceBindUtil; deviceId is force-unwrapped, so a null id throws here.
        mDataMainItem.hasData = tbDeviceBindUtil.hasYunDeviceUserId(deviceId!!)

        mDataMainItem.showContent = "通过长时程分析评估，是否有患病风险并提前预警"
        mDataMainItem.syncTime = ""
        mDataMainItem.targetActivity = ChinaMedicineActivity::class.java
        // A card without a binding is flagged with delete, so it is marked for removal rather than
        // shown as empty.
        if (!mDataMainItem.hasData) {
            mDataMainItem.delete = true
        }
        return mDataMainItem
    }

    private fun getLocationData(): DataMainItem{
        var mDataMainItem =
            DataMainItem(context.getString(R.string.home_card_location_title), R.mipmap.ic_location_home_item, 17, 7)
        var todayDate = DateUtil()
        var tbRealtimeLocationUtil = TbRealtimeLocationUtil()
        // Looks up the latest 4G location stored for the cached IMEI.
        var last4gDeviceLocation =
            tbRealtimeLocationUtil.getLast4gDeviceLocation(context, ContextUtil.getMyCacheImei())
        //三十天
        todayDate.addDay(-30)

        if (last4gDeviceLocation != null && last4gDeviceLocation.time > todayDate.zeroTime) {//有数据
            mDataMainItem.hasData = true
            // The same DateUtil is reused to format the location time by overwriting its
            // timestamp, which is only safe because the cutoff comparison has already been made.
            todayDate.unixTimestamp = last4gDeviceLocation.time
            mDataMainItem.syncTime = todayDate.mMdd_HHmmDate
            // Without a stored address, the corrected coordinates are reverse geocoded and the
            // result is saved back to the record, so later calls read the stored address instead
            // of geocoding again.
            if (last4gDeviceLocation.address == null || last4gDeviceLocation.address.isEmpty()) {
                try {
                    //获取经纬度描述地址
                    var address = getLocationAddress(last4gDeviceLocation.correct_lat, last4gDeviceLocation.correct_lng)
                    // An empty geocode result leaves showContent unset while hasData stays true.
                    if (address.isNotEmpty()) {
                        last4gDeviceLocation.address = address
                        last4gDeviceLocation.update(last4gDeviceLocation.id)
                        // The address is followed by the localized "near" text.
                        mDataMainItem.showContent = address + context.getString(R.string.gps_near_txt)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                mDataMainItem.showContent = last4gDeviceLocation.address + context.getString(R.string.gps_near_txt)
            }
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context.getString(R.string.sport_module_no_data)
            mDataMainItem.syncTime = ""
        }
        mDataMainItem.targetActivity = RealtimeOneGpsActivity::class.java
        return mDataMainItem
    }

    /**
     * 通过经纬度获取描述地址
     */
    private fun getLocationAddress(latitude: Double, longitude: Double): String {
        // Starts empty and stays empty when lookup fails or finds nothing, which callers treat as
        // no address.
        var addressName = ""
        try {
            //------------------谷歌地图获取经纬度地址------------------------
            if (AppConfigUtil.isCareFit()) {
                // Requests at most 3 results; Geocoder.getFromLocation is a blocking call.
                var addressList =
                    Geocoder(context).getFromLocation(latitude, longitude, 3) //根据当前经纬度，最大解析个数
                if (addressList != null && addressList.size > 0) {
                    for (index in addressList.indices) {
                        AwLog.i(
                            "ChenYiMing",
                            "返回的地理位置解析：---"
                        )
                        AwLog.i("ChenYiMing", addressList[index])
                        // With up to 3 results, the first result's first address line wins.
                        addressName = addressList[index].getAddressLine(0)
                        break
                    }
                }
            } else {
                //-----------------高德地图获取经纬度地址------------------------
                val query = RegeocodeQuery(
                    LatLonPoint(latitude, longitude), 50f, "autonavi"
                )
                val geocoderSearch = GeocodeSearch(context)
                val address = geocoderSearch.getFromLocation(query)
                if (address != null) {
                   addressName = address.formatAddress
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return addressName
    }


    /**
     *  连续血氧
     */
    private fun getContinuousBloodOxygenData(): DataMainItem {
        val mDataMainItem = DataMainItem(context!!.getString(R.string.long_blood_home_item_title),
            R.mipmap.continuous_blood_oxygen_icon, 18, 1)
        val mTodayBloodOxygenItem = TodayLongBloodItem()
        // Same pattern as the single blood oxygen card, reading the continuous blood oxygen item.
        if (mTodayBloodOxygenItem.boData != null) {//有数据
            mDataMainItem.syncTime = mTodayBloodOxygenItem.boData.time
            mDataMainItem.showContent = mTodayBloodOxygenItem.boData.value
            mDataMainItem.hasData = true
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = LongBloodActivity::class.java
        return mDataMainItem
    }


    /**
     *mattress 睡眠带手环脉率
     */
    private fun getMattressData(): DataMainItem {
        var mDataMainItem =
            DataMainItem(context!!.getString(R.string.mattress_home_item_title), R.drawable.home_mattress_icon, 20, 1)
        var mTodayMattressItem = TodayMattressItem()
        // A pulse value of 0 means no mattress reading; otherwise it is shown in bpm.
        if (mTodayMattressItem.dataValue != 0) {//有数据
            mDataMainItem.syncTime  =  mTodayMattressItem.timeStr
            mDataMainItem.showContent = mTodayMattressItem.dataValue.toString()
            mDataMainItem.showUnit = "bpm"
            mDataMainItem.hasData = true
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = MattressActivity::class.java
        return mDataMainItem
    }


    //身体脂肪率 21
    private fun getBodyFatPercentageData(): DataMainItem {
        val mDataMainItem =
            DataMainItem(context!!.getString(R.string.home_title_body_fat), R.drawable.home_body_fat_icon, 21, 1)
        // The body data item is built with code 21, the same code as this card; only a positive
        // value counts as data.
        val todaybloodSugarItem = TodayBaseBodyDataItem(21)
        if (todaybloodSugarItem.getValue() > 0) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent = todaybloodSugarItem.getValue().toString()
            mDataMainItem.syncTime = DateUtil(todaybloodSugarItem.getDataTime(),true).mMdd_HHmmDate
            mDataMainItem.showUnit = "%"
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = BodyFatActivity::class.java
        return mDataMainItem
    }

    //血钾 22
    private fun getBloodPotassiumData(): DataMainItem {
        val mDataMainItem =
            DataMainItem(context!!.getString(R.string.home_title_blood_potassium), R.drawable.home_blood_potassium_icon, 22, 1)
        // Uses body data code 22, matching the card code; only a positive value counts as data.
        val todaybloodSugarItem = TodayBaseBodyDataItem(22)
        if (todaybloodSugarItem.getValue() > 0) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent = todaybloodSugarItem.getValue().toString()
            mDataMainItem.syncTime = DateUtil(todaybloodSugarItem.getDataTime(),true).mMdd_HHmmDate
            mDataMainItem.showUnit = "mmol/L"
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)

        }
        mDataMainItem.targetActivity = BloodPotassiumActivity::class.java
        return mDataMainItem
    }

    //血酮 23
    private fun getBloodKetonesData(): DataMainItem {
        val mDataMainItem =
            DataMainItem(context!!.getString(R.string.home_title_blood_ketones), R.drawable.home_blood_ketones_icon, 23, 1)
        // Uses body data code 23, matching the card code; only a positive value counts as data.
        val todaybloodSugarItem = TodayBaseBodyDataItem(23)
        if (todaybloodSugarItem.getValue() > 0) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent = todaybloodSugarItem.getValue().toString()
            mDataMainItem.syncTime = DateUtil(todaybloodSugarItem.getDataTime(),true).mMdd_HHmmDate
            mDataMainItem.showUnit = "mmol/L"
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = BloodPotassiumActivity::class.java
        return mDataMainItem
    }

    //尿酸 24
    private fun getUricAcidData(): DataMainItem {
        val mDataMainItem =
            DataMainItem(context!!.getString(R.string.home_title_uric_acid), R.drawable.home_uric_acid_icon, 24, 1)
        // Uses body data code 24, matching the card code; only a positive value counts as data.
        val todaybloodSugarItem = TodayBaseBodyDataItem(24)
        if (todaybloodSugarItem.getValue() > 0) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent = todaybloodSugarItem.getValue().toString()
            mDataMainItem.syncTime = DateUtil(todaybloodSugarItem.getDataTime(),true).mMdd_HHmmDate
            mDataMainItem.showUnit = "umol/L"
            mDataMainItem.needBigSize = true
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent = context!!.getString(R.string.sport_module_no_data)

        }
        mDataMainItem.targetActivity = BloodPotassiumActivity::class.java
        return mDataMainItem
    }

    /**
     *ECG多导联  26
     */
    private fun getECGThreeData(): DataMainItem {
        var mDataMainItem =
            DataMainItem("ECG多导联", R.drawable.ecg_icon, 26, 1)
        // Only R103 devices show this card; on any other device it is flagged with delete.
        if(ContextUtil.isR103Device()){
            mDataMainItem.hasData = true
        }else{
            mDataMainItem.hasData = false
            mDataMainItem.delete = true
        }
        // The card shows a fixed prompt and no time, since it carries no measured value.
        mDataMainItem.showContent = "点击查看"
        mDataMainItem.syncTime =  ""
        mDataMainItem.targetActivity = EcgThreeNewActivity::class.java
        return mDataMainItem
    }


    private fun getBiaData(): DataMainItem {
        var mDataMainItem =
            DataMainItem(context!!.getString(R.string.bia_home_item_title), R.mipmap.ic_bia_home_item,
               27, 1)
        // Built with code 27, the same as the card code, and only used for its data time.
        var todayBaseBodyDataItem = TodayBaseBodyDataItem(27)
        // Depends on the device type, not on stored data: on a screenless Bluetooth device hasData
        // is true and the text shows whether any BIA record time exists, while other devices
        // always show no data.
        if (ContextUtil.isNoScreenBluetoothDevice()) {//有数据
            mDataMainItem.hasData = true
            mDataMainItem.showContent =
                if (todayBaseBodyDataItem.getDataTime() > 0) context!!.getString(R.string.sport_module_page_ecg) else context!!.getString(
                    R.string.sport_module_no_data
                )
        } else {
            mDataMainItem.hasData = false
            mDataMainItem.showContent =  context!!.getString(R.string.sport_module_no_data)
        }
        mDataMainItem.targetActivity = BiaHistoryActivity::class.java
        return mDataMainItem
    }
}

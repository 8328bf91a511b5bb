/*
 * Lets the user set daily step, calorie and target-weight goals on three sliders, then saves them
 * locally, sends them to the paired device and, in most cases, uploads them to the server.
 * onCreate reads the preferred unit, registers the slider listeners and sets the unit label.
 * initData then picks where the starting values come from: a formula-based default on first setup,
 * or, when editing, the stored LitePal row or else a server fetch. Slider listeners write into
 * mGoalEntity, which initData creates and setLocalGoalData may replace. Saving ends in exit, which
 * finishes the screen and, on first setup, opens the main screen.
 */
package com.pelmenex.my_module.settingactivity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.utils.MeasureTransform
import com.pelmenex.my_module.R
import com.pelmenex.my_module.data.HealthGoalEntity
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.databinding.MyModuleActivityGoalSettingV2Binding
import com.pelmenex.my_module.healthy.network.request.GoalSend
import com.pelmenex.my_module.healthy.network.response.HealthyGoalCode
import com.pelmenex.my_module.model.response.Goal
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.utility.CommonUtility
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import org.litepal.crud.DataSupport

/**
 * The same mGoalEntity instance is shown on the sliders, edited by their listeners and finally
 * saved and uploaded.
 */
class GoalSettingActivityV2 : AppCompatActivity() {

    private lateinit var binding: MyModuleActivityGoalSettingV2Binding

    /**
     * Subscriptions bound to this provider are disposed at ON_DESTROY, so network callbacks cannot
     * touch views after the activity is destroyed.
     */
    private val scopeProvider: AndroidLifecycleScopeProvider =
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    /**
     * The Retrofit service is only built on the first network call.
     */
    private val mUserService: UserService by lazy {
        MyRetrofitClient.getAPIRetrofit().create(UserService::class.java)
    }
    /**
     * Read from the intent in initData; it decides where the initial values come from and whether
     * exit opens the main screen.
     */
    private var mViewStatus: Int? = null
    /**
     * Profile row for the current uid, or null when none is stored; setDefaultGoalData then leaves
     * the sliders untouched, while getMyTarget dereferences it with !!.
     */
    private var mUserInfoEntity: UserInfoEntity? = null
    /**
     * Holds target_weight in kg in both unit modes; in imperial mode the weight listener converts
     * from lbs before storing.
     */
    private lateinit var mGoalEntity: HealthGoalEntity
    private var mUid: Long? = null

    /**
     * Only Metric and Imperial are handled; for any other value the weight label, slider and tip
     * are left unset.
     */
    private lateinit var mUnitMode: EnumMeasureUnit

    /**
     * True only in edit mode when the stored calorie target equals the value the formula in
     * getMyTarget gives.
     */
    private var needFollowWeight = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        binding = MyModuleActivityGoalSettingV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // The unit must be known before initView and before any listener runs, because both branch
        // on it.
        mUnitMode = GlobalUserDataFetcher.getPreferredMeasureUnit(this)
        initListener()
        initView()
        initData()
    }

    private fun initView() {
        if (mUnitMode == EnumMeasureUnit.Metric) {
            binding.tvWeightUnit.text = getString(R.string.my_module_unit_kg)
        } else if (mUnitMode == EnumMeasureUnit.Imperial) {
            binding.tvWeightUnit.text = getString(R.string.unit_lbs)
        }
    }

    private fun initListener() {
        binding.lottieSave.setOnClickListener {
            // Disabling the button blocks a second save and upload; it is never re-enabled because
            // exit finishes the activity.
            it.isEnabled = false
            uploadGoalData()
        }
        binding.sbSport.setValueChangedListener { value, type ->
            // Snap to the nearest multiple of 50
            if (type == 1 && value.toInt() % 50 != 0) {
                val numCeil = value.toInt() / 50 * 50
                if (value.toInt() - numCeil > 25) {
                    mGoalEntity.target_step = numCeil + 50
                } else {
                    mGoalEntity.target_step = numCeil
                }
            } else {
                mGoalEntity.target_step = value.toInt()
            }
            binding.tvStepValue.text = mGoalEntity.target_step.toString()
        }

        binding.sbWeight.setValueChangedListener { value, _ ->
            if (mUnitMode == EnumMeasureUnit.Metric) {
                // The metric label rounds half-up to one decimal, so 70.25 shows "70.3", while the
                // unrounded kg value is stored.
                binding.tvWeightValue.text =
                    BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP)
                        .toFloat().toString()
                mGoalEntity.target_weight = value
            } else if (mUnitMode == EnumMeasureUnit.Imperial) {
                // The imperial slider works in lbs: the label shows whole pounds and the entity
                // gets the kg equivalent.
                binding.tvWeightValue.text = value.roundToInt().toString()
                mGoalEntity.target_weight = MeasureTransform.lbs2Kg(value)
            }
            isFirst = false
        }

        binding.sbCalorie.setValueChangedListener { value, _ ->
            mGoalEntity.target_calorie = value.roundToInt()
            binding.tvCalorieValue.text = value.roundToInt().toString()
        }
    }

    private fun initData() {
        // A missing extra counts as first setup; any status other than the two constants loads
        // nothing.
        mViewStatus = intent.getIntExtra(GOAL_VIEW_STATUS, GOAL_INITIAL_STATUS)
        mUid = GlobalUserDataFetcher.getCurrentUid(this)
        mUserInfoEntity =
            DataSupport.where("uid=?", mUid.toString()).findFirst(UserInfoEntity::class.java)
        mGoalEntity = HealthGoalEntity()
        // A current uid is required here; every later query and upload uses it.
        mGoalEntity.uid = mUid!!

        if (mViewStatus == GOAL_INITIAL_STATUS) {
            setDefaultGoalData()
        } else if (mViewStatus == GOAL_EDIT_STATUS) {
            val localGoalData =
                DataSupport.where("uid=?", mUid.toString())
                    .findFirst(HealthGoalEntity::class.java)
            if (localGoalData != null) {
                isFirst = false
                // This runs before setLocalGoalData replaces mGoalEntity, so the target weight it
                // reads comes from the freshly built entity and not from the stored row.
                val targetCalories = getMyTarget()
                needFollowWeight = localGoalData.target_calorie.toFloat() == targetCalories
                setLocalGoalData(localGoalData)
            } else {
                // No stored goal for this uid, so it is fetched from the server. The endpoint and
                // response shape depend on isVitality.
                if (AppConfigUtil.isVitality()) {
                    setChinaNetGoalData()
                } else {
                    setNetGoalData()
                }
            }
        }
    }

    /**
     * Computes age from the yyyy_MM_dd birthday and rounds weight to whole kg first, so 70.6 kg is
     * used as 71. It needs a profile row, because every access uses !!.
     */
    private fun getMyTarget(): Float {
        val age = DateUtil.getAgeByBirthday(
            DateUtil.parse(
                mUserInfoEntity!!.birthday,
                DateUtil.DateFormater.dFyyyy_MM_dd
            ).toDate()
        )
        val weight = mUserInfoEntity!!.weight.roundToInt().toFloat()
        val targetWeight = mGoalEntity.target_weight
        val height = mUserInfoEntity!!.height
        val isMale = mUserInfoEntity!!.gender == 1//1男
        return getTargetCalories(weight, targetWeight, height, age, isMale)
    }

    /**
     * On first setup, or when a fetch fails or returns a non-zero code, this fills the sliders
     * only if a profile exists. Steps start at 10000. Calories come from the formula when a
     * birthday is stored, otherwise 200. Weight starts at the current weight, and the tip shows it
     * next to the healthy range.
     */
    private fun setDefaultGoalData() {
        if (mUserInfoEntity != null) {
            binding.sbSport.setValue(
                SUGGESTION_STEP.toFloat(),
                MIN_STEP,
                MAX_STEP,
                INTERVAL_STEP
            )
            //通过计算给出默认值
            var calorie: Float? = null
            val birthday = mUserInfoEntity?.birthday
            if (birthday != null) {
                val age = DateUtil.getAgeByBirthday(
                    DateUtil.parse(
                        birthday,
                        DateUtil.DateFormater.dFyyyy_MM_dd
                    ).toDate()
                )
                // Unlike getMyTarget, the weight is not rounded here.
                val weight = mUserInfoEntity!!.weight
                val targetWeight = mGoalEntity.target_weight
                val height = mUserInfoEntity!!.height
                val isMale = mUserInfoEntity!!.gender == 1//1男
                calorie = getTargetCalories(weight, targetWeight, height, age, isMale)
            }
            if (calorie == null) {
                calorie = MIN_CALORIE.toFloat()
            }
            binding.sbCalorie.setValue(calorie, MIN_CALORIE, MAX_CALORIE, INTERVAL_CALORIE)

            if (mUnitMode == EnumMeasureUnit.Metric) {
                val weightArr = getMaxAndMinWeight(
                    mUserInfoEntity!!.weight,
                    mUserInfoEntity!!.height
                )
                binding.sbWeight.setValue(mUserInfoEntity!!.weight, METRIC_MIN_WEIGHT,
                    METRIC_MAX_WEIGHT, METRIC_INTERVAL_WEIGHT)
                binding.tvWeightTip.text = getString(
                    R.string.lib_common_weight_tip,
                    String.format("%.1fkg", mUserInfoEntity!!.weight),
                    String.format("%.1fkg-%.1fkg", weightArr[0], weightArr[1])
                )
            } else if (mUnitMode == EnumMeasureUnit.Imperial) {
                val weightArr = getMaxAndMinWeight(
                    mUserInfoEntity!!.weight,
                    mUserInfoEntity!!.height
                )
                val lbsWeightArr = getMaxAndMinWeightLBS(weightArr)
                binding.sbWeight.setValue(MeasureTransform.kg2Lbs(mUserInfoEntity!!.weight),
                    IMPERIAL_MIN_WEIGHT, IMPERIAL_MAX_WEIGHT, IMPERIAL_INTERVAL_WEIGHT)
                binding.tvWeightTip.text = getString(
                    R.string.lib_common_weight_tip,
                    String.format(
                        "%dlbs",
                        MeasureTransform.kg2Lbs(mUserInfoEntity!!.weight).roundToInt()
                    ),
                    String.format("%dlbs-%dlbs", lbsWeightArr[0], lbsWeightArr[1])
                )
            }
        }
    }

    /**
     * Builds a weight range from BMI 18.5 to 24.9 times height in metres squared. At 170 cm, h² =
     * 2.89, so the bounds are 53.465 and 71.961 kg before rounding. In this method max holds the
     * lower end and min the upper end. When the current weight is outside the band, that end is
     * replaced by the weight: 50 kg gives [50, upper] and 80 kg gives [lower, 80].
     */
    private fun getMaxAndMinWeight(input: Float, height: Float): FloatArray {
        var max = 0.0f
        var min = 0.0f
        val h = height / 100.0
        val heightPow2 = Math.pow(h, 2.0)
        //BMI 18.5,24.9 公式= BMI * height的平方
        val min01 = 18.5 * heightPow2
        val minValue = CommonUtility.doubleToFloat(1, min01)
        val max01 = 24.9 * heightPow2
        val maxValue = CommonUtility.doubleToFloat(1, max01)
        // A weight exactly on the upper bound counts as inside the band. A weight exactly on the
        // lower bound goes to the next branch, which gives the same result.
        if (input > min01 && (input < max01 || input.toDouble() == max01)) {
            max = getHalfFloat(minValue)
            min = getHalfFloat(maxValue)
        }
        if (input < min01 || input.toDouble() == min01) {
            min = getHalfFloat(maxValue)
            max = input
        }
        if (input > max01) {
            max = getHalfFloat(minValue)
            min = input
        }
        // Returns [lower, upper]. The comparisons clamp the range outward so that it always
        // contains the input.
        return floatArrayOf(if (input < max) input else max, if (input > min) input else min)
    }

    /**
     * Converts both ends of the kg range to whole pounds for the imperial tip.
     */
    private fun getMaxAndMinWeightLBS(weightArr: FloatArray): IntArray {
        val arr = IntArray(2)
        arr[0] = CommonUtility.kgToLbs(weightArr[0])
        arr[1] = CommonUtility.kgToLbs(weightArr[1])
        return arr
    }

    /**
     * Rounds up to the next half or whole unit using the tenths digit from e1. 53.3 gives e1 3 and
     * becomes 53.5. 71.7 gives e1 7 and becomes 72.0. 53.5 stays the same, and a whole number such
     * as 72.0 has e1 0 and is returned unchanged.
     */
    private fun getHalfFloat(num: Float): Float {
        var value = num
        if ((value * 10).e1() > 0 && (value * 10).e1() <= 5) {
            value = CommonUtility.doubleToFloat(
                1,
                ((value * 10).toInt() / 10 * 10 + 5).div(10.0)
            )
        } else if ((value * 10).e1() > 5) {
            value = CommonUtility.doubleToFloat(
                1,
                (((value * 10).toInt() / 10 + 1) * 10).div(10) * 1.0
            )
        }
        return value
    }

    /**
     * For a value already multiplied by 10, this gives the tenths digit plus any leftover
     * fraction.
     */
    private fun Float.e1(): Float {
        return this.rem(10)
    }

    /**
     * Uses a linear BMR-style formula in kg, cm and years, scaled by 1.3 and 0.15. It adds 256
     * when a positive target weight is below the current weight. Example: a 70 kg, 170 cm,
     * 30-year-old male gives 66 + 959 + 850 − 204 = 1671, then × 1.3 × 0.15 = 325.845, rounded to
     * 326. With a weight-loss target the result is 582.
     */
    private fun getTargetCalories(
        my_weight: Float,
        target_weight: Float,
        height: Float,
        age: Int,
        male: Boolean
    ): Float {
        // A target weight of 0 or less never counts as losing weight.
        val isLoses = target_weight > 0 && my_weight - target_weight > 0
        val target_cal = if (!isLoses) {
            if (male) {
                (66 + 13.7 * my_weight + 5 * height - 6.8 * age) * 1.3 * 0.15
            } else {
                (655 + 9.6 * my_weight + 1.7 * height - 4.7 * age) * 1.3 * 0.15
            }
        } else {
            if (male) {
                (66 + 13.7 * my_weight + 5 * height - 6.8 * age) * 1.3 * 0.15 + 256
            } else {
                (655 + 9.6 * my_weight + 1.7 * height - 4.7 * age) * 1.3 * 0.15 + 256
            }
        }
        // Rounding goes through Long, so halves round up: 325.5 becomes 326.
        val numA = target_cal.roundToLong().toFloat()
        AwLog.i(
            "DevTag",
            "goalSettingV2计算目标卡路里的公式: isLoses:$isLoses isMale:$male weight: $my_weight age: $age" +
                "target_cal: $numA"
        )
        return numA
    }

    private fun setLocalGoalData(goalEntity: HealthGoalEntity) {
        // After this, slider edits and saving act on the passed entity. For a stored row, saving
        // updates that row.
        mGoalEntity = goalEntity
        // The tip reads current weight and height from UserConfig, not from mUserInfoEntity.
        val weight = UserConfig.getInstance().weight // kg
        val height = UserConfig.getInstance().height // cm
        var step = goalEntity.target_step
        // Only the slider position is raised to 3000; the entity keeps its stored step value until
        // the slider reports a change.
        step = if (step >= MIN_STEP) step else MIN_STEP
        binding.sbSport.setValue(
            step.toFloat(),
            MIN_STEP,
            MAX_STEP,
            INTERVAL_STEP
        )
        binding.sbCalorie.setValue(
            goalEntity.target_calorie.toFloat(),
            MIN_CALORIE,
            MAX_CALORIE,
            INTERVAL_CALORIE
        )
        if (mUnitMode == EnumMeasureUnit.Metric) {
            // The tip range is based on current weight, while the slider shows the stored target
            // weight.
            val weightArr = getMaxAndMinWeight(weight.toFloat(), height.toFloat())
            binding.sbWeight.setValue(
                goalEntity.target_weight,
                METRIC_MIN_WEIGHT,
                METRIC_MAX_WEIGHT,
                METRIC_INTERVAL_WEIGHT
            )
            binding.tvWeightTip.text = getString(
                R.string.lib_common_weight_tip,
                String.format(
                    "%skg",
                    BigDecimal(weight.toString()).setScale(1, RoundingMode.HALF_UP).toString()
                ),
                String.format("%.1fkg-%.1fkg", weightArr[0], weightArr[1])
            )
        } else if (mUnitMode == EnumMeasureUnit.Imperial) {
            val weightArr = getMaxAndMinWeight(weight.toFloat(), height.toFloat())
            val lbsWeightArr = getMaxAndMinWeightLBS(weightArr)
            binding.sbWeight.setValue(
                MeasureTransform.kg2Lbs(goalEntity.target_weight),
                IMPERIAL_MIN_WEIGHT,
                IMPERIAL_MAX_WEIGHT,
                IMPERIAL_INTERVAL_WEIGHT
            )
            binding.tvWeightTip.text = getString(
                R.string.lib_common_weight_tip,
                String.format("%dlbs", MeasureTransform.kg2Lbs(weight.toFloat()).roundToInt()),
                String.format("%dlbs-%dlbs", lbsWeightArr[0], lbsWeightArr[1])
            )
        }
    }

    private fun setNetGoalData() {
        // Runs on the io scheduler and delivers on the main thread, so the callbacks can update
        // views.
        mUserService.getGoalV2(mUid!!).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Observer<Goal> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: Goal) {
                    // retCode 0 is treated as success. The fetched goal is only shown and is saved
                    // locally only when the user taps save.
                    if (response.retCode == 0) {
                        val goalEntity = HealthGoalEntity()
                        goalEntity.uid = mUid!!
                        goalEntity.target_step = response.target_step
                        goalEntity.target_weight = response.target_weight
                        goalEntity.target_calorie = response.target_calorie
                        setLocalGoalData(goalEntity)
                    } else { //设置默认目标
                        // Any other retCode, like an error, falls back to formula defaults.
                        setDefaultGoalData()
                    }
                }

                override fun onError(e: Throwable) {
                    //设置默认目标
                    setDefaultGoalData()
                }
            })
    }

    private fun setChinaNetGoalData() {
        // Same flow as setNetGoalData, but the values sit under data and the weight needs
        // converting to Float.
        mUserService.getHealthyGoalV2(mUid!!).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Observer<HealthyGoalCode> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: HealthyGoalCode) {
                    if (response.retCode == 0) {
                        val goalEntity = HealthGoalEntity()
                        goalEntity.uid = mUid!!
                        goalEntity.target_step = response.data.target_step
                        goalEntity.target_weight = response.data.target_weight.toFloat()
                        goalEntity.target_calorie = response.data.target_calorie
                        setLocalGoalData(goalEntity)
                    } else { //设置默认目标
                        setDefaultGoalData()
                    }
                }

                override fun onError(e: Throwable) {
                    //设置默认目标
                    setDefaultGoalData()
                }
            })
    }

    private fun uploadGoalData() {
        // Writes locally first. saveOrUpdate matches on uid, so the single row for this user is
        // updated or a new one is inserted.
        mGoalEntity.saveOrUpdate("uid=?", mUid.toString())
        if (!ModuleRouteDeviceInfoService.getInstance().is4GDevice()) {
            UserConfig.getInstance().saveInfoFromMyModule()
        }
        // A device sync failure is only printed, so local saving and the upload still go ahead.
        try {
            ModuleRouteDeviceInfoService.getInstance()
                .updateTargetStep(mGoalEntity.target_step, mGoalEntity.target_calorie)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For an email-based local uid outside the Vitality config, the goal is not uploaded and
        // the screen closes at once.
        if (AppConfigUtil.isLocalUidFromEmail(GlobalUserDataFetcher.getEmail(this))
            && !AppConfigUtil.isVitality()
        ) {
            exit()
        } else {
            binding.lottieSave.playAnimation()
            val observable = getUpDataObservable()
            observable.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : Observer<ReturnCode> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // The response code is not checked; success and failure both stop the
                    // animation and close the screen.
                    override fun onNext(response: ReturnCode) {
                        binding.lottieSave.cancelAnimation()
                        exit()
                    }

                    override fun onError(e: Throwable) {
                        binding.lottieSave.cancelAnimation()
                        exit()
                    }
                })
        }
    }

    /**
     * The request body and endpoint are chosen by isVitality. The Vitality body also carries goal
     * type 2.
     */
    private fun getUpDataObservable(): Observable<ReturnCode> {
        if (!AppConfigUtil.isVitality()) {
            val goal = Goal()
            goal.setUid(mUid!!)
            goal.target_step = mGoalEntity.target_step
            goal.target_weight = mGoalEntity.target_weight
            goal.target_calorie = mGoalEntity.target_calorie
            return mUserService.updateGoalV2(goal)
        } else {
            val sendGoal = GoalSend()
            sendGoal.setUid(mUid!!)
            sendGoal.target_step = mGoalEntity.target_step
            sendGoal.target_weight = mGoalEntity.target_weight
            sendGoal.target_calorie = mGoalEntity.target_calorie
            sendGoal.setGoal_type(2)
            return mUserService.updateHealthyGoalV2(sendGoal)
        }
    }

    private fun exit() {
        // Only first setup sets login status 3 and opens the main screen with a cleared task. Edit
        // mode just finishes and returns to the caller.
        if (mViewStatus == GOAL_INITIAL_STATUS) {
            GlobalDataUpdater.setLoginStatus(this, 3)
            ARouter.getInstance().build("/app/MainActivity")
                .withInt("/app/Device_List_Key", 1)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
        finish()
    }

    /**
     * Slider bounds and steps are passed to setValue. Metric weights are in kg, imperial weights
     * in lbs, calories in kcal and steps as counts.
     */
    companion object {
        private const val IMPERIAL_INTERVAL_WEIGHT = 10
        private const val IMPERIAL_MAX_WEIGHT = 560
        private const val IMPERIAL_MIN_WEIGHT = 50
        private const val METRIC_INTERVAL_WEIGHT = 5
        private const val METRIC_MAX_WEIGHT = 255
        private const val METRIC_MIN_WEIGHT = 25
        private const val MAX_CALORIE = 1000
        private const val MIN_CALORIE = 200
        private const val INTERVAL_CALORIE = 50
        private const val MAX_STEP = 30000
        private const val MIN_STEP = 3000
        private const val INTERVAL_STEP = 500
        private const val SUGGESTION_STEP = 10000

        const val GOAL_INITIAL_STATUS = 1//Goal设置状态（初次设置）
        const val GOAL_EDIT_STATUS = 2//Goal设置状态（编辑设置）
        /**
         * Callers put one of the two status constants under this key. A missing value falls back
         * to first setup.
         */
        const val GOAL_VIEW_STATUS = "GOAL_VIEW_STATUS"//设置Value的KEY

    }

    private var isInit = true
    /**
     * Starts true and is set false once a stored goal is loaded or the weight slider reports a
     * change.
     */
    private var isFirst = true
}
